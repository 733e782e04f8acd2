/*
 * Opens links through a view intent and saves the user's role list into the app preferences as a
 * string set. When the photo screen returns a picture, it sends the picture's URI to the backend
 * as the user's background image. The upload is enqueued through Retrofit, so onActivityResult
 * returns before the answer arrives. The preferences are written only in the success callback, and
 * a failure shows a toast.
 */
package com.soltator.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashSet;
import java.util.List;

import app.callbacks.ProfileUpdateCallback;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** The settings list: its links open in the browser, a new cover photo goes to the profile; the signed-in user's roles are kept beside it. */
public abstract class SettingsPreferenceFragment extends PreferenceFragmentCompat {
    public static final Integer REQUEST_CODE = 0, DEFAULT_ID = 0, cachedPosition = 0;

    public static void saveUserRoles(List<String> roles) {
        // A null list removes the key, as putStringSet with null does on a SharedPreferences
        // editor. Otherwise duplicate roles collapse in the HashSet and the list's order is lost.
        // apply writes in the background.
        CoreApplication.instance.getPreferences().edit().putStringSet("user_roles", roles == null ? null : new HashSet<>(roles)).apply();
    }

    public void openUrl(String url) {
        // Uri.parse does not validate the string, and startActivity throws
        // ActivityNotFoundException when no app handles the view intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The photo screen's new cover photo (9009, OnClickDispatcher kind 11) goes to the profile; the answer's picture is kept. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but an OK result for 9009 that carries a URI is ignored, and no request is
        // sent.
        if (requestCode != 9009 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The body becomes {"background_image": {"location": "<picked URI as a string>"}}.
        JsonObject settings = new JsonObject(), image = new JsonObject();
        image.addProperty("location", data.getData().toString());
        settings.add("background_image", image);
        ApiClient.getInstance().getService().updateUserSettings(CoreApplication.getCurrentUserId(), settings).enqueue(new Callback<UserBackend>() {
            @Override
            public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                // An error status arrives here, not in onFailure; it leaves the preferences
                // unchanged and shows nothing.
                if (response.isSuccessful()) {
                    SharedPreferences.Editor edit = CoreApplication.instance.getPreferences().edit();
                    // Whatever storeBackground puts into the editor takes effect only at the apply
                    // on the next line.
                    ProfileUpdateCallback.storeBackground(edit, response.body());
                    edit.apply();
                }
            }

            @Override
            public void onFailure(Call<UserBackend> call, Throwable error) {
                // Runs only on a network or conversion failure, not on an error status.
                CoreApplication.showToast(R.string.something_went_wrong_please_try_again_later);
            }
        });
    }
}
