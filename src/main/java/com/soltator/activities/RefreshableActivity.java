package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/** A screen that reloads its content, from a label scan when one is given. */
public interface RefreshableActivity {
    void refresh(LabelScan labelScan, boolean fromGallery, boolean retake, boolean offline);
}
