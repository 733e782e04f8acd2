package com.soltator.activities;

import app.callbacks.NotificationsActivityBase;

/** The notifications screen; nothing in the first commit opens it or says what its pages hold. */
public class NotificationsActivity extends NotificationsActivityBase {
    @Override
    public void loadNextPage(int page) {
    }
}
