/*
 * Carries lists of ids, wine ids, names and vintages plus a raw Class in final fields. Nothing
 * checks that the lists are non-null or have matching lengths.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageListQuery {
  public final List<Vintage> vintages;
  public final List<Long> ids;
  public final List<Long> wineIds;
  public final List<String> names;
  public final Class type;

  public VintageListQuery(List<Long> ids, List<Long> wineIds, List<String> names, List<Vintage> vintages, Class clazz) {
    this.vintages = vintages;
    this.wineIds = wineIds;
    this.names = names;
    this.ids = ids;
    type = clazz;
  }
}
