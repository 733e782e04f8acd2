/*
 * The answer of both explore calls: the market, the total number of matches, and the matches
 * returned.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import java.util.List;

/** Backend JSON model (Gson). */
public class ExploreResult {
    public MarketBackend market;
    public int records_matched;
    public List<MatchBackend> matches;
}
