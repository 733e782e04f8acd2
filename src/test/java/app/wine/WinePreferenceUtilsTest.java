/*
 * Robolectric tests of WinePreferenceUtils.syncPreferences, which stores a
 * WinePreferenceProfileBackend's three groups for a user as UserWinePreference rows. The stored
 * rows are read back through the DAO ordered by Id. preference() builds each backend entry with
 * objectId set to ten times its id and the first TypeOf constant. One test checks the group, user
 * and fields of the stored rows; the other checks that a sync which throws part-way leaves no rows
 * behind.
 */
package app.wine;

import static org.junit.Assert.assertEquals;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import database.DaoProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Storing the wine preferences that the backend sends for a user. */
@RunWith(RobolectricTestRunner.class)
public class WinePreferenceUtilsTest {
    /**
     * objectId is derived from the id, so that id 4 is expected to be stored with object id 40.
     */
    private static UserWinePreferenceBackend preference(long id, ObjectTypeId typeId) {
        UserWinePreferenceBackend preference = new UserWinePreferenceBackend();
        preference.id = id;
        preference.objectId = id * 10;
        preference.objectTypeId = typeId;
        // The first TypeOf constant is used, whatever it is; no test asserts on typeOf.
        preference.typeOf = TypeOf.values()[0];
        return preference;
    }

    @Test
    public void eachGroupIsStoredForTheUserAndAPreferenceWithoutATypeIsDropped() {
        WinePreferenceProfileBackend profile = new WinePreferenceProfileBackend();
        // Entry 2 has no object type, which is why three rows are stored from four entries.
        profile.interested = Arrays.asList(preference(1, ObjectTypeId.STYLE), preference(2, null));
        profile.uninterested = Collections.singletonList(preference(3, ObjectTypeId.REGION));
        profile.wineTypes = Collections.singletonList(preference(4, ObjectTypeId.GRAPE));
        WinePreferenceUtils.syncPreferences(42, profile);

        List<UserWinePreference> stored = DaoProvider.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .orderAsc(UserWinePreferenceDao.Properties.Id).list();
        assertEquals(3, stored.size());
        assertEquals(WinePreferenceGroup.INTERESTED, stored.get(0).getWinePreferenceGroup());
        assertEquals(WinePreferenceGroup.UNINTERESTED, stored.get(1).getWinePreferenceGroup());
        assertEquals(WinePreferenceGroup.WINE_TYPES, stored.get(2).getWinePreferenceGroup());
        // The user id passed to syncPreferences is stored on each row, here 42.
        assertEquals(Long.valueOf(42), stored.get(2).getUserId());
        assertEquals(ObjectTypeId.GRAPE, stored.get(2).getObjectTypeId());
        assertEquals(Long.valueOf(40), stored.get(2).getObjectId());
    }

    @Test
    public void aFailingGroupKeepsNoneOfTheSync() {
        WinePreferenceProfileBackend profile = new WinePreferenceProfileBackend();
        profile.interested = Collections.singletonList(preference(1, ObjectTypeId.STYLE));
        // A null group makes the sync throw a NullPointerException after the interested group has
        // been handled.
        profile.uninterested = null;
        try {
            WinePreferenceUtils.syncPreferences(42, profile);
        } catch (NullPointerException expected) {
        }
        // No rows are left, so the interested row written before the failure does not survive it.
        assertEquals(0, DaoProvider.getDaoSession().getUserWinePreferenceDao().count());
    }
}
