/*
 * Opens AddToCollectionDialog for vintage 3 and clicks its list items: index 1 wishes for the
 * wine, index 2 cellars it and index 0 rates it. The vintage is inserted before the first choice,
 * and the wish has to run first because it creates the user's row for the vintage, whose local id
 * the rating screen is later checked to receive. Choices that start screens are read from the
 * activity's shadow.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import database.DaoProvider;

/** Adding a wine to the collection: rate it, wish for it, or cellar it. */
@RunWith(RobolectricTestRunner.class)
public class AddToCollectionDialogTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Each call shows a new dialog, clicks the item at the given index and idles the main looper
     * so work posted by the click finishes before the checks.
     */
    private void choose(int action) {
        AddToCollectionDialog dialog = new AddToCollectionDialog(activity);
        dialog.setVintageId(3L);
        dialog.show();
        shadowOf(dialog.dialog.getListView()).performItemClick(action);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aWineIsWishedForCellaredOrRatedAsTheUsersOwn() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        choose(1);
        // Querying by vintage id with unique finds the single user row that the wish created or
        // updated.
        UserVintage wine = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(3L)).unique();
        assertNotNull(wine.getWishlisted_at());

        choose(2);
        Intent cellar = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCellarActivity.class.getName(), cellar.getComponent().getClassName());
        // The cellar screen receives the vintage id, not the user row's local id.
        assertEquals(3L, cellar.getLongExtra("VINTAGE_ID", 0));

        choose(0);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.DecimalReviewActivity", review.getComponent().getClassName());
        // Rating opens the review screen for the same user row the wish produced, identified by
        // its local id.
        assertEquals((long) wine.getLocal_id(), review.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
    }
}
