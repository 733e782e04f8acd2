package app.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageSelection {
  public Long id;
  public List<Vintage> vintages;

  /**
   * Leaves vintages null. It is public and may be set afterwards.
   */
  public VintageSelection(long id) {
    this.id = id;
  }
}
