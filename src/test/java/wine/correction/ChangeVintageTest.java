/*
 * Walks the correction of a user's wine vintage across three screens. EditWineActivity opens
 * EditWineSearchActivity, which lists the wine's other vintages. Picking one opens
 * ChangeWineConfirmationActivity, which asks the backend for that vintage and relinks the user's
 * scan. Before each test the backend starts, a new user signs in, and a wine is stored with
 * vintages 2015 and 2016, a user vintage on 2015 and a pending correction. The other cases check a
 * confirmation that shows the backend's copy, a search that closes when the backend lacks the user
 * vintage, and an unknown vintage that changes nothing.
 */
package wine.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.usercorrections.activities.EditWineSearchActivity;

import database.DaoProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** Correcting the vintage of a wine of the user: from its edit screen, through the vintage list and the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ChangeVintageTest {
    /**
     * The nanosecond clock modulo 10^9 gives a fresh id per test instance. ID is the 2015 vintage
     * and ID + 1 the 2016 one.
     */
    private final long ID = System.nanoTime() % 1000000000L;
    private BackendServer backend;
    private UserVintage userVintage;
    private long me;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        me = user.id;
        Wine wine = new Wine();
        wine.setName("Barolo");
        DaoProvider.getDaoSession().getWineDao().insert(wine);
        // Both vintages use the id the wine insert filled in, so they belong to the same wine.
        DaoProvider.getVintageDao().insert(new Vintage(ID, wine.getId(), "2015", null, null));
        DaoProvider.getVintageDao().insert(new Vintage(ID + 1, wine.getId(), "2016", null, null));
        userVintage = new UserVintage();
        userVintage.setVintage_id(ID);
        DaoProvider.getUserVintageDao().insert(userVintage);
        // The correction is keyed by the user vintage's local id and holds the year 2014. The
        // first test expects it deleted once the change goes through.
        DaoProvider.getDaoSession().getCorrectionsDao().insert(new Corrections(userVintage.getLocal_id(), "2014", null, null, null, null));
    }

    private Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPickedVintageIsLinkedAndTheEditScreenOpensAgain() throws Exception {
        JsonObject known = new JsonObject();
        known.addProperty("id", ID + 1);
        // A wine_id of 0 differs from the stored wine's id. The check further down still requires
        // both stored vintages to share one wine.
        known.addProperty("wine_id", 0);
        backend.wines.vintages.put(ID + 1, known);

        EditWineActivity edit = Robolectric.buildActivity(EditWineActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditWineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())).setup().get();
        edit.findViewById(R.id.change_wine).performClick();
        EditWineSearchActivity search = Robolectric.buildActivity(EditWineSearchActivity.class, next(edit)).setup().get();
        ListView list = search.findViewById(R.id.vintage_list);
        // Only one row appears, since the current vintage 2015 is left out. That leaves 2016,
        // labelled with the wine name and year.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Barolo 2016", list.getAdapter().getItem(0));
        // A null view at row 0 is enough to fire the list's item listener, as a tap would.
        list.performItemClick(null, 0, 0);

        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class, next(search)).setup().get();
        assertEquals("Barolo 2015", ((TextView) confirm.findViewById(R.id.current_wine)).getText().toString());
        confirm.findViewById(R.id.confirm_change).performClick();
        // vintageCall is non-null while the backend request runs. The loop idles for up to about
        // five seconds until the callback clears it.
        for (int i = 0; i < 250 && confirm.vintageCall != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(confirm.isFinishing());
        UserVintage stored = DaoProvider.getUserVintageDao().load(userVintage.getLocal_id());
        assertEquals(Long.valueOf(ID + 1), stored.getVintage_id());
        assertEquals(DaoProvider.getVintageDao().load(ID).getWine_id(), DaoProvider.getVintageDao().load(ID + 1).getWine_id());
        // The pending correction is deleted once the vintage has changed.
        assertNull(DaoProvider.getDaoSession().getCorrectionsDao().load(userVintage.getLocal_id()));

        // Advancing the looper clock by 500 ms runs delayed work. Only after that is the edit
        // screen found started again, with the changed and from-search flags.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent reopened = next(confirm);
        assertEquals(EditWineActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(reopened.getBooleanExtra("arg_wine_changed", false));
        assertTrue(reopened.getBooleanExtra("FROM_SEARCH", false));
    }

    /**
     * This is the waiting loop from above with the condition passed in: at most 250 rounds of 20
     * ms, stopping early once the condition holds. A timeout does not fail here; the assertion
     * that follows decides.
     */
    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theConfirmationShowsTheWineAsTheBackendHasIt() throws Exception {
        JsonObject backendVintage = new JsonObject();
        backendVintage.addProperty("id", ID + 1);
        backend.wines.vintages.put(ID + 1, backendVintage);
        JsonObject mine = new JsonObject();
        mine.addProperty("id", ID);
        mine.addProperty("user_id", me);
        mine.addProperty("vintage_id", ID + 1);
        // The backend's user vintage ID already points at vintage ID + 1, while the local row
        // still has ID. Setting the local server id to ID ties the two together.
        backend.wines.userVintages.put(ID, mine);
        userVintage.setId(ID);
        userVintage.update();

        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeWineConfirmationActivity.class)
                        .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()).putExtra("VINTAGE_ID", ID + 1)).setup().get();
        TextView current = confirm.findViewById(R.id.current_wine);
        // Waits until the label ends with 2016, the year of the vintage the backend holds.
        idleUntil(() -> current.getText().toString().endsWith("2016"));
        assertEquals("Barolo 2016", current.getText().toString());
        // The activity's own user vintage also takes the backend's vintage id.
        assertEquals(Long.valueOf(ID + 1), confirm.userVintage.getVintage_id());
    }

    @Test
    public void theSearchGoesBackWhenTheWineCanNotBeHad() throws Exception {
        // The local row now has server id ID, but the backend holds no user vintage under it.
        userVintage.setId(ID);
        userVintage.update();
        EditWineSearchActivity search = Robolectric.buildActivity(EditWineSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditWineSearchActivity.class)
                        .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())).setup().get();
        // progressDialog is cleared when the request ends. The notice is then the latest dialog,
        // and dismissing it must finish the search.
        idleUntil(() -> search.progressDialog == null);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aVintageTheBackendDoesNotKnowLeavesTheWineAsItWas() throws Exception {
        ChangeWineConfirmationActivity confirm = Robolectric.buildActivity(ChangeWineConfirmationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeWineConfirmationActivity.class)
                        .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()).putExtra("VINTAGE_ID", ID + 1)).setup().get();
        // Nothing was put into backend.wines.vintages, so ID + 1 is unknown. The screen still
        // finishes, but the user vintage keeps ID and no next screen is started.
        confirm.findViewById(R.id.confirm_change).performClick();
        for (int i = 0; i < 250 && confirm.vintageCall != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(confirm.isFinishing());
        assertEquals(Long.valueOf(ID), DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getVintage_id());
        assertEquals(null, next(confirm));
    }
}
