/*
 * Plain data holder with one CensusSegment per user group and no logic of its own.
 */
package com.soltator.models;

/** The remote config of the census: its segments, each with its surveys. */
public class CensusConfig {
    public CensusSegment club_abandoned;
    public CensusSegment club_preview_abandoned;
    public CensusSegment club_subscribed;
    public CensusSegment club_preview_subscribed;
    public CensusSegment all_buying_options_viewers;
    public CensusSegment wine_page_with_buy_button_viewers;
    /**
     * The fields from here down have no trigger of the same name in CensusTriggerConfig, unlike
     * the six club and viewer fields above.
     */
    public CensusSegment buyers;
    public CensusSegment shoppers;
    public CensusSegment advanced_users;
    public CensusSegment cellar_users;
    public CensusSegment wishlisters;
    public CensusSegment raters;
    public CensusSegment scanners;
    public CensusSegment newbies;
}
