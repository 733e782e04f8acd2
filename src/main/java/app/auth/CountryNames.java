package app.auth;

import com.soltator.CoreApplication;

import java.util.Locale;

/** Country names for the two-letter codes that the backend gives, in the app's language. */
public final class CountryNames {
    private CountryNames() {
    }

    /** Shopping is open where the stored market settings have vintage prices or deals. */
    public static boolean isShoppingAvailable() {
        return CoreApplication.instance.isMarketEnabled();
    }

    /** A country where the marketplace sells vintages: its market settings have vintage prices. */
    public static boolean isMarketplaceCountry() {
        com.soltator.databasemanager.vivinomodels.MarketSettings settings = database.DaoProvider.getDaoSession().getMarketSettingsDao().queryBuilder().limit(1).unique();
        return settings != null && settings.getHas_vc();
    }

    public static String getCountryName(String code) {
        return code == null ? null : new Locale("", code).getDisplayCountry(CoreApplication.locale);
    }
}
