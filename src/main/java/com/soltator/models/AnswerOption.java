package com.soltator.models;

/** One answer that a takeover survey offers. */
public class AnswerOption {
    public String option;
}
