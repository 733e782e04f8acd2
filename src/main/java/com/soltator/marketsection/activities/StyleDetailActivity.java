package com.soltator.marketsection.activities;

/** The style page (StylePageDetailActivity) under the name the user's style rows open. */
public class StyleDetailActivity extends StylePageDetailActivity {
}
