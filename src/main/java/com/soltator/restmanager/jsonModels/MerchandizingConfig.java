package com.soltator.restmanager.jsonModels;

import java.util.Date;
import java.util.List;

/** Backend JSON model (Gson): where a merchandising campaign is placed and when it may be shown. */
public class MerchandizingConfig implements java.io.Serializable {
    public String campaignId;
    public Location location;
    public Validity validity;
    /** US state codes the campaign is limited to; empty or null for all. */
    public List<String> states;
    public SplitTest splitTest;
    public FirebaseTweak firebaseTweak;

    /** The page that shows the campaign, and where on it. */
    public static class Location implements java.io.Serializable {
        public String page;
        public Section section;

        public Section getSection() {
            return section;
        }
    }

    /** Where on the market page a campaign goes, beside its super cards. */
    public enum Section {
        IN_SUPERCARDS, BELOW_SUPERCARDS
    }

    /** The dates the campaign is shown between; either may be open. */
    public static class Validity implements java.io.Serializable {
        public Date validFrom;
        public Date validUntil;

        public Date getValidFrom() {
            return validFrom;
        }

        public Date getValidUntil() {
            return validUntil;
        }
    }

    /** The users' percentiles, [min, max), that a split test shows the campaign to. */
    public static class SplitTest implements java.io.Serializable {
        public String key;
        public int min;
        public int max;
    }

    /** A remote setting that must hold valid_value for the campaign to show. */
    public static class FirebaseTweak implements java.io.Serializable {
        public String key;
        public Object valid_value;
    }
}
