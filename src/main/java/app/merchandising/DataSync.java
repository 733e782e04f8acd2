package app.merchandising;

import com.soltator.databasemanager.vivinomodels.MarketSettings;

import database.DaoProvider;

/** The market's merchandising data: its stored settings. */
public class DataSync {
    /** The stored market settings, or settings with nothing on while none are stored. */
    public static MarketSettings getMarketSettings() {
        MarketSettings settings = DaoProvider.getDaoSession().getMarketSettingsDao().queryBuilder().limit(1).unique();
        return settings != null ? settings : new MarketSettings();
    }
}
