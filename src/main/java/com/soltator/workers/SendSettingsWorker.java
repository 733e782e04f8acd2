/*
 * Runs as a ConnectedWorker job. It reads the profile fields from shared preferences into one JSON
 * user object with a nested address and sends that object with a blocking Retrofit call. On
 * success it passes the user the backend returns to LocationProvider.updateUser. doWork returns
 * whether the response succeeded.
 */
package com.soltator.workers;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.network.ApiClient;
import location.LocationProvider;
import retrofit2.Response;

/** Uploads the signed-in user's synced profile settings (SettingsSyncListener.syncKeys) and stores the user the backend sends back. */
public final class SendSettingsWorker extends ConnectedWorker {
    @Override
    public boolean doWork() throws Exception {
        SharedPreferences prefs = CoreApplication.instance.getPreferences();
        JsonObject user = new JsonObject();
        // A missing string preference reads as null, and addProperty stores it as JSON null
        // instead of leaving the field out.
        user.addProperty("alias", prefs.getString("pref_key_alias", null));
        user.addProperty("first_name", prefs.getString("pref_key_first_name", null));
        user.addProperty("last_name", prefs.getString("pref_key_last_name", null));
        user.addProperty("bio", prefs.getString("pref_key_bio", null));
        user.addProperty("website", prefs.getString("pref_key_website", null));
        user.addProperty("language", prefs.getString("localeCode", null));
        user.addProperty("facebook_autofollow_friends", prefs.getBoolean("prefs_fb_autofollow_friends", false));
        // Visibility is stored as an enum ordinal and sent as the constant's name. The stored int
        // must be a valid UserVisibility ordinal, and it defaults to all's ordinal when unset.
        user.addProperty("visibility", UserVisibility.values()[prefs.getInt("pref_key_activity_visibility", UserVisibility.all.ordinal())].name());
        JsonObject address = new JsonObject();
        address.addProperty("country", prefs.getString("pref_key_country", null));
        address.addProperty("state", prefs.getString("pref_key_state", null));
        user.add("address", address);
        // execute() blocks the worker's thread until the response arrives. An IOException escapes
        // doWork, which declares throws Exception.
        Response<UserBackend> response = ApiClient.getInstance().getRestInterface().updateUserSettings(CoreApplication.getCurrentUserId(), user).execute();
        if (response.isSuccessful()) {
            // Only a successful body is stored locally. On a refusal nothing local changes.
            LocationProvider.updateUser(response.body());
        }
        return response.isSuccessful();
    }
}
