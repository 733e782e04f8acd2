/*
 * Checks the band of recently scanned wines. It is built from stored user vintages and holds one
 * row, whose inner list has a card per scan showing wine, winery and the user's rating. A rate
 * button is visible only on unrated scans. The stored rows chain by id: winery 1, wine 2 of that
 * winery, vintage 3 of that wine, and review 5 with rating 4.2.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import adapters.AdapterHost;
import app.merchandising.BandViewHolders;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class RecentlyScannedBandTest {
    /**
     * Stores a user vintage of vintage 3 under the given local id, linked to a review or to none.
     * It then reloads the row so the band gets it as the DAO keeps it.
     */
    private static UserVintage scanned(long localId, Long reviewId) {
        UserVintage userVintage = new UserVintage();
        userVintage.setLocal_id(localId);
        userVintage.setVintage_id(3L);
        userVintage.setReview_id(reviewId);
        DaoProvider.getUserVintageDao().insert(userVintage);
        return DaoProvider.getUserVintageDao().load(localId);
    }

    @Test
    public void showsTheScannedWinesWithTheirRatingAndRatesAnUnratedOne() {
        DaoProvider.getDaoSession().getWineryDao().insert(new Winery(1L, "Casa Alta", null, null, null));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        DaoProvider.getReviewDao().insert(new Review(5L, null, null, null, 4.2f, null, null, null, null, null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two scans go in: local id 10, rated by review 5, and local id 11, with no review.
        RecentlyScannedBand band = new RecentlyScannedBand(new AdapterHost(), Arrays.asList(scanned(10, 5L), scanned(11, null)), activity);
        // The band counts one item. The two scans are items of the inner RecyclerView held by that
        // single row.
        assertEquals(1, band.getItemCount());

        BandViewHolders.BandViewHolder holder = (BandViewHolders.BandViewHolder) band.onCreateViewHolder(new FrameLayout(activity));
        activity.setContentView(holder.itemView);
        // Measuring 1080 wide and laying out gives the inner RecyclerView a size, so it binds its
        // children. Without this layout, findViewHolderForAdapterPosition would have nothing to
        // return.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        holder.itemView.layout(0, 0, 1080, 1920);
        RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder rated = (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) holder.recyclerView.findViewHolderForAdapterPosition(0);
        RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder unrated = (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) holder.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Reserva", rated.wineName.getText().toString());
        assertEquals("Casa Alta", rated.wineryName.getText().toString());
        // The review's 4.2f rating is shown as the text "4.2".
        assertEquals("4.2", rated.yourRating.getText().toString());
        // The rated card hides its button as INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, rated.rateItNowButton.getVisibility());
        assertEquals(View.VISIBLE, unrated.rateItNowButton.getVisibility());

        // The unrated scan's button opens DecimalReviewActivity for that scan's local id, 11.
        unrated.rateItNowButton.performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.DecimalReviewActivity", review.getComponent().getClassName());
        assertEquals(11L, review.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
    }
}
