package com.soltator.models;

/** A takeover survey's message: what the page shows at its location (for an answer, the option it follows). */
public class TakeoverMessage {
    public MessageLocation location;
    public String option;
    public String title_message;
    public String message;
    public Image top_image_url;
    public String action_button;
    public String answer_given;
}
