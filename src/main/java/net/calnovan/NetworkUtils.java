package net.calnovan;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import arrays.RectUtils;

import tasks.AccountHolder;
import tasks.TaskContinuation;
import tasks.TaskHolder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.zzpy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;

import api.AccountProvider;

import measurement.ClientConstants;
import measurement.ClientHolder;
import measurement.ResultCallback;
import measurement.ValueSupplier;

import ui.ContinuationCallback;

/**
 * Groups several unrelated callback roles in one class. It sets a gesture-exclusion rectangle on a
 * view, completes a task holder from a `Status`, and turns an account task into a `Bundle` or an
 * `IOException`. It also builds an empty result through `zzpy.zzc()` and tests whether a URI's
 * host accepts a TCP connection. The class keeps no instance state, so the three shared instances
 * behave the same.
 */
public class NetworkUtils implements TaskContinuation, ValueSupplier, ResultCallback, ContinuationCallback {
    public static final NetworkUtils SHARED = new NetworkUtils();
    public static final String[] SUPPORTED_LANGUAGES = {"en", "ca", "da", "de", "es", "fr", "it", "ja", "nl", "pt", "ro", "tr", "zh", "zh", "ru", "sv", "pl"};
    public static final NetworkUtils SHARED_ALT = new NetworkUtils();
    public static final NetworkUtils SHARED_EXTRA = new NetworkUtils();

    public NetworkUtils() {

    }

    @Override
    public void setGestureExclusion(View backGestureProtectedView, int width, int height) {
        // The rectangle starts at the view's top-left corner, so it covers the area from (0,0) to
        // (width,height) in the view's own coordinates.
        final Rect exclusion = new Rect(0, 0, width, height);
        backGestureProtectedView.setSystemGestureExclusionRects(RectUtils.toList(new Rect[]{exclusion}));
    }

    /**
     * On success the raw value goes to the target. Any other status is wrapped in an
     * `AccountProvider` and set as the target's exception, so callers of the target see a failure
     * that carries the status.
     */
    public static void completeTask(Status status, Object value, TaskHolder task) {
        if (status.isSuccess()) {
            task.target.setResult(value);
        } else {
            task.target.setException(new AccountProvider(status));
        }
    }

    @Override
    public Object then(AccountHolder task) throws Exception {
        // A successful task must hold a `Bundle`, since its result is cast to one.
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }

        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            String valueOf = String.valueOf(task.getException());
            new StringBuilder(valueOf.length() + 22);
        }
        // Every failed task ends here with the message "SERVICE_NOT_AVAILABLE" and the task's own
        // exception as the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public Object buildEmptyResult() {
        ClientConstants constants = ClientHolder.INSTANCE;
        return zzpy.zzc();
    }

    @Override
    public String resolveString(String first, String second) {
        return null;
    }

    public boolean isReachable(URI url) {
        int port = url.getPort();
        String host = url.getHost();

        if (port == -1) {
            String protocol = url.getScheme();
            if (protocol.equals("http")) {
                port = 80;
            } else if (protocol.equals("https")) {
                port = 443;
            } else {
                return false;
            }
        }

        Socket sock;
        SocketAddress sockaddr;
        try {
            sock = new Socket();
            sockaddr = new InetSocketAddress(host, port);
            // The connect waits at most 1500 ms. A timeout, refusal or unresolved host throws
            // `IOException`, and that is reported as false.
            sock.connect(sockaddr, 1500);
            sock.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
