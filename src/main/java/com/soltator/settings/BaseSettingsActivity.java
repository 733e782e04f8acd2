/*
 * An abstract base for every settings screen, adding nothing yet to BaseActivity.
 */
package com.soltator.settings;

import com.soltator.activities.BaseActivity;

public abstract class BaseSettingsActivity extends BaseActivity {
}
