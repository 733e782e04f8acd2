/*
 * Checks that ViewPostCallback inserts a band's result into ResultsAdapter at the index it was
 * given, keyed by the band's type, and that the row displays the result text. Once the list no
 * longer has the adapter attached, a later result is not inserted.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.AdapterContext;
import app.market.band.CellarBandSection;
import tracking.ItemAction;

@RunWith(RobolectricTestRunner.class)
public class ViewPostCallbackTest {
    @Test
    public void aBandResultIsInsertedAtItsPositionUnderTheBandTypeAndDroppedOnceDetached() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CellarBandSection band = new CellarBandSection(new AdapterContext(), activity);
        ResultsAdapter adapter = new ResultsAdapter();
        // Two entries, so index 1 falls between them.
        adapter.insert(0, ItemAction.EXPLORE, "first");
        adapter.insert(1, ItemAction.EXPLORE, "last");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // The count is checked only after the main looper is idled, which allows for the insert
        // being posted rather than applied at once.
        new ViewPostCallback(adapter, 1, band).onResult("Top picks");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        // Each entry pairs a type with its content; the inserted one carries the band's type.
        assertEquals(band.getType(), adapter.items.get(1).first);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The list has to be laid out first or it has no holder for position 1.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        assertEquals("Top picks", ((TextView) row.itemView).getText().toString());

        // Detaching the adapter is what makes the later result be dropped: the count stays at 3.
        list.setAdapter(null);
        new ViewPostCallback(adapter, 0, band).onResult("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
    }
}
