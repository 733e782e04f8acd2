package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

import java.util.Arrays;
import java.util.List;

import app.ui2.ClubPreviewAdvanceTask;
import app.ui2.ClubPreviewDelayedTask;
import app.ui2.ImageTextUpdateTask;

/**
 * The wine club's preview, opened with the club's "wine_club_id": a slideshow of what the club's boxes bring, one
 * slide after another, round and round; billing help (ActivityClickListener kind 0) and the help centre
 * (ActionClickListener kind 3).
 */
public abstract class WineClubPreviewBaseActivity extends BaseActivity {
    /** Each slide's picture and text. */
    public static final List<int[]> SLIDES = Arrays.asList(
            new int[]{R.drawable.wine_club_slide_1, R.string.wine_club_slide_1},
            new int[]{R.drawable.wine_club_slide_2, R.string.wine_club_slide_2},
            new int[]{R.drawable.wine_club_slide_3, R.string.wine_club_slide_3});
    public static final long SLIDE_MILLIS = 4000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    public long wineClubId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_preview);
        binding = new Binding(this);
        wineClubId = getIntent().getLongExtra("wine_club_id", -1);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.billing_support_button).setOnClickListener(new app.ui2.ActivityClickListener(this, 0));
        findViewById(R.id.help_center_button).setOnClickListener(new app.ui2.ActionClickListener(this, 3));
        loadSlide(0, 0);
    }

    /** Shows the slide once its picture is laid out, waiting a few frames at most. */
    public void loadSlide(int index, int attempts) {
        if (binding.slideImage.getWidth() == 0 && attempts < 10) {
            handler.postDelayed(new ClubPreviewDelayedTask(this, index, attempts), 50);
        } else {
            showSlide(index);
        }
    }

    /** Fades to the slide (its text only when it differs) and moves on to the next one later. */
    public void showSlide(int index) {
        String text = getString(SLIDES.get(index)[1]);
        handler.post(new ImageTextUpdateTask(this, SLIDES.get(index)[0], !text.contentEquals(binding.slideText.getText()), text));
        handler.postDelayed(new ClubPreviewAdvanceTask(this, index), SLIDE_MILLIS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The screen's views. */
    /** Opens billing support (the backend's "help/billing") in the browser. */
    public void openBillingSupportSheet() {
        app.auth.WebLauncher launcher = new app.auth.WebLauncher(this);
        launcher.configure(config.ApiConfig.getBaseUrl() + "/help/billing", null, null, null, null, null);
        launcher.launch();
    }

    /** Opens the wine club's help pages (the backend's "help/wine-club") in the browser. */
    public void openHelpCenterBrowser() {
        app.auth.WebLauncher launcher = new app.auth.WebLauncher(this);
        launcher.configure(config.ApiConfig.getBaseUrl() + "/help/wine-club", null, null, null, null, null);
        launcher.launch();
    }

    public static class Binding {
        public final ImageView slideImage;
        public final TextView slideText;

        Binding(BaseActivity activity) {
            slideImage = activity.findViewById(R.id.slide_image);
            slideText = activity.findViewById(R.id.slide_text);
        }
    }
}
