package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.viewModels.ReviewViewModel;

import callbacks.ReviewHost;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The review editor's screen (opened by rating.RateHelper): the user's wine (LOCAL_USER_VINTAGE_ID),
 * its vintage (VINTAGE_ID) and the rating given so far ("rating") go to the review's view model,
 * and the editor (DecimalReviewFragment) fills the screen.
 */
public class DecimalReviewActivity extends BaseActivity implements ReviewHost {
    /** What the screen's actions ask of the editor. */
    public interface ReviewActionListener {
        void onDiscard();

        void clearText();

        void trackSubmitReview();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decimal_review_activity);
        ReviewViewModel viewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        viewModel.userVintage.setValue(DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0)));
        if (getIntent().hasExtra("VINTAGE_ID")) {
            viewModel.vintage.setValue(DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0)));
        }
        if (getIntent().hasExtra("rating")) {
            viewModel.rating.setValue(getIntent().getFloatExtra("rating", 0));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.decimal_review_container, new DecimalReviewFragment()).commit();
        }
    }
}
