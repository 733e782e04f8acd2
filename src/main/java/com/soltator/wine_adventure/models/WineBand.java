package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One band of wines in a wine adventure chapter; its wines are made ready before the chapter shows. */
public class WineBand {
    public final List<Vintage> vintages = new ArrayList<>();
    /** The prices found for the band's vintages, by vintage id (ExploreUtils.prepareBand). */
    public final Map<Long, PriceAvailabilityBackend> prices = new ConcurrentHashMap<>();
}
