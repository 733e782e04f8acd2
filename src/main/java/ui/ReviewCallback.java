/*
 * Handles the result of the review fetch that UserVintageAdapter starts for a list row. On a
 * successful response it copies the review's activity id into the row's backend object and, when
 * the row's community view still carries a tag, shows the statistics view and binds the like and
 * comment counts. The adapter passed to the constructor is not kept.
 */
package ui;

import android.view.View;

import binders.WineListItemBinder;

import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ReviewCallback implements Callback<ReviewBackend> {
    public final UserVintageUnifiedBackend backend;
    public final WineListItem holder;

    public ReviewCallback(final UserVintageAdapter ap, final UserVintageUnifiedBackend backend, final WineListItem holder) {
        this.backend = backend;
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<ReviewBackend> call, Response<ReviewBackend> response) {
        // Non-2xx responses fall through and change nothing, just as failures do.
        if (response.isSuccessful()) {
            ReviewBackend review = response.body();
            backend.activityId = review.activity.id;
            // UserVintageAdapter sets this tag before it enqueues the request, so rows bound
            // without a community row are not given statistics.
            if (holder.communityRow.getTag() != null) {
                holder.statisticsView.setVisibility(View.VISIBLE);
                WineListItemBinder.bindStatistics(review.activity.statistics.getLikes_count(), review.activity.statistics.getComments_count(), holder.statisticsView);
            }
        }
    }

    @Override
    public void onFailure(Call<ReviewBackend> call, Throwable t) {
        // Failures are ignored.
    }
}
