package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import soltator.web.app.R;
import ui.WineListAdapter;
import ui.WineListItem;

/** The user's wishlist, as the profile's wishlist tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyWishlistActivityTest {
    @Test
    public void aRowsMenuTakesTheWineOffTheWishlist() throws Exception {
        BackendServer.start();
        long me = TestUsers.signInNewSetCurrent().id;
        UserVintage wished = wish(me, 3L, "Reserva");
        MyWishlistActivity screen = Robolectric.buildActivity(MyWishlistActivity.class, new Intent().putExtra("arg_user_id", me)).setup().get();
        RecyclerView list = screen.findViewById(R.id.wine_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        WineListItem row = (WineListItem) list.findViewHolderForAdapterPosition(0);
        assertEquals("Reserva 2018", row.wineNameText.getText().toString());

        // The row's menu holds the wishlist's one removal entry.
        row.menuButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        assertEquals(1, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertNull(DaoProvider.getUserVintageDao().load(wished.getLocal_id()).getWishlisted_at());
        assertEquals(0, screen.listAdapter.getItemCount());
    }

    /** The search box keeps the wines whose name holds the typed text; a pull reloads the list with the text applied again. */
    @Test
    public void theSearchBoxFiltersTheWinesAndAPullKeepsItApplied() throws Exception {
        BackendServer.start();
        long me = TestUsers.signInNewSetCurrent().id;
        wish(me, 3L, "Reserva");
        wish(me, 4L, "Rioja");
        MyWishlistActivity screen = Robolectric.buildActivity(MyWishlistActivity.class, new Intent().putExtra("arg_user_id", me)).setup().get();
        ((SearchView) screen.findViewById(R.id.wine_list_search)).setQuery("rioj", false);
        assertEquals("rioj", screen.searchQuery);
        assertEquals(1, rowsOnceFiltered(screen, 1));
        assertEquals("Rioja 2018", WineListAdapter.nameOf(screen.listAdapter.shown.get(0)));

        wish(me, 5L, "Rioja Alta");
        // A pull ends in the refresh listener once its spinner settles, an animation that runs only on a drawn screen.
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(screen.findViewById(R.id.wine_list_refresh))).onRefresh();
        assertEquals(2, rowsOnceFiltered(screen, 2));
    }

    /** A wine on the user's wishlist, stored as the phone keeps it. */
    private static UserVintage wish(long userId, long vintageId, String wineName) {
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(vintageId + 100, wineName, null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(vintageId, vintageId + 100, "2018", null, null));
        UserVintage wished = new UserVintage();
        wished.setUser_id(userId);
        wished.setVintage_id(vintageId);
        wished.setWishlisted_at(new Date());
        DaoProvider.getUserVintageDao().insert(wished);
        return wished;
    }

    /** The rows that the list shows once its filter has given the expected count (the filter works off the main thread). */
    private static int rowsOnceFiltered(MyWishlistActivity screen, int expected) throws InterruptedException {
        for (int i = 0; i < 250 && screen.listAdapter.getItemCount() != expected; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return screen.listAdapter.getItemCount();
    }
}
