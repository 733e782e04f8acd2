package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.DeleteReviewWorker;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import app.listeners.ClickHandler;
import app.models.UserVintageList;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The user's rating of a wine of theirs (extra "LOCAL_USER_VINTAGE_ID"). Its remove button asks
 * first (ClickHandler kind 6); "yes" (callbacks.DialogClickListener kind 1) deletes the rating's
 * review, tells the lists and closes the screen.
 */
public class RatingActivity extends BaseActivity {
    /** The price rows' keys by price id, which the remove button reads before it asks. */
    public static final LongSparseArray<String> PRICE_KEYS = new LongSparseArray<>();
    public UserVintage userVintage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        Review review = userVintage != null ? userVintage.getLocal_review() : null;
        TextView value = findViewById(R.id.rating_value);
        View remove = findViewById(R.id.remove_rating);
        if (review != null && review.getRating() != null) {
            value.setText(String.valueOf(review.getRating()));
            remove.setOnClickListener(new ClickHandler(this, 6));
        } else {
            value.setText(R.string.no_rating_yet);
            remove.setEnabled(false);
        }
    }

    public void removeRating() {
        Review review = userVintage != null ? userVintage.getLocal_review() : null;
        if (review != null) {
            DeleteReviewWorker.schedule(review);
            EventBus.getDefault().post(new UserVintageList(Collections.singletonList(userVintage)));
        }
        finish();
    }
}
