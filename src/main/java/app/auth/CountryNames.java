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

    /** Stores the country the backend sent, found again by its code, and returns the stored row. */
    public static com.soltator.databasemanager.vivinomodels.Country save(com.soltator.restmanager.vivinomodels.CountryBackend backend) {
        com.soltator.databasemanager.vivinomodels.CountryDao dao = database.DaoProvider.getCountryDao();
        com.soltator.databasemanager.vivinomodels.Country stored = dao.queryBuilder().where(com.soltator.databasemanager.vivinomodels.CountryDao.Properties.Code.eq(backend.code)).limit(1).unique();
        com.soltator.databasemanager.vivinomodels.Country country = new com.soltator.databasemanager.vivinomodels.Country(stored != null ? stored.getId() : null, backend.code, backend.name,
                backend.seo_name, backend.regions_count, backend.users_count, backend.wineries_count, backend.wines_count, stored != null ? stored.getRegion_id() : null);
        dao.insertOrReplace(country);
        return country;
    }

    public static String getCountryName(String code) {
        return code == null ? null : new Locale("", code).getDisplayCountry(CoreApplication.locale);
    }
}
