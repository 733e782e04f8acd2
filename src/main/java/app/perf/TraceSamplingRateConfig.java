/*
 * Config flag for the trace sampling rate, naming its device cache key and its remote config key.
 */
package app.perf;

public final class TraceSamplingRateConfig extends app.config.ConfigFlag {

    public static TraceSamplingRateConfig instance = null;

    @Override
    public String getDeviceCacheKey() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public String getRemoteConfigKey() {
        return "fpr_vc_trace_sampling_rate";
    }
}
