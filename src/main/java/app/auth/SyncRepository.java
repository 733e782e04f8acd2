package app.auth;

/** The user data source that a view model keeps: the app's user repository is one. */
public interface SyncRepository {
}
