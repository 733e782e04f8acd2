/*
 * Opens the filter picker with two grapes, one of which has no wines. It checks that a row with
 * wines is picked at once, while the empty one is added to the result only after its confirmation
 * dialog.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.fragments.FilterTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterSelectActivityTest {

    @Test
    public void aChoiceWithNoWinesIsPickedOnlyOnceConfirmed() {
        // The names, values and counts arrays are parallel, so Syrah (value "2") has 0 wines.
        Intent intent = new Intent().putExtra("filter_type", "Grapes").putExtra("multi_select", true)
                .putExtra("names", new String[]{"Malbec", "Syrah"}).putExtra("values", new String[]{"1", "2"})
                .putExtra("counts", new int[]{3, 0});
        FilterSelectActivity activity = Robolectric.buildActivity(FilterSelectActivity.class, intent).setup().get();
        FilterTypeFragment fragment = (FilterTypeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // Malbec has 3 wines, so the tap needs no dialog and the result holds "1" at once.
        rowAt(fragment, 0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("1"), org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringArrayListExtra("values"));

        rowAt(fragment, 1).performClick();
        // Tapping the empty Syrah opens a confirmation and leaves the result unchanged until it is
        // accepted.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("1"), org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringArrayListExtra("values"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the dialog's click handler runs before the result is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("1", "2"), org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringArrayListExtra("values"));
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. A fixed 1080×1920
     * size makes the rows exist so they can be clicked.
     */
    private static View rowAt(FilterTypeFragment fragment, int position) {
        View list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
