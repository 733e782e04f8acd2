/*
 * Groups a wine id and its vintages with optional lists of ids, counts and further ids, all stored
 * by reference.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageIdsBundle {
  public final List<Vintage> vintages;
  public final long wineId;
  public List<Long> ids;
  public List<Integer> counts;
  public List<Long> otherIds;

  /**
   * This constructor leaves ids, counts and otherIds null. They are public and non-final, so
   * callers may fill them in later.
   */
  public VintageIdsBundle(long wineId, List<Vintage> vintages) {
    this.vintages = vintages;
    this.wineId = wineId;
  }

  public VintageIdsBundle(long wineId, List<Vintage> vintages, List<Long> ids, List<Integer> counts, List<Long> otherIds) {
    this.vintages = vintages;
    this.wineId = wineId;
    this.ids = ids;
    this.counts = counts;
    this.otherIds = otherIds;
  }
}
