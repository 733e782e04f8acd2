package com.soltator.databasemanager.othermodels;

/** Whether a label scan has been matched to a wine. */
public enum MatchStatus {
    None, InProgress, Matched, Failed,
    /** The scan can't be matched: no wine label, too dark, too blurry. */
    Unusable, UnusableDark, UnusableBlurry
}
