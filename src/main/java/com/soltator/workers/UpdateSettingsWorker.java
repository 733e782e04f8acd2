package com.soltator.workers;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;

/** Sends one of the signed-in user's settings (a user field and its value) to the backend. */
public final class UpdateSettingsWorker extends ConnectedWorker {
    /** A later value of the same field replaces one not yet sent. */
    public static void enqueue(String field, String value) {
        Map<String, Object> input = new HashMap<>();
        input.put("field", field);
        input.put("value", value);
        enqueue("queue_update_settings_" + field, new Data(input), UpdateSettingsWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public boolean doWork() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty(input.getString("field"), input.getString("value"));
        return ApiClient.getInstance().getRestInterface().updateUserSettings(CoreApplication.getCurrentUserId(), user).execute().isSuccessful();
    }
}
