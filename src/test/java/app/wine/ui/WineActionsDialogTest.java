/*
 * Robolectric tests of the wine actions sheet, which is opened from the wine page's toolbar. The
 * page is opened either on a bare vintage (VINTAGE_ID) or on the user's wine
 * (LOCAL_USER_VINTAGE_ID). openSheet triggers the toolbar item, idles the main looper and returns
 * the fragment tagged "wine_actions". Each test clicks rows and then checks the stored
 * UserVintage, the activities the page started with their extras and request codes, or the labels
 * seen when the sheet is opened again. The helpers mine() and storeAScannedWine share vintage 3,
 * and the backend server is started before each test.
 */
package app.wine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.AddWineActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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

    public static WineActionsDialog openSheet(WineDetailActivity page) {
        // The toolbar item is triggered directly. Idling the main looper afterwards lets the
        // fragment transaction that shows the sheet run before the lookup by tag.
        page.binding.toolbar.getMenu().performIdentifierAction(R.id.wine_actions_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (WineActionsDialog) page.getSupportFragmentManager().findFragmentByTag("wine_actions");
    }

    private static UserVintage mine(long vintageId) {
        // Gives null when the user has no wine of the vintage. greenDAO's unique() fails if more
        // than one row matches, so every test using it also relies on no second row being made.
        return DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(vintageId)).unique();
    }

    /** Vintage 3 and the signed-in user's wine 10 of it, from a label scan. */
    public static void storeAScannedWine() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setVintage_id(3L);
        // The scan time makes this the user's scanned wine, for which the sheet offers to add a
        // new wine.
        scanned.setScanned_at(new java.util.Date());
        // Takes whatever user is current when it is called; one test signs in only after this.
        scanned.setUser_id(com.soltator.CoreApplication.getCurrentUserId());
        DaoProvider.getUserVintageDao().insert(scanned);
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
        // Adding to My Wines stores a user's wine of vintage 3 without putting it on the wishlist.
        assertNotNull(mine(3L));
        assertNull(mine(3L).getWishlisted_at());

        // The sheet is opened again to read its state after the first action.
        sheet = openSheet(page);
        CheckedTextView wishlist = sheet.getDialog().findViewById(R.id.add_to_wishlist);
        assertEquals(false, wishlist.isChecked());
        wishlist.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the wishlist row sets the wishlist time on the same user's wine.
        assertNotNull(mine(3L).getWishlisted_at());
        // Open again, the sheet offers to take it off.
        assertEquals(page.getString(R.string.remove_from_wishlist), ((TextView) openSheet(page).getDialog().findViewById(R.id.add_to_wishlist)).getText().toString());
        // The page of the wishlisted wine shows its log's wishlist row, with the row's remove icon.
        WineDetailActivity wished = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", mine(3L).getLocal_id())).setup().get();
        wished.binding.recyclerView.measure(0, 0);
        wished.binding.recyclerView.layout(0, 0, 1080, 1920);
        // Finds the first view with this id in the laid-out page, which is expected to be the
        // action of the wishlist row in the log.
        TextView remove = wished.findViewById(R.id.action);
        assertEquals(page.getString(R.string.remove), remove.getText().toString());
        assertNotNull(remove.getCompoundDrawables()[0]);
    }

    @Test
    public void aScannedWineInMyWinesOffersANewWineAndAsksBeforeItIsRemoved() {
        storeAScannedWine();
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        WineActionsDialog sheet = openSheet(page);
        TextView report = sheet.getDialog().findViewById(R.id.report_incorrect_info);
        assertEquals(android.view.View.VISIBLE, report.getVisibility());
        // For a scanned wine, the report row reads "add a new wine" instead.
        assertEquals(page.getString(R.string.add_a_new_wine), report.getText().toString());
        TextView myWines = sheet.getDialog().findViewById(R.id.add_to_my_wines);
        assertEquals(page.getString(R.string.remove_from_my_wines), myWines.getText().toString());
        myWines.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing asks first: the question is a dialog fragment tagged "notificationDialog", and
        // the wine is still stored while it is open.
        androidx.fragment.app.DialogFragment question = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("notificationDialog");
        assertNotNull(DaoProvider.getUserVintageDao().load(10L));
        // "Remove": the wine leaves My Wines, and the page opens again on the vintage alone.
        ((AlertDialog) question.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DaoProvider.getUserVintageDao().load(10L));
        Intent again = shadowOf(page).getNextStartedActivity();
        // After removal, the page starts again on vintage 3 alone, and that new page's sheet
        // offers to add the wine once more.
        assertEquals(3L, again.getLongExtra("VINTAGE_ID", 0));
        assertEquals(page.getString(R.string.add_to_my_wines), ((TextView) openSheet(Robolectric.buildActivity(WineDetailActivity.class, again).setup().get())
                .getDialog().findViewById(R.id.add_to_my_wines)).getText().toString());
    }

    @Test
    public void rateThisWineOpensTheReviewEditorOnAWineStoredInMyWines() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // The page was opened on a bare vintage, so rating it first needs a user's wine, which the
        // click stores.
        openSheet(page).getDialog().findViewById(R.id.rate_this_wine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.DecimalReviewActivity", editor.getComponent().getClassName());
        // The vintage was not the user's: a user's wine is stored for it, which the editor rates.
        assertEquals((long) mine(3L).getLocal_id(), editor.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertEquals(3L, editor.getLongExtra("VINTAGE_ID", 0));
        // Like the other rows that open a screen, rating closes the sheet.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("wine_actions"));
    }

    @Test
    public void eachRowOfTheSheetOpensItsScreenForTheUsersScannedWine() throws java.io.IOException {
        storeAScannedWine();
        // Signed in after storing the wine, since the last test below shows that the cellar row
        // starts nothing for a signed-out user.
        app.network.TestUsers.signInNewSetCurrent();
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // Each entry holds a sheet row's id, the screen that row is expected to start and the
        // request code the test expects for it.
        Object[][] rows = {{R.id.add_my_price, AddPriceActivity.class, 7000}, {R.id.add_to_cellar_wrapper, MyCellarActivity.class, 6000}, {R.id.report_incorrect_info, AddWineActivity.class, 2005}};
        for (Object[] row : rows) {
            openSheet(page).getDialog().findViewById((Integer) row[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(((Class<?>) row[1]).getName(), opened.intent.getComponent().getClassName());
            assertEquals(row[2], opened.requestCode);
            Bundle extras = opened.intent.getExtras();
            // AddWineActivity receives the user's wine id under local_wine_id and no VINTAGE_ID,
            // which reads back as 0. The other screens receive LOCAL_USER_VINTAGE_ID 10 and
            // VINTAGE_ID 3.
            assertEquals(10L, extras.getLong(row[1] == AddWineActivity.class ? "local_wine_id" : "LOCAL_USER_VINTAGE_ID"));
            assertEquals(row[1] == AddWineActivity.class ? 0L : 3L, extras.getLong("VINTAGE_ID"));
            assertNull(page.getSupportFragmentManager().findFragmentByTag("wine_actions"));
        }
        // The note row opens the note dialog; its note is stored on the user's wine.
        openSheet(page).getDialog().findViewById(R.id.add_personal_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddEditPersonalNoteDialogFragment note = (AddEditPersonalNoteDialogFragment) page.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
        // The note is typed straight into the dialog's noteText field, then saved with the
        // positive button.
        note.noteText.setText("Open an hour before");
        ((AlertDialog) note.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Open an hour before", DaoProvider.getUserVintageDao().load(10L).getPersonal_note());
        // Once a note is stored, the sheet offers to edit it.
        assertEquals(page.getString(R.string.edit_personal_note), ((TextView) openSheet(page).getDialog().findViewById(R.id.add_personal_note)).getText().toString());
        // Resets the client after the signed-in test.
        app.network.ApiClient.reset();
    }

    @Test
    public void offlineThePlaceRowOpensTheOfflinePlaceScreenAndASignedOutUserGetsNoCellar() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // After the reset the user is signed out, so the cellar row only closes the sheet and
        // starts no screen.
        app.network.ApiClient.reset();
        openSheet(page).getDialog().findViewById(R.id.add_to_cellar_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("wine_actions"));

        // With no active network, the place row opens the offline place screen instead of the
        // online one.
        shadowOf((android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openSheet(page).getDialog().findViewById(R.id.add_place).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScannedAtOfflineActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(3L, opened.intent.getLongExtra("VINTAGE_ID", 0));
        // The offline screen is started with the same request code 14634 that the next test
        // expects for the online place screen.
        assertEquals(14634, opened.requestCode);
    }

    @Test
    public void thePlaceRowsScreenStoresAPickedPlaceAsTheWinesScanLocation() {
        storeAScannedWine();
        // Two places; the search for "bar" matches only the second, "Wine Bar Sol", as the count
        // of 1 checks.
        DaoProvider.getPlaceDao().insert(new Place(null, 70L, "Harbour Cellar"));
        DaoProvider.getPlaceDao().insert(new Place(null, 71L, "Wine Bar Sol"));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        openSheet(page).getDialog().findViewById(R.id.add_place).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(14634, opened.requestCode);
        ScannedAtActivity screen = Robolectric.buildActivity(ScannedAtActivity.class, opened.intent).setup().get();
        screen.searchView.setQuery("bar");
        android.widget.ListView places = screen.findViewById(R.id.scanned_at_places);
        // Robolectric needs populateItems() before the ListView's count and item clicks reflect
        // the adapter.
        shadowOf(places).populateItems();
        assertEquals(1, places.getCount());
        shadowOf(places).performItemClick(0);
        // Picking the place puts its name into the search view.
        assertEquals("Wine Bar Sol", screen.searchView.J1.getText().toString());
        screen.findViewById(R.id.scanned_at_save).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Saving stores the picked place on the user's wine 10, and the sheet then offers to edit
        // the place.
        assertEquals("Wine Bar Sol", DaoProvider.getUserVintageDao().load(10L).getPlace().getName());
        assertEquals(page.getString(R.string.edit_place), ((TextView) openSheet(page).getDialog().findViewById(R.id.add_place)).getText().toString());
    }

    @Test
    public void aPriceGivenForAWineNotInMyWinesIsStoredOnANewUsersWine() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // The page is on a bare vintage, so saving a price must store a new user's wine for it.
        openSheet(page).getDialog().findViewById(R.id.add_my_price).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        AddPriceActivity screen = Robolectric.buildActivity(AddPriceActivity.class, opened).setup().get();
        screen.amountInput.setText("24");
        ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.add_price_toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        assertEquals(24f, mine(3L).getLocal_price().getAmount(), 0);
        // The price comes back to the page, which opens again on the user's wine.
        shadowOf(page).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        page = Robolectric.buildActivity(WineDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(page.getString(R.string.edit_price), ((TextView) openSheet(page).getDialog().findViewById(R.id.add_my_price)).getText().toString());
    }
}
