package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/** A screen that can start a label scan (a new one when labelScan is null). */
public interface ScanHost {
    void startLabelScan(LabelScan labelScan, boolean fromGallery, boolean retake, boolean offline);
}
