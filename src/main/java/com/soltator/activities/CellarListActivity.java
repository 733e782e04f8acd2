package com.soltator.activities;

/** The list of the user's wines whose rows' menu removes all of a wine's bottles from the cellar (ActionClickListener); nothing in the first commit opens it. */
public class CellarListActivity extends BaseWineListActivity {
}
