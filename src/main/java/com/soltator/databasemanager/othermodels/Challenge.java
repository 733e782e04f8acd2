package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Date;

/**
 * One challenge of a wine adventure: what the user does to meet it (scan or rate a wine, or answer
 * a quiz with enough right answers), and when it was met.
 */
public class Challenge implements Serializable {
    /** What a challenge asks the user to do. */
    public enum Action {
        SCAN, RATE
    }

    public long id;
    public Action action;
    public int answersRequired;
    public Date completedDate;
}
