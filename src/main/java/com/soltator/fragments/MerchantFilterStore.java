package com.soltator.fragments;

import java.util.HashSet;
import java.util.Set;

/** The merchant ids picked in a merchant filter. */
public class MerchantFilterStore {
    public final Set<Long> selectedIds = new HashSet<>();

    /** Hears when the store's merchants are loaded. */
    public interface MerchantFilterCallback {
    }
}
