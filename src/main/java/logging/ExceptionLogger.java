package logging;

import android.util.Log;

import crash.CrashReporter;

/** Logs a caught exception under the caller's code and reports it to crash reporting. */
public class ExceptionLogger {
    public static void log(String message, Throwable error, String code) {
        Log.w(code, message + error.getMessage(), error);
        CrashReporter.getInstance().recordException(error);
    }
}
