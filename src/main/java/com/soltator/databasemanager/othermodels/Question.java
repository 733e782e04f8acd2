package com.soltator.databasemanager.othermodels;

import java.util.List;

/** A question of a wine adventure's quiz, with its options. */
public class Question {
    public long id;
    public String text;
    public List<Option> options;
}
