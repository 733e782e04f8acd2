package app.di;

/** Entry point to the analytics store. */
public interface StorageEntryPoint {
    KeyValueStorage keyValueStorage();
}
