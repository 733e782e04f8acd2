package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import adapters.AdapterHost;
import app.merchandising.BandViewHolders;
import app.vintage.cards.NoWinerySection;
import database.DaoProvider;
import ui.RecentlyScannedBand;

/** A wine row elsewhere (the profile's recently scanned wines) opens the wine page. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailActivityTest {
    @Test
    public void aScannedWineOpensItsPage() {
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setVintage_id(3L);
        DaoProvider.getUserVintageDao().insert(scanned);
        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentlyScannedBand band = new RecentlyScannedBand(new AdapterHost(), Collections.singletonList(DaoProvider.getUserVintageDao().load(10L)), profile);
        BandViewHolders.BandViewHolder holder = (BandViewHolders.BandViewHolder) band.onCreateViewHolder(new FrameLayout(profile));
        profile.setContentView(holder.itemView);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        holder.itemView.layout(0, 0, 1080, 1920);
        holder.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(profile).getNextStartedActivity();
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, intent).setup().get();
        assertEquals(10L, (long) page.userVintage.getLocal_id());
        assertEquals("Reserva", page.binding.toolbar.getTitle().toString());
        assertEquals("2018", page.binding.toolbar.getSubtitle().toString());
        // A wine with no known winery gets the no-winery card.
        assertEquals(1, page.adapter.sections.size());
        assertTrue(page.adapter.sections.get(0) instanceof NoWinerySection);
    }
}
