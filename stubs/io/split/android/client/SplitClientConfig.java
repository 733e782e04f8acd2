package io.split.android.client;

/** Stand-in for Split's client settings (see SplitClient): the refresh rates, streaming and traffic type. */
public class SplitClientConfig {
    public final int featuresRefreshRate;
    public final int segmentsRefreshRate;
    public final long impressionsRefreshRate;
    public final boolean streamingEnabled;
    public final String trafficType;

    SplitClientConfig(Builder builder) {
        featuresRefreshRate = builder.featuresRefreshRate;
        segmentsRefreshRate = builder.segmentsRefreshRate;
        impressionsRefreshRate = builder.impressionsRefreshRate;
        streamingEnabled = builder.streamingEnabled;
        trafficType = builder.trafficType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int featuresRefreshRate = 3600;
        private int segmentsRefreshRate = 1800;
        private long impressionsRefreshRate = 1800;
        private boolean streamingEnabled = true;
        private String trafficType = "user";

        public Builder featuresRefreshRate(int seconds) {
            featuresRefreshRate = seconds;
            return this;
        }

        public Builder segmentsRefreshRate(int seconds) {
            segmentsRefreshRate = seconds;
            return this;
        }

        public Builder impressionsRefreshRate(long seconds) {
            impressionsRefreshRate = seconds;
            return this;
        }

        public Builder streamingEnabled(boolean enabled) {
            streamingEnabled = enabled;
            return this;
        }

        public Builder trafficType(String type) {
            trafficType = type;
            return this;
        }

        /**
         * In this stub these settings reach nothing, because SplitFactoryBuilder.build ignores its
         * config. Split's SDK applies the refresh rates and streaming setting when it syncs flags.
         */
        public SplitClientConfig build() {
            return new SplitClientConfig(this);
        }
    }
}
