/*
 * Holds a list of entry records alongside a list of long ids. Both are public, mutable ArrayLists
 * stored as passed.
 */
package app.models;

import java.util.ArrayList;

public class VintageSortList {
  public ArrayList<EntryRecord> entries;
  public ArrayList<Long> ids;

  /**
   * Describes one entry: boxed vintage and wine ids, either of which may be null, an int position
   * and a text label.
   */
  public static class EntryRecord {
    public Long vintageId;
    public Long wineId;
    public int position;
    public String label;

    public EntryRecord(Long vintageId, Long wineId, int position, String label) {
      this.vintageId = vintageId;
      this.wineId = wineId;
      this.position = position;
      this.label = label;
    }
  }

  public VintageSortList(ArrayList<EntryRecord> entries, ArrayList<Long> ids) {
    this.entries = entries;
    this.ids = ids;
  }
}
