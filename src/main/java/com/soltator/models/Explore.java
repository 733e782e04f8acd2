package com.soltator.models;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Currency;
import java.util.List;
import java.util.Map;

/** A chapter item that stands for an explore search, replaced by its results once they are loaded. */
public class Explore extends ChapterContentItemBase {
    /** The search's parameters, and the address built from them. */
    public Map<String, String> exploreQuery;
    public String url;
    public Integer numberOfWines;
    public boolean callComplete;
    public int recordsMatched;
    public List<Vintage> vintages;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public Currency currency;
    /** Whether the last result row offers to show all the wines found. */
    public boolean showAll;
}
