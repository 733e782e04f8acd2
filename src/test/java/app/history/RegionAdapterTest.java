/*
 * Checks that tapping a country row in RegionAdapter shows its regions below it, sorted by name,
 * and that a second tap hides them along with any sub-regions opened under them. Regions come from
 * the region DAO for country "fr": two top-level ones and one under Loire. Each tap lays the list
 * out, clicks the first row and reads the names of the visible items.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.history.RegionAdapter.RegionItem;
import database.DaoProvider;
import stats.RegionSummary;

@RunWith(RobolectricTestRunner.class)
public class RegionAdapterTest {
    /**
     * Scratch list cleared on each tap; tapCountry returns a copy so one call's result is not
     * changed by the next.
     */
    private final List<String> names = new ArrayList<>();

    /**
     * Builds the region's summary with country "fr", and sets the item's position, which the test
     * reads back as the number of rows opened under it.
     */
    private static RegionItem item(int type, long id, RegionItem parent, String name, int shown) {
        RegionItem item = new RegionItem(type, id, parent, 0, new RegionSummary(id, name, 0f, 0, TypeOf.INFERRED, "fr", id));
        item.position = shown;
        return item;
    }

    /**
     * The list is measured and laid out at 1080 by 1920 so it creates view holders; the tap is
     * always on adapter position 0, the first country, and the main looper is idled before the
     * visible items are read.
     */
    private List<String> tapCountry(RegionAdapter adapter, RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        names.clear();
        adapter.visibleItems.forEach(i -> names.add(i.region.name));
        return new ArrayList<>(names);
    }

    @Test
    public void aCountrysTapShowsItsRegionsByNameAndHidesThemWithTheSubRegionsOpenUnderThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Loire and Alsace have no parent, so they are France's regions; Sancerre's parent is
        // Loire's id 11, so it is not listed when France opens.
        DaoProvider.getRegionDao().insert(new Region(11L, "Loire", "fr", null, 0));
        DaoProvider.getRegionDao().insert(new Region(12L, "Alsace", "fr", null, 2));
        DaoProvider.getRegionDao().insert(new Region(13L, "Sancerre", "fr", 11L, 0));
        RegionAdapter adapter = new RegionAdapter(activity, new ArrayList<>());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        RegionItem france = item(1, 1, null, "France", 0);
        // setRegions replaces the empty starting list with the two countries, each with position
        // 0.
        adapter.setRegions(List.of(france, item(1, 2, null, "Italy", 0)));
        adapter.notifyDataSetChanged();

        // Alsace comes before Loire although Loire was inserted first, so the regions are ordered
        // by name; France's position becomes 2, one for each region shown.
        assertEquals(List.of("France", "Alsace", "Loire", "Italy"), tapCountry(adapter, list));
        assertEquals(2, france.position);

        // Alsace's own sub-regions are open under it: collapsing France takes them too.
        RegionItem alsace = adapter.getItemAt(1);
        // Marks Alsace as having one row open under it, matching the single sub-region inserted
        // next.
        alsace.position = 1;
        // Inserted directly below Alsace in both lists, with Alsace as parent, and announced to
        // the list so its rows match.
        adapter.allItems.add(2, item(3, 20, alsace, "Bas-Rhin", 0));
        adapter.visibleItems.add(2, adapter.allItems.get(2));
        adapter.notifyItemInserted(2);
        // Collapsing France removes Alsace, its sub-region and Loire, three rows, leaving the two
        // countries; France's position goes back to 0.
        assertEquals(List.of("France", "Italy"), tapCountry(adapter, list));
        assertEquals(0, france.position);
    }
}
