package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

/**
 * Both methods show the suggestion results exactly once. The deepdive is attached only when
 * response.a() holds and is null otherwise, so showSuggestionResults must accept null.
 */
public class GrapeDeepdiveCallback implements q10.d_2<GrapeDeepdive> {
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
    public void c(q10.b_2<GrapeDeepdive> call, Throwable t) {
        owner.showSuggestionResults(items, grape, wineStyle, country, null);
    }

    @Override
    public void k(q10.b_2<GrapeDeepdive> call, q10.x_2<GrapeDeepdive> response) {
        GrapeDeepdive deepdive = response.a() ? response.b : null;
        owner.showSuggestionResults(items, grape, wineStyle, country, deepdive);
    }
}
