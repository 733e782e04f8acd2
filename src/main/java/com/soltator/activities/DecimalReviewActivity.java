package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.viewModels.ReviewViewModel;

import java.io.IOException;
import java.util.Date;

import app.commands.CommandQueue;
import app.network.ApiClient;
import app.requests.ReviewRequest;
import app.profile.ReviewActionsBaseFragment;
import callbacks.ReviewHost;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The review editor's screen (opened by rating.RateHelper): the user's wine (LOCAL_USER_VINTAGE_ID),
 * its vintage (VINTAGE_ID) and the rating given so far ("rating") go to the review's view model,
 * and the editor (DecimalReviewFragment) fills the screen.
 */
public class DecimalReviewActivity extends BaseActivity implements ReviewHost, ReviewActionsBaseFragment.ReviewActionsCallbacks {
    /** What the screen's actions ask of the editor. */
    public interface ReviewActionListener {
        void onDiscard();

        void clearText();

        void trackSubmitReview();
    }

    public ReviewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decimal_review_activity);
        viewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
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
        // The editor's actions (ReviewActionListener): done saves the review.
        Toolbar toolbar = findViewById(R.id.review_toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setOnMenuItemClickListener(item -> {
            saveReview((DecimalReviewFragment) getSupportFragmentManager().findFragmentById(R.id.decimal_review_container));
            return true;
        });
    }

    /**
     * The review as the editor holds it is stored as the user's wine's review (its price as the wine's
     * price), it and its place go to the backend through the view model's command queue, and it is
     * shared as the switches say; the screen closes once it is shared.
     */
    void saveReview(DecimalReviewFragment editor) {
        UserVintage wine = viewModel.userVintage.getValue();
        if (wine == null) {
            return;
        }
        editor.trackSubmitReview();
        Review review = wine.getLocal_review() != null ? wine.getLocal_review() : new Review();
        review.setNote(editor.getReviewText());
        review.setRating(viewModel.rating.getValue());
        review.setUserId(CoreApplication.getCurrentUserId());
        review.setVintageId(wine.getVintage_id());
        review.setUser_vintage_id(wine.getId());
        review.setCreated_at(new Date());
        DaoProvider.getReviewDao().insertOrReplace(review);
        wine.setReview_id(review.getLocal_id());
        wine.setPrice_id(viewModel.price.getValue() != null ? viewModel.price.getValue().getId() : null);
        wine.update();
        viewModel.actionQueue = CommandQueue.getInstance();
        ReviewRequest request = new ReviewRequest(wine, review);
        viewModel.actionQueue.enqueue(() -> {
            try {
                ApiClient.getInstance().getService().postReview(request).execute();
            } catch (IOException e) {
                Log.w("DecimalReviewActivity", "review not sent", e);
            }
        });
        viewModel.updateScanLocation(wine);
        ReviewActionsBaseFragment.shareReview(editor.actionsFragment, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    // The review actions card's rows (ui.ReviewAdapter): the place and the price of the review.
    @Override
    public void onPlaceSelected(Long placeId) {
        viewModel.place.setValue(DaoProvider.getPlaceDao().load(placeId));
    }

    @Override
    public void onPlaceActionButtonClicked() {
        startActivityForResult(new Intent(this, AddPlaceActivity.class), AddPlaceActivity.REQUEST_CODE);
    }

    /**
     * A place added on AddPlaceActivity is stored and becomes the review's place; a price stored on
     * AddPriceActivity becomes the review's price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddPlaceActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Place place = new Place(null, null, data.getStringExtra("name"));
            DaoProvider.getPlaceDao().insert(place);
            viewModel.place.setValue(place);
        } else if (requestCode == AddPriceActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            viewModel.price.setValue(DaoProvider.getDaoSession().getPriceDao().load(data.getLongExtra("price_id", 0)));
        }
    }

    @Override
    public void onPriceActionButtonClicked() {
        startActivityForResult(new Intent(this, AddPriceActivity.class).putExtras(getIntent()).putExtra("from", "review"), AddPriceActivity.REQUEST_CODE);
    }

    @Override
    public void removePriceOrPlace(boolean price) {
        (price ? viewModel.price : viewModel.place).setValue(null);
    }

    // Nothing in the build calls these yet.
    @Override
    public void onRateWine() {
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onPhotoChosen() {
    }

    @Override
    public void onPhotoUploaded(Long wineId) {
    }

    @Override
    public void showSocialLoading() {
    }

    @Override
    public void hideSocialLoading() {
    }
}
