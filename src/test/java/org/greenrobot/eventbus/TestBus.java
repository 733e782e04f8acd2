package org.greenrobot.eventbus;

/**
 * Tests' start with a new default bus, as a new process has. Robolectric drops the main looper's
 * unhandled messages at a test's end; where a screen's event was posted to the main thread then,
 * the old bus waits for that message for ever and hands no later event to the main thread.
 */
public final class TestBus {
    private TestBus() {
    }

    public static void fresh() {
        EventBus.defaultInstance = null;
    }
}
