/*
 * Has a constructor with a side effect: creating an instance stores true under the
 * start_main_activity key through FlagPreferences.putFlag.
 */
package app.models;

import com.soltator.CoreApplication;

public class StartMainActivityFlag {
  public StartMainActivityFlag() {
    androidx.core.widget.FlagPreferences.putFlag(CoreApplication.instance, "start_main_activity", true);
  }
}
