/*
 * Guards the Instagram share switch on BaseShareActivity. Turning it on when Instagram is not
 * installed flips it back off, shows a not-installed toast and opens the store page for that
 * package.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseShareActivity;

import java.util.Objects;

import ds.PackageUtils;
import soltator.web.app.R;

public final class InstagramShareToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseShareActivity activity;

    public InstagramShareToggleListener(BaseShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BaseShareActivity shareActivity = this.activity;
        Objects.requireNonNull(shareActivity);
        // Turning the switch off, or on while the app is present, does nothing. If this listener
        // is the one on instagramSwitch, setChecked(false) calls it again with false, and that
        // call returns at once.
        if (z && !PackageUtils.isInstalled(shareActivity, "com.instagram.android")) {
            shareActivity.instagramSwitch.setChecked(false);
            CoreApplication.showToast(R.string.app_not_installed);
            shareActivity.openStorePage("com.instagram.android");
        }
    }
}
