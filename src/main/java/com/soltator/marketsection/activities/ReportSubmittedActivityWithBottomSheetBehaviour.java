package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/** The sheet that thanks the user once a report is sent; its button closes it. */
public class ReportSubmittedActivityWithBottomSheetBehaviour extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submitted_with_bottom_sheet_behaviour);
        findViewById(R.id.got_it).setOnClickListener(view -> supportFinishAfterTransition());
    }
}
