package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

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
import ui.WineListItem;

/** The user's wishlist, as the profile's wishlist tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyWishlistActivityTest {
    @Test
    public void aRowsMenuTakesTheWineOffTheWishlist() throws Exception {
        BackendServer.start();
        long me = TestUsers.signInNewSetCurrent().id;
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage wished = new UserVintage();
        wished.setUser_id(me);
        wished.setVintage_id(3L);
        wished.setWishlisted_at(new Date());
        DaoProvider.getUserVintageDao().insert(wished);
        MyWishlistActivity screen = Robolectric.buildActivity(MyWishlistActivity.class, new Intent().putExtra("arg_user_id", me)).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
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
}
