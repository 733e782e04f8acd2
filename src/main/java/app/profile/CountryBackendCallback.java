package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.List;

import app.auth.CountryNames;

/**
 * When response.a() holds, the returned country is saved and shown instead of the one passed in.
 * Otherwise, and in c, the original country is used.
 */
public class CountryBackendCallback implements q10.d_2<CountryBackend> {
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
    public void c(q10.b_2<CountryBackend> call, Throwable t) {
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }

    @Override
    public void k(q10.b_2<CountryBackend> call, q10.x_2<CountryBackend> response) {
        // Every path shows the suggestion results exactly once.
        if (response.a()) {
            CountryBackend countryBackend = response.b;
            CountryNames.save(countryBackend);
            owner.showSuggestionResults(items, grape, wineStyle, countryBackend, null);
            return;
        }
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }
}
