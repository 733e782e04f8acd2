/*
 * Hosts the market fragment in a bare FragmentActivity, backed by the in-process BackendServer. It
 * checks which style bands are suggested, from the user's local cellar history and from other
 * users' taste signals. The server starts once per class. Before each test its signals are cleared
 * and three wine styles, ids 1 to 3, are stored locally so that band titles can show their names.
 * open() waits on the LOADER executor and drains the main looper before it measures the list and
 * reads it.
 */
package com.soltator.marketsection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.adapters.AdapterContext;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;

/** The market page of the home pager: its bands load and open the style pages. */
@RunWith(RobolectricTestRunner.class)
public class MerchandizingFragmentTest {
    /**
     * Kept static so the one server started for the class can have its signals cleared before each
     * test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @Before
    public void styles() {
        // Clearing stops signals sent in one test from shaping another test's suggestions.
        backend.taste.signals.clear();
        for (long id = 1; id <= 3; id++) {
            WineStyle style = new WineStyle();
            style.setId(id);
            // Ids 1, 2 and 3 take the names in array order, at index id − 1.
            style.setName(new String[]{"Bordeaux Red", "Rioja Red", "Chianti"}[(int) id - 1]);
            DaoProvider.getWineStyleDao().insert(style);
        }
    }

    /**
     * Signs in a fresh user, makes it the current user and returns its id.
     */
    private static long signIn() throws Exception {
        UserBackend user = TestUsers.signInNewSetCurrent();
        return user.id;
    }

    private static RecyclerView open() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment fragment = new MerchandizingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Blocks on an empty task submitted to AdapterContext.LOADER, then drains the main looper,
        // giving the load the fragment started time to post its rows.
        AdapterContext.LOADER.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getView().findViewById(R.id.market_list);
        // measure(0, 0) measures with no size limit; the explicit layout then creates view holders
        // for the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aStyleRunningOutInTheCellarIsSuggestedAndOpensItsPage() throws Exception {
        long me = signIn();
        Wine wine = new Wine(10L, "Château Test", null, null, 1L, null, null);
        DaoProvider.getDaoSession().getWineDao().insert(wine);
        DaoProvider.getDaoSession().getVintageDao().insert(new Vintage(100L, 10L, "2015", null, null));
        UserVintage mine = new UserVintage();
        mine.setUser_id(me);
        mine.setVintage_id(100L);
        mine.setCellar_count(1);
        DaoProvider.getUserVintageDao().insert(mine);
        // The cellar history adds 5 bottles and consumes 4, leaving 1, which matches the
        // cellar_count of 1 set above.
        DaoProvider.getDaoSession().getUserCellarDao().insert(new UserCellar(null, 100L, CellarHistoryType.add, 5, new Date()));
        DaoProvider.getDaoSession().getUserCellarDao().insert(new UserCellar(null, 100L, CellarHistoryType.consume, 4, new Date()));

        RecyclerView list = open();

        // Exactly one band comes back: style 1, which the user is almost out of.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bordeaux Red", row(list, 0, R.id.title));
        assertEquals("You're almost out of Bordeaux Red", row(list, 0, R.id.subtitle));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list's context is the host activity, so that activity's shadow records the started
        // page; its "object_id" extra carries style id 1.
        Intent next = shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity();
        assertEquals(StylePageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("object_id", -1));
    }

    @Test
    public void stylesOthersLikedAreSuggestedAsSomethingNew() throws Exception {
        // Two different users each send a positive regional style signal, the first for style 3
        // and the second for style 2. The second user stays current for open().
        signIn();
        ApiClient.getInstance().getService().sendSignal(new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_POS, 3L, null)).execute();
        signIn();
        ApiClient.getInstance().getService().sendSignal(new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_POS, 2L, null)).execute();

        RecyclerView list = open();

        // Only style 3, liked by the other user, is suggested; style 2, which the current user
        // sent, is not.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chianti", row(list, 0, R.id.title));
    }
}
