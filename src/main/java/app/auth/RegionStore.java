/*
 * Copies a region the backend sends into the local region table by backend id, creating the row
 * when absent.
 */
package app.auth;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import database.DaoProvider;

/** Keeps a region the backend sends in the local table, by id. */
public final class RegionStore {
    public static void save(RegionBackend backend) {
        // A null region is skipped without touching the table.
        if (backend == null) {
            return;
        }
        Region region = DaoProvider.getRegionDao().load(backend.id);
        if (region == null) {
            region = new Region();
            region.setId(backend.id);
        }
        // Name and country are always replaced with the backend's values, even null ones; other
        // stored fields of a reused row stay.
        region.setName(backend.name);
        region.setCountry(backend.country);
        DaoProvider.getRegionDao().insertOrReplace(region);
    }
}
