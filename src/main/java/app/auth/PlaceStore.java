package app.auth;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.jsonModels.PlaceBackend;

import database.DaoProvider;

/** Keeps the places the backend sends in the local database. */
public final class PlaceStore {
    private PlaceStore() {
    }

    /**
     * Stores the place, found again by its backend id, and gives the backend object the stored
     * row's local id. With overwrite false a place already stored keeps its name.
     */
    public static void save(PlaceBackend backend, boolean overwrite) {
        Place place = backend.id == null ? null : DaoProvider.getPlaceDao().queryBuilder().where(PlaceDao.Properties.Id.eq(backend.id)).limit(1).unique();
        if (place == null) {
            place = new Place(null, backend.id, backend.name);
            DaoProvider.getPlaceDao().insert(place);
        } else if (overwrite) {
            place.setName(backend.name);
            DaoProvider.getPlaceDao().update(place);
        }
        backend.setLocal_id(place.getLocal_id());
    }
}
