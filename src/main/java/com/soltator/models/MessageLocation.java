package com.soltator.models;

/** Where a takeover survey shows a message: with its question, or after an answer. */
public enum MessageLocation {
    question,
    answer
}
