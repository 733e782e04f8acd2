package com.soltator.winedetails;

import android.view.View;

import com.soltator.activities.BaseActivity;

/**
 * The label screen of a wine without a vintage. Only what app.ui2.AppBarOffsetListener reads of it is
 * here: its toolbar, whose title fades in as its app bar collapses, and whether that bar is fully expanded.
 */
public class NonVintageLabelActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1;

    /** The screen's views. */
    public static final class Binding {
        public View toolbar;
    }

    public final Binding binding = new Binding();
    /** True while the app bar is fully expanded. */
    public boolean toolbarAtTop = true;
}
