/*
 * Shows the string resource as a short toast in the given context.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public final class ToastHelper {
    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
