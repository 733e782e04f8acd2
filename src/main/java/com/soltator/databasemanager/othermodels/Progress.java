package com.soltator.databasemanager.othermodels;

/** How far a user is in an adventure. */
public class Progress {
    /** Whether an adventure was started or completed, or the user has voted on it. */
    public enum ProgressStatus {
        NOT_STARTED, STARTED, COMPLETED, VOTED
    }

    public ProgressStatus status;
}
