package com.soltator.models;

import java.util.ArrayList;
import java.util.List;

/** A takeover's survey: its question, the answers offered and the messages the page shows. */
public class Survey {
    public String question;
    public List<AnswerOption> options = new ArrayList<>();
    public List<TakeoverMessage> messages = new ArrayList<>();
}
