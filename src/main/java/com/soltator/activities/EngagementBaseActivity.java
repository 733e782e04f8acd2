package com.soltator.activities;

import app.callbacks.InjectingActivity2;

/** The base of the engagement screens; nothing in the first commit extends it yet. */
public abstract class EngagementBaseActivity extends InjectingActivity2 {
}
