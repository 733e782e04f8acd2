package app.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageSelection {
  public Long id;
  public List<Vintage> vintages;

  /**
   * Leaves both id and vintages null. They are public and may be set afterwards.
   */
  public VintageSelection(long id) {
  }
}
