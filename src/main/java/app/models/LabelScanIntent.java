/*
 * Bundles an Intent, its extras Bundle and a label scan. The extras field is final, while intent
 * and labelScan stay public and reassignable.
 */
package app.models;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.LabelScan;

public class LabelScanIntent {
  public Intent intent;
  public final Bundle extras;
  public LabelScan labelScan;

  public LabelScanIntent(Intent intent, Bundle extras, LabelScan labelScan) {
    this.intent = intent;
    this.extras = extras;
    this.labelScan = labelScan;
  }
}
