package com.soltator.workers;

import org.greenrobot.eventbus.EventBus;

import app.models.PriceRangeFlag;
import explorer.PriceRangeProvider;

/** Hands the market's price range to the screens that show prices, once it is known. */
public class LoadPriceRangeWorker {
    public static void enqueue(boolean force) {
        if (force || PriceRangeProvider.getPriceRange() != null) {
            EventBus.getDefault().post(new PriceRangeFlag(PriceRangeProvider.getPriceRange() != null, PriceRangeProvider.getPriceRange()));
        }
    }
}
