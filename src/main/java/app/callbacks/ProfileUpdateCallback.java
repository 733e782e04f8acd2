/*
 * Retrofit callback for saving a user profile. On success it copies the saved names, images, bio,
 * address and visibility from the response and the form into the activity's shared preferences,
 * and may reconnect a Facebook session. It then either finishes the profile update or, when a
 * googleplus_user_id is stored, starts DownloadHolder. On an error response it reads the JSON
 * error code to choose between prompting registration, showing an already-registered toast, or
 * only re-enabling the save button.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.NewProfileActivity;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.Constants;
import app.auth.DownloadHolder;
import app.auth.SocialNetworkConnector;
import app.auth.VintageStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Handles the response to a profile save. On failure it dismisses the progress dialog and re-enables the save button.
 */
public class ProfileUpdateCallback implements Callback<UserBackend> {
    public final NewProfileActivity profileActivity;

    public ProfileUpdateCallback(NewProfileActivity newProfileActivity) {
        this.profileActivity = newProfileActivity;
    }

    /** Keeps the user's background picture as the backend sent it (the profile page shows it). */
    public static void storeBackground(SharedPreferences.Editor edit, UserBackend body) {
        WineImage wineImage = body.background_image;
        if (wineImage == null || "//images.winecellar.example/users/backgrounds/default_1.jpg".equals(wineImage.getLocation())) {
            edit.remove("preference_profile_background");
        } else {
            edit.putString("preference_profile_background", VintageStore.toUri(body.background_image.getLocation()).toString());
        }
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable error) {
        this.profileActivity.dismissDialog();
        this.profileActivity.saveButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> apiResponse) {
        // Preferences are written only when apiResponse.isSuccessful() is true. Otherwise the error handling
        // below runs.
        if (apiResponse.isSuccessful()) {
            this.profileActivity.dismissDialog();
            UserBackend body = apiResponse.body();
            boolean hasFacebookSession = true;
            SharedPreferences.Editor edit = this.profileActivity.preferences.edit();
            // The user name and the profile-modified and installation flags are written only when
            // both the email and the password held by the activity are non-empty.
            if (!TextUtils.isEmpty(this.profileActivity.email) && !TextUtils.isEmpty(this.profileActivity.password)) {
                edit.putString("user_name", this.profileActivity.userName).putBoolean("profile_modified", true).putBoolean("fresh_intallation", false);
            }
            edit.putString("pref_key_first_name", this.profileActivity.firstNameField.getText().toString()).putString("pref_key_last_name", this.profileActivity.lastNameField.getText().toString());
            // Zero is View.VISIBLE; when the user name field is shown, its text overwrites any
            // user_name put above.
            if (this.profileActivity.userNameField.getVisibility() == 0) {
                edit.putString("user_name", this.profileActivity.userNameField.getText().toString());
            }
            WineImageBackend wineImageBackend = body.image;
            Uri logoUri = (wineImageBackend == null || wineImageBackend.variations == null) ? null : VintageStore.getVariationsUri(wineImageBackend.variations);
            // Removing the key when there is no image variation keeps a previous logo from
            // lingering.
            if (logoUri != null) {
                edit.putString("pref_key_logo", logoUri.toString());
            } else {
                edit.remove("pref_key_logo");
            }
            storeBackground(edit, body);
            StringBuilder key = android.support.v4.media.QueryTextHelper.builder("new_user_my_wines");
            key.append(this.profileActivity.userId);
            // This apply commits everything put so far; the later puts on the same editor are
            // committed by the second apply further down.
            edit.putBoolean(key.toString(), true).apply();
            boolean mergeFromFacebook = this.profileActivity.getIntent().getBooleanExtra("mergeFromFacebook", false);
            boolean mergeFromGooglePlus = this.profileActivity.getIntent().getBooleanExtra("mergeFromGoogleplus", false);
            if (mergeFromFacebook || mergeFromGooglePlus) {
                CoreApplication.getCurrentUserId();
                Constants.resetMergeFlags();
            }
            String token = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
            String facebookUserId = this.profileActivity.preferences.getString("facebook_user_id", "");
            long currentUserId = CoreApplication.getCurrentUserId();
            // The Facebook connect runs only with a positive current user id, a non-empty access
            // token and a stored facebook_user_id.
            if (currentUserId <= 0 || TextUtils.isEmpty(token)) {
                hasFacebookSession = false;
            }
            if (hasFacebookSession && !TextUtils.isEmpty(facebookUserId)) {
                new SocialNetworkConnector().connectFacebook(this.profileActivity.getResources(), this.profileActivity.soltatorApi, facebookUserId, token);
            }
            String googlePlusUserId = this.profileActivity.preferences.getString("googleplus_user_id", "");
            edit.putString("pref_key_bio", body.getBio());
            edit.putString("pref_key_website", body.getWebsite());
            edit.putString("pref_key_alias", body.getAlias());
            // Country and state are left untouched when the response has no address; an empty
            // state removes the stored one.
            if (body.getAddress() != null) {
                edit.putString("pref_key_country", body.getAddress().country);
                if (!TextUtils.isEmpty(body.getAddress().state)) {
                    edit.putString("pref_key_state", body.getAddress().state);
                } else {
                    edit.remove("pref_key_state");
                }
            }
            // Visibility is stored as the enum ordinal, so reordering that enum changes what saved
            // values mean.
            edit.putInt("pref_key_activity_visibility", body.getVisibility().ordinal());
            edit.apply();
            // Without a stored googleplus_user_id or a positive user id, the update finishes right
            // away. Otherwise DownloadHolder is started with the activity in both arguments, and
            // finishProfileUpdate is not called here.
            if (TextUtils.isEmpty(googlePlusUserId) || currentUserId <= 0) {
                this.profileActivity.finishProfileUpdate();
                return;
            }
            DownloadHolder downloadHolder = DownloadHolder.getInstance();
            NewProfileActivity newProfileActivity = this.profileActivity;
            downloadHolder.start(newProfileActivity, newProfileActivity);
            return;
        }
        this.profileActivity.dismissDialog();
        try {
            // Only error code "1-5", compared ignoring case, is treated specially. If the email or
            // password is missing the user is prompted to register; otherwise a toast is shown and
            // saving is re-enabled.
            if ("1-5".equalsIgnoreCase(new JSONObject(apiResponse.errorBody().string()).optString("code"))) {
                if (TextUtils.isEmpty(this.profileActivity.email) || TextUtils.isEmpty(this.profileActivity.password)) {
                    this.profileActivity.promptRegistration();
                } else {
                    CoreApplication.showToast(this.profileActivity.getString(R.string.email_already_registered));
                    this.profileActivity.saveButton.setEnabled(true);
                }
            } else {
                this.profileActivity.saveButton.setEnabled(true);
            }
        } catch (JSONException | java.io.IOException e) {
            // An unparsable or unreadable error body only re-enables the save button.
            Log.e("NewProfileActivity", "Exception: ", e);
            this.profileActivity.saveButton.setEnabled(true);
        }
    }
}
