package app.auth;

/** The remote-config flags the app reads; type 1 marks the flags kept in the remote config. */
public enum FeatureFlag {
    decimal_rating(1),
    default_price_view(1),
    facebook_restricted(1),
    facebook_sharing_disabled(1),
    favorite_regional_style(1),
    force_camera2(1),
    match_for_you(1),
    rating_reminder_frequency(1),
    referral_percent_advocate(1),
    referral_percent_friend(1),
    show_carts_free_shipping(1),
    third_party_email_validation(1),
    ugc_reporting(1),
    use_camera2(1),
    wine_club_entry_points(1);

    public final int type;

    FeatureFlag(int type) {
        this.type = type;
    }
}
