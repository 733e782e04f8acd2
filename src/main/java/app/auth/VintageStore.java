package app.auth;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import database.DaoProvider;

/** The app's vintage helpers: where a wine's, winery's or vintage's images are. */
public final class VintageStore {
    private VintageStore() {}

    /**
     * Whether the user has unlocked the wine page's extras, a purchase. Billing is not rebuilt and
     * no purchase is known to the app, so no user has: it answers no.
     */
    public static boolean isUnlocked(long userId) {
        return false;
    }

    /** An image's address: its large variation, else its location; null without one. */
    /** The vintage's year as the reviews' requests take it: null (every year) when it is not a number. */
    public static Integer toVintageId(Vintage vintage) {
        try {
            return Integer.valueOf(vintage.getYear());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Uri getImageUri(WineImage image) {
        if (image == null) return null;
        if (image.getVariation_large() != null) return image.getVariation_large();
        return image.getLocation() != null ? toUri(image.getLocation()) : null;
    }

    /** The label photo of a vintage; null without one. */
    public static Uri getWineLabelUri(Vintage vintage) {
        return vintage == null ? null : getImageUri(vintage.getWineImage());
    }

    /** The largest variation an image has; null without one. */
    public static Uri getVariationsUri(ImageVariations variations) {
        if (variations == null) return null;
        return variations.large != null ? variations.large : variations.medium_square != null ? variations.medium_square : variations.small_square;
    }

    /** The name of the stored region of the vintage's wine, or null when it is not stored. */
    public static String getRegionName(Vintage vintage) {
        Wine wine = vintage.getLocal_wine();
        com.soltator.databasemanager.vivinomodels.Region region = wine != null && wine.getRegion_id() != null
                ? DaoProvider.getDaoSession().getRegionDao().load(wine.getRegion_id()) : null;
        return region != null ? region.getName() : null;
    }

    /** The stored wine of a stored vintage: null while only the vintage is stored. */
    public static Wine get(Vintage vintage) {
        return vintage.getLocal_wine();
    }

    /** The stored vintage keeps its label's pictures only, no bottle shot: there is none to show. */
    public static Uri getBottleLargeUri(Vintage vintage) {
        return null;
    }

    /** Stores a vintage the backend sent, with its year, its wine (and the wine's name), its label picture and its ratings; gives the stored row. */
    public static Vintage saveVintage(VintageBackend backend, boolean wineReviewed) {
        Vintage vintage = DaoProvider.getVintageDao().load(backend.id);
        if (vintage == null) vintage = new Vintage(backend.id, backend.wine_id, null, null, null);
        if (backend.year != null) vintage.setYear(backend.year);
        if (backend.wine != null) {
            vintage.setWine_id(backend.wine.id);
            Wine wine = DaoProvider.getDaoSession().getWineDao().load(backend.wine.id);
            if (wine == null) wine = new Wine(backend.wine.id, null, null, null, null, null, null);
            wine.setName(backend.wine.name);
            DaoProvider.getDaoSession().getWineDao().insertOrReplace(wine);
        }
        if (backend.image != null) {
            WineImage image = new WineImage(vintage.getImage_id(), backend.image.location != null ? backend.image.location.toString() : null,
                    backend.image.variations != null ? backend.image.variations.large : null,
                    backend.image.variations != null ? backend.image.variations.small_square : null);
            vintage.setImage_id(DaoProvider.getDaoSession().getWineImageDao().insertOrReplace(image));
        }
        if (backend.statistics != null) {
            DaoProvider.getDaoSession().getVintageStatisticsDao().insertOrReplace(new VintageStatistics(backend.id,
                    backend.statistics.ratingsAverage, backend.statistics.ratingsCount, backend.statistics.status));
        }
        DaoProvider.getVintageDao().insertOrReplace(vintage);
        return vintage;
    }

    /** Stores each vintage the backend sent and gives back the stored rows, in the same order. */
    public static List<Vintage> saveAll(List<VintageBackend> backends) {
        List<Vintage> vintages = new ArrayList<>();
        for (VintageBackend backend : backends) {
            saveVintage(backend, false);
            vintages.add(DaoProvider.getVintageDao().load(backend.id));
        }
        return vintages;
    }

    /** A vintage's ratings: those the backend sent with it, else the stored ones. */
    public static Statistics getStatistics(VintageBackend backend) {
        return backend.statistics != null ? backend.statistics : getStatistics(backend.id);
    }

    /** A stored vintage's ratings; none (no average) when none are stored. */
    public static Statistics getStatistics(long vintageId) {
        Statistics statistics = new Statistics();
        VintageStatistics stored = DaoProvider.getDaoSession().getVintageStatisticsDao().load(vintageId);
        if (stored != null) {
            statistics.ratingsAverage = stored.getRatings_average();
            statistics.ratingsCount = stored.getRatings_count();
            statistics.status = stored.getStatus();
        }
        return statistics;
    }

    /** The backend gives image addresses without a scheme ("//host/path"): they are https. */
    public static Uri toUri(String location) {
        return Uri.parse(location.startsWith("//") ? "https:" + location : location);
    }

    /** The same for an address already parsed. */
    public static Uri toUri(Uri location) {
        return toUri(location.toString());
    }

    /** A listed vintage's picture: its label's location; null without one. */
    public static Uri getImageUri(VintageBackend backend) {
        return backend.image != null && backend.image.location != null ? toUri(backend.image.location) : null;
    }

    /** A listed vintage's wine name with its year. */
    public static String getName(VintageBackend backend) {
        String name = backend.wine != null ? backend.wine.name : "";
        return TextUtils.isEmpty(backend.year) ? name : name + " " + backend.year;
    }

    /** The region of a listed vintage's stored wine; null when it is not known. */
    public static String getRegionName(VintageBackend backend) {
        Wine wine = DaoProvider.getDaoSession().getWineDao().load(backend.wine != null ? backend.wine.id : backend.wine_id);
        Region region = wine != null && wine.getRegion_id() != null ? DaoProvider.getRegionDao().load(wine.getRegion_id()) : null;
        return region != null ? region.getName() : null;
    }

    /** Stores explore's matches in one transaction, then their prices: a match's row opens the wine's page, which reads them. */
    public static void saveMatches(ExploreResult result) {
        DaoProvider.getDaoSession().runInTx(() -> result.matches.forEach(match -> saveVintage(match.vintage, false)));
        PriceAvailabilityHelper.buildExploreData(result, true);
    }

    /** A stored match's row: its wine's name with its year; a tap opens the wine's page. */
    public static void showMatch(TextView row, FragmentActivity activity, MatchBackend match) {
        row.setText(getName(match.vintage));
        row.setOnClickListener(v -> openPriceDetails(activity, DaoProvider.getVintageDao().load(match.vintage.id)));
    }

    /** Opens the wine page of a vintage, where its prices are. */
    public static void openPriceDetails(FragmentActivity activity, Vintage vintage) {
        activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.WineDetailActivity")
                .putExtra("VINTAGE_ID", vintage.getId()));
    }
}
