package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Banner {
    /** A takeover survey's question and the answer the user gave. */
    public String question;
    public String answer;
}
