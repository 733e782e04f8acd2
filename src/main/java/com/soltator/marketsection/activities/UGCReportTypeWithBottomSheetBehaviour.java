package com.soltator.marketsection.activities;

import android.view.View;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;

/**
 * The sheet where the user picks why a piece of content is reported: what is reported, its id,
 * and the progress view shown while the report is sent (app.ui2.UgcReportCallback hides it).
 */
public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity {
    public UGCReportObjectType reportEntity;
    public long reportedObjectId;
    public View progressView;
}
