package app.storage;

import java.util.Map;

/** Holds the app's one in-memory session store. */
public final class StorageRegistry {
    private static final StorageRegistry instance = new StorageRegistry();
    public final Map<String, Object> store = new LocalStore();

    public static StorageRegistry getInstance() {
        return instance;
    }
}
