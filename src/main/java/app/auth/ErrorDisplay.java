package app.auth;

import android.app.Activity;
import android.widget.Toast;

/** Shows an error's message to the user. */
public class ErrorDisplay {
    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
