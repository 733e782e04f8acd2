package app.di;

/** Entry point to the analytics store, as the wine style pages ask for it. */
public interface AppEntryPoint extends StorageEntryPoint {
}
