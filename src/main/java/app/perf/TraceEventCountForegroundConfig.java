/*
 * Config flag for the foreground trace event count, pairing its device cache key with its remote
 * config key.
 */
package app.perf;

public final class TraceEventCountForegroundConfig extends app.config.ConfigFlag {

    public static TraceEventCountForegroundConfig instance = null;

    @Override
    public String getDeviceCacheKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public String getRemoteConfigKey() {
        return "fpr_rl_trace_event_count_fg";
    }
}
