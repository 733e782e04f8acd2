/*
 * Retrofit callback for a grape deepdive request made during the suggestion search. It passes the
 * items, grape, wine style and country through unchanged to the fragment's showSuggestionResults,
 * along with whatever deepdive the response yielded. As a result, the suggestions appear whether
 * or not the deepdive arrives.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

/**
 * Both methods show the suggestion results exactly once. The deepdive is attached only when
 * response.isSuccessful() holds and is null otherwise, so showSuggestionResults must accept null.
 */
public class GrapeDeepdiveCallback implements retrofit2.Callback<GrapeDeepdive> {
    public final SearchAllSoltatorFragment2 owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    public GrapeDeepdiveCallback(SearchAllSoltatorFragment2 owner, List items, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = owner;
        this.items = items;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }

    @Override
    public void onFailure(retrofit2.Call<GrapeDeepdive> call, Throwable t) {
        // Network and conversion failures arrive here and are shown the same way as an
        // unsuccessful status.
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }

    @Override
    public void onResponse(retrofit2.Call<GrapeDeepdive> call, retrofit2.Response<GrapeDeepdive> response) {
        // An error status such as 404 produces null here instead of a parsed error body.
        GrapeDeepdive deepdive = response.isSuccessful() ? response.body() : null;
        owner.showSuggestionResults(items, grape, wineStyle, country, deepdive);
    }
}
