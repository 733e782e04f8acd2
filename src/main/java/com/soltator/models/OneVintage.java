package com.soltator.models;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

/** A chapter item that shows one vintage; its vintage and price are filled in once loaded. */
public class OneVintage extends ChapterContentItemBase {
    public long vintageId;
    public boolean callComplete;
    public Vintage vintage;
    public CheckoutPriceBackend checkoutPrice;
    public PriceAvailabilityType priceAvailabilityType;
}
