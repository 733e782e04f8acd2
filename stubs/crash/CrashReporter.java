package crash;

import android.util.Log;

/** Stand-in for the crash reporting service, which is not rebuilt: reports go to the log. */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public final CrashReporter core = this;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("CrashReporter", message);
    }

    public void recordException(Throwable error) {
        Log.w("CrashReporter", error);
    }

    public void report(Throwable error) {
        recordException(error);
    }

    public void setCustomKey(String key, String value) {
        Log.i("CrashReporter", key + "=" + value);
    }
}
