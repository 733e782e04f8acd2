/*
 * Holds a fragment activity, a user vintage and a view in final fields. The three references are
 * fixed once the instance is built and cannot be reassigned.
 */
package app.models;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public class VintageViewBundle {
  public final FragmentActivity activity;
  public final UserVintage userVintage;
  public final View view;

  public VintageViewBundle(final FragmentActivity activity, UserVintage userVintage, long vintageId, Long wineId, View view, View startView, boolean insufficientPrivileges, Integer lastTransactionState, boolean isFromMatch) {
    this.activity = activity;
    this.userVintage = userVintage;
    this.view = view;
  }
}
