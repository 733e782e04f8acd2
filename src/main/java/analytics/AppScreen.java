package analytics;

/** The screens and actions the app logs as a user's steps. */
public enum AppScreen {
    REFERRAL_SHARE, REGISTRATION
}
