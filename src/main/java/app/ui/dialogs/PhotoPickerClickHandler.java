/*
 * Routes a dialog click to one of four actions chosen by handlerId, casting target to the matching
 * type. Case 0 maps the clicked item index to a photo picker callback, case 1 applies a newly
 * chosen dark mode, case 2 continues sign-in, and any other id finishes the activity after its
 * transition.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.SignInActivity;
import com.soltator.viewModels.MainViewModel;

import app.checkout.AgeGate;
import app.callbacks.ThemeActivity;

import soltator.web.app.R;

public final class PhotoPickerClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int handlerId;

    public PhotoPickerClickHandler(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (handlerId) {
            case 0: {
                PhotoPickerFragment fragment = (PhotoPickerFragment) target;
                PhotoSourceDialog.Source takePhoto = PhotoSourceDialog.Source.TakePhoto;
                // Item 0 takes a photo, item 1 uses the last photo and item 2 opens the gallery;
                // any other index invokes nothing.
                if (which == 0) {
                    fragment.onTakePhoto.invoke();
                } else {
                    PhotoSourceDialog.Source source = PhotoSourceDialog.Source.UseLastPhoto;
                    if (which == 1) {
                        fragment.onUseLastPhoto.invoke();
                    } else {
                        source = PhotoSourceDialog.Source.Gallery;
                        if (which == 2) {
                            fragment.onGallery.invoke();
                        }
                    }
                }
                return;
            }
            case 1: {
                // Save the chosen dark mode only when it differs from the current night mode
                ThemeActivity activity = (ThemeActivity) target;
                MainViewModel viewModel = activity.viewModel;
                // Converts the default night mode to the same index scheme as unreadCount: 1 gives 2, 2 gives 1,
                // any other value gives 0.
                int i = AppCompatDelegate.getDefaultNightMode();
                // For example, a default night mode of 2 maps to 1, so a stored index of 1 counts
                // as no change and nothing is written.
                if (viewModel.unreadCount != (i != 1 ? (i != 2 ? 0 : 1) : 2)) {
                    SharedPreferences.Editor editor = viewModel.preferences.edit();
                    String[] stringArray = activity.getResources().getStringArray(R.array.pref_dark_mode_entries_values);
                    // unreadCount is used as an index into the dark mode values array, so it must
                    // lie within that array's bounds.
                    editor.putString("pref_key_dark_mode", stringArray[viewModel.unreadCount]).apply();
                    // The saved preference is applied app-wide first, and the activity is then
                    // recreated so the new theme takes effect.
                    CoreApplication.applyNightMode();
                    activity.recreate();
                }
                return;
            }
            case 2: {
                SignInActivity activity = (SignInActivity) target;
                int i = SignInActivity.REQUEST_CODE;
                activity.continueSignIn();
                return;
            }
            default: {
                FragmentActivity activity = (FragmentActivity) target;
                AgeGate ageGate = AgeGate.INSTANCE;
                // supportFinishAfterTransition plays the exit shared element transition, if one is
                // set, before finishing the activity.
                activity.supportFinishAfterTransition();
            }
        }
    }
}
