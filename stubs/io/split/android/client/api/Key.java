package io.split.android.client.api;

/** Stand-in for Split's user key (see io.split.android.client.SplitClient): the key flags are matched on. */
public final class Key {
    public final String matchingKey;

    public Key(String matchingKey) {
        this.matchingKey = matchingKey;
    }

    @Override
    public String toString() {
        return matchingKey;
    }
}
