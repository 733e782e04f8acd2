/*
 * Wraps a list of user vintages in a final field, stored by reference as passed, so later changes
 * to the list are visible.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

public class UserVintageList {
  public final List<UserVintage> userVintages;

  public UserVintageList(List<UserVintage> userVintages) {
    this.userVintages = userVintages;
  }
}
