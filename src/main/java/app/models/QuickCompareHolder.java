/*
 * Holds a quick compare result in a public, reassignable field.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.QuickCompare;

public class QuickCompareHolder {
  public QuickCompare quickCompare;

  public QuickCompareHolder(QuickCompare quickCompare) {
    this.quickCompare = quickCompare;
  }
}
