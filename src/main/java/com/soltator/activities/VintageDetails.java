package com.soltator.activities;

/** What a vintage's details are shown for (the "arg_vintage_detail_type" extra). */
public final class VintageDetails {
    public enum VintageDetailType {
        /** Entries of the user's log, wishlist or other lists. */
        TYPE_LOG_WISHLIST_OTHER
    }
}
