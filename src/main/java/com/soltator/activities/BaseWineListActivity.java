package com.soltator.activities;

/** The base of the screens that list the user's wines. */
public abstract class BaseWineListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9103;
    /** Group DISP: the text that the list is filtered by (TaskRunnable kind 4). */
    public String searchQuery;
    /** The list's rows, filtered by searchQuery (TaskRunnable kind 4). */
    public ui.WineListAdapter listAdapter;
}
