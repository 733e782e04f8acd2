package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DaoProvider;

/** The style, grape and region pages on PageDetailBaseActivity: opened by id or by link. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailTest {
    @Before
    public void style() {
        WineStyle style = new WineStyle();
        style.setId(7L);
        style.setName("Napa Valley Cabernet");
        style.setDescription("Full-bodied reds from Napa.");
        DaoProvider.getWineStyleDao().insert(style);
    }

    private static void shows(StylePageDetailActivity page) {
        assertEquals("Napa Valley Cabernet", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Napa Valley Cabernet", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Full-bodied reds from Napa.", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void aStylePageOpensByItsIdOrItsLink() {
        shows(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent().putExtra("object_id", 7L)).setup().get());
        shows(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/styles/7"))).setup().get());
    }

    @Test
    public void aPageWithoutAnIdOrWithAnUnknownOneCloses() {
        assertTrue(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent()).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent().putExtra("object_id", 8L)).setup().get().isFinishing());
    }
}
