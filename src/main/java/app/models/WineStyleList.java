/*
 * Pairs a list of user wine styles with a long user id. Both are final, and the list is stored by
 * reference.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

public class WineStyleList {
  public final List<UserWineStyle> wineStyles;
  public final long userId;

  public WineStyleList(List<UserWineStyle> wineStyles, long userId) {
    this.wineStyles = wineStyles;
    this.userId = userId;
  }
}
