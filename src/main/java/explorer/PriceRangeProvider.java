package explorer;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao;

import java.util.Date;
import java.util.List;

import database.DaoProvider;

/** The explorer's price range and its saved searches: the history and the storefront's current search. */
public class PriceRangeProvider extends pricing.PriceRangeProvider {
    public static WineExplorerSearch savedSearch;

    /** Fraction digits that explorer prices are shown with. */
    public static int getCurrencyFormat() {
        return 0;
    }

    /** Deletes all but the newest max searches of the history. */
    public static void trimSearchHistory(int max) {
        List<WineExplorerSearch> old = DaoProvider.getWineExplorerSearchDao().queryBuilder()
                .orderDesc(WineExplorerSearchDao.Properties.Created_at).offset(max).limit(Integer.MAX_VALUE).list();
        DaoProvider.getWineExplorerSearchDao().deleteInTx(old);
    }

    public static WineExplorerSearch getSavedSearch() {
        if (savedSearch == null) {
            savedSearch = new WineExplorerSearch();
        }
        return savedSearch;
    }

    /** Keeps the search as the current one and adds it to the history. */
    public static void saveSearch(WineExplorerSearch search) {
        savedSearch = search;
        search.setCreated_at(new Date());
        DaoProvider.getWineExplorerSearchDao().insertOrReplace(search);
    }
}
