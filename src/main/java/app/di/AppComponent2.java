package app.di;

import crash.CrashReporter;

/** Entry point to the analytics store and the crash reporter. */
public interface AppComponent2 extends StorageEntryPoint {
    default KeyValueStorage getKeyValueStorage() {
        return keyValueStorage();
    }

    CrashReporter crashReporter();
}
