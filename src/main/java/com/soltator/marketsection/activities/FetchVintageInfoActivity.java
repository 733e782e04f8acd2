package com.soltator.marketsection.activities;

import app.ui2.VintageInfoBaseActivity;

/**
 * The screen that VintageInfoBaseActivity injects once its context is available (through the
 * activity component's VintageInfoCallback). Nothing in the code opens it yet.
 */
public class FetchVintageInfoActivity extends VintageInfoBaseActivity {
}
