package app.auth;

/** Names of the remote settings the app reads. */
public enum ConfigKey {
    prioritize_profile_bands
}
