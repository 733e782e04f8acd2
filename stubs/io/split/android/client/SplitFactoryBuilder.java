package io.split.android.client;

import android.content.Context;

import io.split.android.client.api.Key;

/** Stand-in for Split's factory builder (see SplitClient). */
public final class SplitFactoryBuilder {
    private SplitFactoryBuilder() {
    }

    /**
     * The SDK key, config and context are ignored here, while Split's SDK uses them to reach its
     * service.
     */
    public static SplitFactory build(String sdkKey, Key key, SplitClientConfig config, Context context) {
        return new SplitFactory(new SplitClient(key));
    }
}
