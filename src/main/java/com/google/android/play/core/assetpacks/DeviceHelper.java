package com.google.android.play.core.assetpacks;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.soltator.CoreApplication;

/** Shared helpers of the app: the online check, copying to the clipboard, safe starts, error logs. */
public class DeviceHelper {
    /** Is the device online: true when the active network is connected. */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void logRequestFailure(Throwable error) {
        Log.e("Soltator", "Request failed", error);
    }

    /** Starts the intent; false when no activity handles it. */
    public static boolean tryStartActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Copies the text to the clipboard under the label and confirms it with the toast. */
    public static void copyToClipboard(Context context, String label, String text, int toastRes) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, toastRes, Toast.LENGTH_SHORT).show();
    }
}
