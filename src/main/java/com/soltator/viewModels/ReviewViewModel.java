/*
 * Keeps the state of the screen for writing a review: LiveData for the vintage, the user's copy,
 * rating, note, place, price and per-target toggles. Given saved-state extras, the constructor
 * reads the ids, rating and forced flag, and hands them with this model to a ReviewUpdateTask on a
 * background pool. updateScanLocation copies the selected place onto the user vintage, saves it,
 * and queues a set or clear command on actionQueue, which must be assigned first.
 */
package com.soltator.viewModels;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.soldanor.ReviewUpdateTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actions.ClearScanLocationCommand;
import actions.SetScanLocationCommand;

import app.commands.CommandQueue;

import ui.ReviewAdapter;

import analytics.Analytics;

public class ReviewViewModel extends ViewModel {
    //region write review

    public final MutableLiveData<UserVintage> userVintage = new MutableLiveData<>();
    /** The review's text as the editor last held it. */
    public final MutableLiveData<String> reviewText = new MutableLiveData<>();
    public final MutableLiveData<Vintage> vintage = new MutableLiveData<>();
    public final MutableLiveData<LabelScan> labelScan = new MutableLiveData<>();

    public final MutableLiveData<Float> rating = new MutableLiveData<>();
    public final MutableLiveData<String> note = new MutableLiveData<>("");
    /** Whether the user's note on the wine is shown. */
    public final MutableLiveData<Boolean> showNote = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forcedNewRating = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isEditing = new MutableLiveData<>(false);
    public final MutableLiveData<Long> scanId = new MutableLiveData<>();
    public final MutableLiveData<Place> place = new MutableLiveData<>();
    public final MutableLiveData<Price> price = new MutableLiveData<>();
    /**
     * Starts as an immutable empty list, so replace the value instead of adding to it.
     */
    public final MutableLiveData<List<Long>> selectedIds = new MutableLiveData<>(Collections.emptyList());
    /**
     * Starts as a mutable empty map that setRated changes in place.
     */
    public final MutableLiveData<Map<ReviewAdapter.ShareTarget, Boolean>> categoryRatings = new MutableLiveData<>(new HashMap());
    public final MutableLiveData<ReviewCallback> listener = new MutableLiveData<>();

    //endregion

    public final MutableLiveData<Intent> intent = new MutableLiveData<>();

    public ReviewViewModel(SavedStateHandle extras) {
        // A new cached pool per model; it gets work only when extras are present.
        ExecutorService executorService = Executors.newCachedThreadPool();
        if (extras != null) {
            // Each key is read only if present, so a missing key gives null, or FALSE for
            // forced_new_rating. A stored value of another type makes the cast throw
            // ClassCastException.
            Long extraScanId = extras.contains("LOCAL_USER_VINTAGE_ID") ? (Long) extras.get("LOCAL_USER_VINTAGE_ID") : null;
            Long extraLabelId = extras.contains("local_label_id") ? (Long) extras.get("local_label_id") : null;
            Long extraVintageId = extras.contains("VINTAGE_ID") ? (Long) extras.get("VINTAGE_ID") : null;
            Float extraRating = extras.contains("rating") ? (Float) extras.get("rating") : null;
            Boolean reviewDirectly = extras.contains("forced_new_rating") ? (Boolean) extras.get("forced_new_rating") : Boolean.FALSE;

            // Runs the loading off the calling thread; the task gets this model together with the
            // values read above.
            executorService.execute(new ReviewUpdateTask(this, extraScanId, extraLabelId, extraVintageId, extraRating, reviewDirectly, 1));
        }
    }

    public final MutableLiveData<Boolean> showRatings = new MutableLiveData<>(true);

    //region categories

    public boolean isRated(ReviewAdapter.ShareTarget target) {
        // A null map and a target with no entry both count as not rated.
        return categoryRatings.getValue() != null && Boolean.TRUE.equals(categoryRatings.getValue().get(target));
    }

    public void setRated(ReviewAdapter.ShareTarget target, boolean rated) {
        // Tracked before the null check, so the event is sent even when the map is null and
        // nothing changes.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", target.label);
        if (categoryRatings.getValue() == null) {
            return;
        }
        // Changes the current map in place, then posts the same instance again so observers are
        // notified. postValue lets this run from any thread.
        categoryRatings.getValue().put(target, rated);
        categoryRatings.postValue(categoryRatings.getValue());
    }

    //endregion

    public boolean saveInProgress;

    public CommandQueue actionQueue;

    //region store

    public final void updateScanLocation(UserVintage userVintage) {
        // Compares by reference, so it returns when both hold the same Place object or both are
        // null. Equal but distinct objects still go on.
        if (userVintage == null || userVintage.getPlace() == place.getValue()) {
            return;
        }

        // With no selected place the location id becomes null, which leads to the clear command
        // below.
        Long placeId = place.getValue() != null ? place.getValue().getLocal_id() : null;
        userVintage.setScan_location_id(placeId);
        // The local record is saved before the command is queued with the already-updated object.
        userVintage.update();
        if (userVintage.getScan_location_id() != null) {
            // A non-null id queues a set command and null queues a clear one; actionQueue must not
            // be null here.
            actionQueue.enqueue(new SetScanLocationCommand(userVintage));
        } else {
            actionQueue.enqueue(new ClearScanLocationCommand(userVintage));
        }
    }

    //endregion

    public interface ReviewCallback {
        void onComplete();
    }
}
