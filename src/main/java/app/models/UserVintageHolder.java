/*
 * Holds one user vintage in a public field that can be reassigned after construction.
 */
package app.models;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public class UserVintageHolder {
  public UserVintage userVintage;

  public UserVintageHolder(UserVintage userVintage) {
    this.userVintage = userVintage;
  }
}
