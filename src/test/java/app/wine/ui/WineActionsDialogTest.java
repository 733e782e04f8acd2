package app.wine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DaoProvider;
import soltator.web.app.R;

/** The wine page's toolbar action opens the wine actions sheet; its rows store the user's wine. */
@RunWith(RobolectricTestRunner.class)
public class WineActionsDialogTest {
    /** The page calls the backend: its stand-in is started first, so the client points at it. */
    @org.junit.Before
    public void startTheBackend() throws java.io.IOException {
        backend.BackendServer.start();
    }

    private static WineActionsDialog openSheet(WineDetailActivity page) {
        page.binding.toolbar.getMenu().performIdentifierAction(R.id.wine_actions_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (WineActionsDialog) page.getSupportFragmentManager().findFragmentByTag("wine_actions");
    }

    private static UserVintage mine(long vintageId) {
        return DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(vintageId)).unique();
    }

    @Test
    public void theSheetAddsTheWineToMyWinesThenToTheWishlist() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        WineActionsDialog sheet = openSheet(page);
        TextView myWines = sheet.getDialog().findViewById(R.id.add_to_my_wines);
        assertEquals(page.getString(R.string.add_to_my_wines), myWines.getText().toString());
        myWines.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mine(3L));
        assertNull(mine(3L).getWishlisted_at());

        sheet = openSheet(page);
        CheckedTextView wishlist = sheet.getDialog().findViewById(R.id.add_to_wishlist);
        assertEquals(false, wishlist.isChecked());
        wishlist.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mine(3L).getWishlisted_at());
        // Open again, the sheet offers to take it off.
        assertEquals(page.getString(R.string.remove_from_wishlist), ((TextView) openSheet(page).getDialog().findViewById(R.id.add_to_wishlist)).getText().toString());
    }

    @Test
    public void aScannedWineInMyWinesOffersANewWineAndAsksBeforeItIsRemoved() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setVintage_id(3L);
        scanned.setScanned_at(new java.util.Date());
        DaoProvider.getUserVintageDao().insert(scanned);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        WineActionsDialog sheet = openSheet(page);
        TextView report = sheet.getDialog().findViewById(R.id.report_incorrect_info);
        assertEquals(android.view.View.VISIBLE, report.getVisibility());
        assertEquals(page.getString(R.string.add_a_new_wine), report.getText().toString());
        TextView myWines = sheet.getDialog().findViewById(R.id.add_to_my_wines);
        assertEquals(page.getString(R.string.remove_from_my_wines), myWines.getText().toString());
        myWines.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("notificationDialog"));
        assertNotNull(DaoProvider.getUserVintageDao().load(10L));
    }

    @Test
    public void rateThisWineOpensTheReviewEditorOnAWineStoredInMyWines() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        openSheet(page).getDialog().findViewById(R.id.rate_this_wine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.DecimalReviewActivity", editor.getComponent().getClassName());
        // The vintage was not the user's: a user's wine is stored for it, which the editor rates.
        assertEquals((long) mine(3L).getLocal_id(), editor.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertEquals(3L, editor.getLongExtra("VINTAGE_ID", 0));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("wine_actions"));
    }
}
