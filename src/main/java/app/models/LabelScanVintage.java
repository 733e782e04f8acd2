/*
 * Holds a label scan, a user vintage and a view in final fields. The references are fixed once
 * built, so a new instance is needed to change any of them.
 */
package app.models;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class LabelScanVintage {
  public final LabelScan labelScan;
  public final UserVintage userVintage;
  public final View view;

  public LabelScanVintage(LabelScan labelScan, UserVintage userVintage, View view, View startView) {
    this.labelScan = labelScan;
    this.userVintage = userVintage;
    this.view = view;
  }
}
