package com.soltator.models;

/** The remote config of what may start a census: a section per event, each on or off. */
public class CensusTriggerConfig {
    public Trigger app_launch;
    public Trigger club_abandoned;
    public Trigger club_subscribed;
    public Trigger all_buying_options_viewers;
    public Trigger wine_page_with_buy_button_viewers;
    public Trigger club_preview_abandoned;
    public Trigger club_preview_subscribed;

    public static class Trigger {
        public boolean enabled;
    }
}
