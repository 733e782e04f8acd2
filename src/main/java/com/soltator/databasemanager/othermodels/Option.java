package com.soltator.databasemanager.othermodels;

/** One answer a quiz question offers. */
public class Option {
    public long id;
    public String text;
    public boolean correct;
}
