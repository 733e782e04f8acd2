package com.soltator.activities;

import android.view.View;

import app.callbacks.InjectingActivity;

/** Base of the screens with a toolbar badge (the shopping cart's count); injected once it has a context. */
public abstract class BaseFragmentActivity extends InjectingActivity {
    /** The toolbar's badge, in its container. */
    public View badgeContainer;
}
