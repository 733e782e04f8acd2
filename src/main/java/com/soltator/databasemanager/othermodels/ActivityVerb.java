package com.soltator.databasemanager.othermodels;

/** What an activity tells of its object. */
public enum ActivityVerb {
    reviewed, recommended
}
