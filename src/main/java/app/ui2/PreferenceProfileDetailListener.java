/*
 * Callback contract for objects that take a PreferenceProfileDetailBaseActivity reference.
 */
package app.ui2;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public interface PreferenceProfileDetailListener {

    void attach(PreferenceProfileDetailBaseActivity activity);

}
