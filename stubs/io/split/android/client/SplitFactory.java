package io.split.android.client;

/** Stand-in for Split's factory (see SplitClient): one client for its key. */
public class SplitFactory {
    private final SplitClient client;

    SplitFactory(SplitClient client) {
        this.client = client;
    }

    public SplitClient client() {
        return client;
    }
}
