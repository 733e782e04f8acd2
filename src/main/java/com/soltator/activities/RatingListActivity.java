package com.soltator.activities;

/** The list of the user's wines whose rows' menu removes the user's rating (ActionClickListener); nothing in the first commit opens it. */
public class RatingListActivity extends BaseWineListActivity {
}
