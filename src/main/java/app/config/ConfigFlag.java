package app.config;

/** A performance-monitoring setting: its key in the device cache and in the remote config. */
public abstract class ConfigFlag {
    public abstract String getDeviceCacheKey();

    public abstract String getRemoteConfigKey();
}
