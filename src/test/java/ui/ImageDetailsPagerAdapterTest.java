/*
 * Checks how MoodImageDetailsActivity pages a wine's pictures: which kinds appear for the extras
 * given, in what order, and which page opens first. Each case builds the activity from an intent
 * and lets the main looper run so the pager has its pages. It then reads the activity's adapter.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.MoodImageDetailsActivity.ImageType;
import com.soltator.databasemanager.vivinomodels.Winery;

import database.DaoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** A wine's pictures, a page each, in a fixed order. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailsPagerAdapterTest {
    private static MoodImageDetailsActivity open(Intent intent) {
        MoodImageDetailsActivity activity = Robolectric.buildActivity(MoodImageDetailsActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the pager's fragments exist and its current
        // item is set before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheWineryPageAfterTheBottleShot() {
        // Winery 8 is stored first so that the winery page can show its name as a caption.
        DaoProvider.getDaoSession().getWineryDao().insert(new Winery(8L, "Vietti", null, null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodImageDetailsActivity.class)
                .putExtra("bottle_shot_image", Uri.parse("https://example.org/bottle.png"))
                .putExtra("winery_id", 8L).putExtra("image_type", ImageType.WINERY_IMAGE.name());
        MoodImageDetailsActivity activity = open(intent);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(2, activity.adapter.getItemCount());
        // With a bottle shot and a winery there are two pages. Asking for the winery image type
        // opens page 1, the one after the bottle shot.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, so
        // "f1" is the winery page here.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("Vietti", ((TextView) page.requireView().findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void eachKindOfPictureHasItsPlaceInTheOrder() {
        ImageDetailsPagerAdapter all = open(new Intent(RuntimeEnvironment.getApplication(), MoodImageDetailsActivity.class)
                .putExtra("bottle_shot_image", Uri.parse("https://example.org/b.png")).putExtra("user_label_uri", Uri.parse("https://example.org/l.png"))
                .putExtra("region_id", 3L).putExtra("winery_id", 8L)).adapter;
        assertEquals(ImageType.USER_SCAN, all.typeAt(0));
        assertEquals(ImageType.PERFECT_BOTTLE, all.typeAt(1));
        assertEquals(ImageType.REGION, all.typeAt(2));
        // In both intents the value for the winery kind equals the index the winery page takes
        // after the kinds ahead of it. It is 3 after scan, bottle and region, and 1 after the
        // bottle alone.
        assertEquals(3, all.countOfType(ImageType.WINERY_IMAGE));
        ImageDetailsPagerAdapter noRegion = open(new Intent(RuntimeEnvironment.getApplication(), MoodImageDetailsActivity.class)
                .putExtra("bottle_shot_image", Uri.parse("https://example.org/b.png")).putExtra("winery_id", 8L)).adapter;
        assertEquals(1, noRegion.countOfType(ImageType.WINERY_IMAGE));
    }
}
