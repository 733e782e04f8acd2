/*
 * Holds a full menu scan result in a public, reassignable field.
 */
package app.models;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public class MenuScanHolder {
  public MenuScanFull menuScan;

  public MenuScanHolder(MenuScanFull menuScan) {
    this.menuScan = menuScan;
  }
}
