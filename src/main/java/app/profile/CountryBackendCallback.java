/*
 * Retrofit callback that finishes a country lookup for the suggestion search. It hands the items,
 * grape and wine style it was built with back to the owning fragment's showSuggestionResults. A
 * successful response is stored through CountryNames.save, and that result takes the place of the
 * constructor's country. An error status or a transport failure falls back to the constructor's
 * country. The deepdive argument is null on every path.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.List;

import app.auth.CountryNames;

/**
 * When response.isSuccessful() holds, the returned country is saved and shown instead of the one passed in.
 * Otherwise, and in c, the original country is used.
 */
public class CountryBackendCallback implements retrofit2.Callback<CountryBackend> {
    /**
     * Fragment that renders the results; the other fields are passed through to it untouched.
     */
    public final SearchAllSoltatorFragment2 owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    public CountryBackendCallback(SearchAllSoltatorFragment2 owner, List items, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = owner;
        this.items = items;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }

    @Override
    public void onFailure(retrofit2.Call<CountryBackend> call, Throwable t) {
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }

    @Override
    public void onResponse(retrofit2.Call<CountryBackend> call, retrofit2.Response<CountryBackend> response) {
        if (response.isSuccessful()) {
            CountryBackend countryBackend = response.body();
            // The value returned by save is what gets displayed, so the country from the
            // constructor is not used on this path.
            Country saved = CountryNames.save(countryBackend);
            owner.showSuggestionResults(items, grape, wineStyle, saved, null);
            // This return keeps the fallback call below from running, so showSuggestionResults is
            // called exactly once per response.
            return;
        }
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }
}
