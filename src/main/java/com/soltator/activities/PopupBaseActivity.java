package com.soltator.activities;

/** The base of the screens shown as a popup over another; its close button ends it (ClickHandler kind 4). */
public class PopupBaseActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
}
