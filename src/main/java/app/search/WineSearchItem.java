package app.search;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.actions.WineItemAction;
import app.items.SubmitController;

/**
 * A wine found by the search: it shows the vintage the query names, else the wine's first one. A
 * tap goes to its listener.
 */
public class WineSearchItem implements SubmitController {
    public final WineSearchLoader.Result result;
    public final String query;
    public final WineItemAction listener;

    public WineSearchItem(WineSearchLoader.Result result, String query, WineItemAction listener) {
        this.result = result;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public Vintage getVintage() {
        Vintage named = WineSearchLoader.findVintage(query, result.match.vintages);
        return named != null ? named : result.match.vintages.isEmpty() ? null : result.match.vintages.get(0);
    }
}
