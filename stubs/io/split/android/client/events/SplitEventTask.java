package io.split.android.client.events;

import io.split.android.client.SplitClient;

/** Stand-in for Split's event task (see io.split.android.client.SplitClient): run once its event happens. */
public abstract class SplitEventTask {
    public void onPostExecution(SplitClient client) {
    }
}
