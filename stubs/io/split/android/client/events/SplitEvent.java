package io.split.android.client.events;

/** Stand-in for Split's client events (see io.split.android.client.SplitClient). */
public enum SplitEvent {
    SDK_READY
}
