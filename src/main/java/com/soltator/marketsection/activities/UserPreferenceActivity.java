package com.soltator.marketsection.activities;

import app.history.GrapeTasteSection;
import app.history.ObjectTabsAdapter;
import app.history.RegionTasteSection;
import app.history.StyleTabsAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.views.ChipIndicatorView;
import com.soltator.views.ExpandableLayout;

import app.dispatch2.RunnableDispatcher;
import app.dispatch2.SwitchRunnable;
import app.network.ApiClient;
import app.ui2.AppBarOffsetListener;
import app.ui2.OnClickDispatcher;
import app.ui2.UserPreferenceColorListener;
import app.wine.WinePreferenceUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The user's taste profile: a chip for each of styles, regions and grapes over the pages of the
 * checked one. Checking a chip slides the indicator under it, names the header after it and turns
 * the background to its colour.
 */
public class UserPreferenceActivity extends BaseActivity {

    /** The screen's views. */
    public static final class Binding {
        public final View background;
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final View chipsView;
        public final ChipIndicatorView chipIndicator;
        public final ViewPager2 viewPager;
        public final View footerView;
        public final View buttonView;
        /** The button's label, which names what the hint adds next. */
        public final TextView headerText;
        public final TextView actionText;
        public final ContentLoadingProgressBar loadingIndicator;
        public final ExtendedFloatingActionButton saveButton;
        public final View bottomBar;
        /** The footer, folded away until the saved preferences show (UiTask kind 18), and the header over it. */
        public final ExpandableLayout expandableLayout;
        public final View headerView;

        Binding(UserPreferenceActivity activity) {
            background = activity.findViewById(R.id.background);
            imageView = activity.findViewById(R.id.image);
            titleView = activity.findViewById(R.id.title);
            subtitleView = activity.findViewById(R.id.subtitle);
            chipsView = activity.findViewById(R.id.chips);
            chipIndicator = activity.findViewById(R.id.chip_indicator);
            viewPager = activity.findViewById(R.id.view_pager);
            footerView = activity.findViewById(R.id.footer);
            buttonView = activity.findViewById(R.id.button);
            headerText = activity.findViewById(R.id.button);
            actionText = headerText;
            loadingIndicator = activity.findViewById(R.id.loading_indicator);
            saveButton = activity.findViewById(R.id.save_button);
            bottomBar = activity.findViewById(R.id.bottom_bar);
            expandableLayout = activity.findViewById(R.id.footer);
            headerView = (View) titleView.getParent();
        }
    }

    public Binding binding;
    public ChipGroup chipGroup;
    public Toolbar toolbar;
    /** The pages of the checked chip. */
    public RecyclerView.Adapter<?> pagerAdapter;
    /** Runs the carousel's turns (app.ui2.PreferenceSaveTask); cancelled with the screen. */
    public final Timer scheduler = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_preference);
        binding = new Binding(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.subtitleView.setText(R.string.taste_profile);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
        chipGroup = findViewById(R.id.chip_group);
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> selectChip(checkedId));
        chipGroup.check(R.id.styles);
        // "Add": the taste search for the current tab's object type (request 10).
        binding.saveButton.setOnClickListener(new OnClickDispatcher(this, 3));
        sectionView = binding.footerView;
        grapeOptions = binding.footerView;
        new SwitchRunnable(this, 19).run();
    }

    /** Back from the taste search ("Add"), whose likes and dislikes went to the backend: the profile is fetched again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            loadPreferences();
        }
    }

    @Override
    protected void onDestroy() {
        scheduler.cancel();
        super.onDestroy();
    }

    /** Shows the save button, at full width until it is shrunk to its icon. */
    public void updateSaveButton() {
        binding.saveButton.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.loadingIndicator.hide();
    }

    /** Shows the checked chip's part of the profile. */
    public void selectChip(int chipId) {
        binding.titleView.setText(getTabName(chipId));
        // The pages of the checked part: what the user tried, likes and dislikes of it.
        ObjectTabsAdapter tabs = chipId == R.id.regions ? new RegionTasteSection(this) : chipId == R.id.grapes ? new GrapeTasteSection(this) : new StyleTabsAdapter(this);
        tabs.reloadTabs();
        pagerAdapter = tabs;
        binding.viewPager.setAdapter(tabs);
        binding.chipIndicator.moveTo(findViewById(chipId));
        int from = ((ColorDrawable) binding.background.getBackground()).getColor();
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, ContextCompat.getColor(this, colorOf(chipId)));
        animator.addUpdateListener(new UserPreferenceColorListener(this));
        animator.start();
    }

    /** The name of a chip's part of the profile: "Styles", "Regions" or "Grapes". */
    public String getTabName(int chipId) {
        if (chipId == R.id.regions) {
            return getString(R.string.taste_profile_regions);
        }
        if (chipId == R.id.grapes) {
            return getString(R.string.taste_profile_grapes);
        }
        return getString(R.string.taste_profile_styles);
    }

    private static int colorOf(int chipId) {
        if (chipId == R.id.regions) {
            return R.color.taste_profile_regions;
        }
        if (chipId == R.id.grapes) {
            return R.color.taste_profile_grapes;
        }
        return R.color.taste_profile_styles;
    }

    /** Whether the screen walks the user through adding styles, regions and grapes. */
    public static final boolean SHOW_HINTS = true;
    /** The part under the header that a hint reveals; grapeOptions when it offers grapes. */
    public View sectionView;
    public View grapeOptions;

    /** Checks a chip (R.id.styles, regions or grapes) and shows its part of the profile. */
    public void showSection(int chipId) {
        chipGroup.check(chipId);
    }

    public void selectSection(int chipId) {
        showSection(chipId);
    }

    /** Reveals a part of the header with a fade. */
    public void animateSection(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f);
    }

    public void showOptions(View view) {
        animateSection(view);
    }

    /** Whether the screen is a step of the sign-up's onboarding, where its button goes on. */
    public static boolean isOnboarding;

    /** Fetches the user's preferences as the backend holds them, stores them and shows them again in the checked chip's pages. */
    public void loadPreferences() {
        ApiClient.getInstance().getApi().getWinePreferenceProfile(CoreApplication.getCurrentUserId()).enqueue(new Callback<WinePreferenceProfileBackend>() {
            @Override
            public void onResponse(Call<WinePreferenceProfileBackend> call, Response<WinePreferenceProfileBackend> response) {
                if (!response.isSuccessful() || response.body() == null) return;
                WinePreferenceUtils.syncPreferences(CoreApplication.getCurrentUserId(), response.body());
                if (isDestroyed()) return;
                // The pages are made again from the stored preferences, on the page the user is on. The first load shows
                // the "Add" button and starts the carousel (kind 16); a reload after an addition shows the pages again.
                int page = binding.viewPager.getCurrentItem();
                if (binding.saveButton.getVisibility() == View.VISIBLE) {
                    selectChip(chipGroup.getCheckedChipId());
                } else {
                    new RunnableDispatcher(UserPreferenceActivity.this, 16).run();
                }
                binding.viewPager.setCurrentItem(page, false);
            }

            @Override
            public void onFailure(Call<WinePreferenceProfileBackend> call, Throwable t) {
                CoreApplication.logException(t);
            }
        });
    }

    /** The footer's button shows during the onboarding only. */
    public void updateButtonState() {
        binding.buttonView.setVisibility(isOnboarding ? View.VISIBLE : View.GONE);
    }

    /** Fades the toolbar as the header collapses (app.ui2.AppBarOffsetListener, mode 0). */
    public void setToolbarAlpha(float alpha) {
        toolbar.setAlpha(alpha);
    }
}
