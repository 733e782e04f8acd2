/*
 * Builds a JSON object for one notification setting (group, type and the two delivery flags) and
 * sends it asynchronously for the current user. The caller also passes the preference key and the
 * value it held before the change. On any failure the callback writes that old value back into the
 * app's shared preferences, so the stored switch again matches what the backend has.
 */
package com.soltator.workers;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends a changed notification setting to the backend; a refused or failed send puts the switch back. */
public final class SendNotificationsSettingsWorker {
    private SendNotificationsSettingsWorker() {
    }

    /**
     * key and previous are used only to undo the change, so previous must be the value before the
     * user's change, not the new one.
     */
    public static void enqueue(String key, boolean previous, long groupId, long typeId, boolean deliverEmail, boolean deliverDevice) {
        JsonObject setting = new JsonObject();
        setting.addProperty("group_id", groupId);
        setting.addProperty("type_id", typeId);
        setting.addProperty("deliver_email", deliverEmail);
        setting.addProperty("deliver_device", deliverDevice);
        ApiClient.getInstance().getService().updateUserNotificationsSettings(CoreApplication.getCurrentUserId(), setting).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A refused response is turned into an exception and sent down the failure path,
                // so a refusal logs and reverts exactly as a network error does.
                if (!response.isSuccessful()) onFailure(call, new IllegalStateException("refused: " + response.code()));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                CoreApplication.logException(error);
                // apply() saves in the background, so the revert does not block the callback's
                // thread.
                CoreApplication.instance.getPreferences().edit().putBoolean(key, previous).apply();
            }
        });
    }
}
