/*
 * Runs one of many small UI or background actions on a single target object, picked by the integer
 * code passed to the constructor. Each branch casts the target to the class it expects, reads or
 * changes that object's views and fields, and then returns. Several branches hand further work on
 * to other runnables: they post to the UI thread, delay a task on a view, or start a new thread.
 * The only state is the two final fields, so a dispatcher can run more than once, but its code and
 * target must match or the cast throws.
 */
package app.dispatch2;

import androidx.core.content.ContextCompat;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stripe.android.view.DispatchClickListener;
import com.soltator.CoreApplication;
import com.soltator.activities.ArgClickActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.CustomViewPager;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.profile.SearchAllSoltatorFragment2;
import app.profile.ProfileFragment2;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.auth.AppFlags;
import app.auth.AuthHost;
import app.auth.AuthResultCallback;
import app.auth.DownloadHolder;
import app.auth.VintageStore;

import app.checkout.WineClubHelper;

import app.dispatch.TaskRunnable;

import app.startup.UiTask;

import app.vintage.cards.BaseBinder;

import app.details.DetailsBinder;

import app.loading.VintageLoader;

import app.ui2.PreferenceSaveTask;
import app.ui2.VoidResponseCallback;

import app.callbacks.PagerHolder;
import app.callbacks.ReviewLikesClickListener;
import app.callbacks.ReviewScrollTask;
import app.callbacks.ReviewUserClickListener;
import app.callbacks.ViewHolderBinding;
import app.callbacks.WineListItemClickListener;


import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import androidx.core.view.ViewCompat;

import stats.RegionSummary;

import app.adapters.WineListAdapter;

import analytics.Analytics;

import soltator.web.app.R;
import android.view.View;

/**
 * Runnable that performs one of several UI tasks on the given target,
 * chosen by {@code type}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Selects the switch branch in run(); codes 0 to 20 have their own branches and any other
     * value falls to the default, which treats the target as a VintageLoader.
     */
    public final int type;
    /**
     * Held as Object and cast inside run(), so a mismatch with the code only shows up at run time
     * as a ClassCastException.
     */
    public final Object target;

    /**
     * The arguments come in the order target then code, the reverse of the order the fields are
     * assigned.
     */
    public RunnableDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch starts with a cast of target, so the caller's choice of code fixes which
        // class the target must be.
        switch (type) {
            case 0:
                ((OverviewHost) target).tracker.track("TRANSACTION SUCCESSFUL", Collections.emptyList());
                break;
            case 1:
                ((CommentFeedActivity.FeedCallback) target).activity.loader.refresh();
                break;
            case 2:
                // Shows the already-registered notice first, then hides the sign-in progress view
                // so the spinner stops once the notice is up.
                CreateNewAccountActivity activity = (CreateNewAccountActivity) target;
                activity.showEmailAlreadyRegistered();
                activity.signinProgress.setVisibility(View.GONE);
                break;
            case 3:
                ((ExploreResultsActivity) target).resultsAdapter.showFooter = true;
                ((ExploreResultsActivity) target).resultsAdapter.notifyDataSetChanged();
                break;
            case 4:
                ((CustomViewPager) ((PagerHolder) target).pagerContainer.pager).setPagingEnabled(true);
                break;
            case 5:
                AnimationUtils.showView(((ViewHolderBinding) target).view);
                break;
            case 6:
                PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) target;
                // Lifts the toolbar to an elevation of 1 and sets the status bar colour from the
                // activity feed resources.
                ViewCompat.setElevation(postUserStoryActivity.getBinding().toolbar, 1.0f);
                postUserStoryActivity.getWindow().setStatusBarColor(ContextCompat.getColor(postUserStoryActivity.getBaseContext(), com.soltator.activityfeed.R.color.ruby_bold_247));
                break;
            case 7:
                ArgClickActivity argClickActivity = (ArgClickActivity) target;
                // The content is made visible before the optional click below, so the click acts
                // on a screen the user can already see.
                argClickActivity.contentView.setVisibility(View.VISIBLE);
                // The extra is read with a default of false, so an intent without "arg_use" only
                // shows the content and never fires the action button.
                if (argClickActivity.getIntent().getBooleanExtra("arg_use", false)) {
                    argClickActivity.actionButton.performClick();
                    break;
                } else {
                    break;
                }
            case 8:
                // The DetailsBinder target is used through its BaseBinder type; any exception from
                // bind() is caught and ignored, so run() still returns normally.
                BaseBinder baseBinder = (DetailsBinder) target;
                try {
                    baseBinder.bind();
                    break;
                } catch (Exception unused) {
                    break;
                }
            case 9:
                WelcomebackActivity welcomebackActivity = (WelcomebackActivity) target;
                welcomebackActivity.showWelcomeBack();
                break;
            case 10:
                // The activity comes from the click listener rather than from the target itself,
                // and nothing in this branch runs unless a menu-scan match is selected.
                final WineListResultActivity wineListResultActivity = ((WineListItemClickListener) target).activity;
                if (wineListResultActivity.selectedMatch != null) {
                    wineListResultActivity.backgroundView.setBackgroundColor(wineListResultActivity.getResources().getColor(soltator.web.app.R.color.glass_bright));
                    wineListResultActivity.appBarHeader.getLayoutParams().height = 0;
                    if (wineListResultActivity.selectedMatch.getVintage() != null) {
                        wineListResultActivity.noVintageView.setVisibility(View.GONE);
                        // The scan button is shown only while the "use_mlkit" preference is false,
                        // which is also its value when the preference is unset; the "demo" check
                        // at the end of the branch can hide it again.
                        if (!CoreApplication.instance.getPreferences().getBoolean("use_mlkit", false)) {
                            wineListResultActivity.scanButton.setVisibility(View.VISIBLE);
                        }
                        wineListResultActivity.vintageRow.setVisibility(View.VISIBLE);
                        wineListResultActivity.appBarLayout.setExpanded(false);
                        Vintage vintage = wineListResultActivity.selectedMatch.getVintage();
                        wineListResultActivity.vintageRow.setTag(vintage);
                        wineListResultActivity.vintageRow.setOnClickListener(wineListResultActivity);
                        // The vintage id is the key into reviewsByVintage; friend-review views are
                        // filled only when that map holds a non-empty list for it.
                        long id2 = vintage.getId();
                        if (wineListResultActivity.reviewsByVintage.containsKey(id2)) {
                            List<ReviewBackend> reviews = wineListResultActivity.reviewsByVintage.get(id2);
                            wineListResultActivity.reviewsByVintage.put(id2, reviews);
                            if (reviews != null && !reviews.isEmpty()) {
                                MenuScanMatch<Vintage> menuScanMatch = wineListResultActivity.selectedMatch;
                                if (menuScanMatch != null && menuScanMatch.getVintage() != null) {
                                    if (id2 == wineListResultActivity.selectedMatch.getVintage().getId()) {
                                        wineListResultActivity.backgroundView.setBackgroundColor(wineListResultActivity.getResources().getColor(android.R.color.transparent));
                                        ImageView imageView = (ImageView) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.winetipslist_friendicon_img);
                                        ImageView imageView2 = (ImageView) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.featured_icon_img);
                                        SpannableTextView spannableTextView = (SpannableTextView) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.userNameAndRatings);
                                        RatingBar ratingBar = (RatingBar) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.relatedUser_rating);
                                        TextView textView = (TextView) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.featured_followers_txt);
                                        TextView textView2 = (TextView) wineListResultActivity.friendReviewLayout.findViewById(soltator.web.app.R.id.winetipslist_comment_txt);
                                        // The comment text starts hidden and only becomes visible
                                        // further down if the review has a non-empty note.
                                        textView2.setVisibility(View.GONE);
                                        textView2.setClickable(true);
                                        textView2.setMaxLines(4);
                                        textView2.setOnClickListener(new DispatchClickListener(wineListResultActivity, textView2, 2));
                                        // Only the first review in the list is shown in the
                                        // friend-review layout.
                                        final ReviewBackend reviewBackend2 = reviews.get(0);
                                        ActivityItemBase activityItemBase = reviewBackend2.activity;
                                        // The layout opens the likes view only when the review
                                        // carries an activity with a positive id; otherwise its
                                        // click listener is set to null, removing any earlier one.
                                        if (activityItemBase != null && activityItemBase.id > 0) {
                                            wineListResultActivity.friendReviewLayout.setOnClickListener(new ReviewLikesClickListener(wineListResultActivity, reviewBackend2));
                                        } else {
                                            wineListResultActivity.friendReviewLayout.setOnClickListener(null);
                                        }
                                        imageView.setOnClickListener(new ReviewUserClickListener(wineListResultActivity, reviewBackend2));
                                        final UserBackend userBackend = reviewBackend2.user;
                                        if (userBackend != null) {
                                            // The placeholder is set straight away so the icon is
                                            // never blank while Picasso loads the small square
                                            // image, which it loads only when the user has an
                                            // image object.
                                            imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                                            WineImageBackend wineImageBackend = userBackend.image;
                                            if (wineImageBackend != null) {
                                                ImageVariations imageVariations = wineImageBackend.variations;
                                                // If the image has no variations, a null Uri goes to
                                                // Picasso, and the placeholder and error drawables
                                                // set below cover that case.
                                                Uri build = imageVariations != null ? imageVariations.small_square : null;
                                                RequestCreator request = Picasso.get().load(build);
                                                request.noFade();
                                                request.placeholder(PicassoHelper.getUserPlaceholderImage());
                                                request.error(PicassoHelper.getUserPlaceholderImage());
                                                Transformation imageTransformation = PicassoHelper.profileImageTransformation;
                                                request.transform(imageTransformation);
                                                request.into(imageView, null);
                                            }
                                            // The badge is hidden first and shown only for
                                            // featured users, so it ends up visible for no one
                                            // else.
                                            imageView2.setVisibility(View.GONE);
                                            if (userBackend.getIs_featured()) {
                                                imageView2.setVisibility(View.VISIBLE);
                                                imageView2.setBackgroundResource(com.soltator.views.R.drawable.badge_small_featured);
                                            }
                                            // A failure while binding the user's rating is only
                                            // logged, so the follower line and note below are
                                            // still filled in.
                                            try {
                                                wineListResultActivity.ratingLoader.bindUserRating(wineListResultActivity, spannableTextView, reviewBackend2, ratingBar, wineListResultActivity.wineId, wineListResultActivity.selectedMatch.getVintage().getYear());
                                            } catch (Exception e2) {
                                                Log.e("WineListResultActivity", "Exception: ", e2);
                                            }
                                            if (userBackend.getIs_featured()) {
                                                textView.setText(wineListResultActivity.getString(soltator.web.app.R.string.featured_user_review));
                                            } else {
                                                UserStatistics userStatistics = userBackend.statistics;
                                                // A user with no statistics counts as 0 followers,
                                                // which still goes through the plural resource; for
                                                // example 0 selects the zero or other form and
                                                // passes 0 as the format argument.
                                                int followers_count = userStatistics != null ? userStatistics.getFollowers_count() : 0;
                                                textView.setText(wineListResultActivity.getResources().getQuantityString(soltator.web.app.R.plurals.add_friends_follower_plural, followers_count, Integer.valueOf(followers_count)));
                                            }
                                        }
                                        if (!TextUtils.isEmpty(reviewBackend2.getNote())) {
                                            textView2.setText(reviewBackend2.getNote());
                                            textView2.setVisibility(View.VISIBLE);
                                        }
                                        // Posting the scroll task to the app bar queues it on the
                                        // UI thread, so it runs after this runnable has finished
                                        // changing the layout.
                                        wineListResultActivity.appBarLayout.post(new ReviewScrollTask(wineListResultActivity, id2));
                                    }
                                }
                            }
                        }
                        // Region text starts hidden and is shown only when the local region has a
                        // non-empty country or name.
                        wineListResultActivity.regionText.setVisibility(View.GONE);
                        if (vintage.getLocal_wine() != null) {
                            Wine local_wine = vintage.getLocal_wine();
                            String name = local_wine.getName();
                            String year = vintage.getYear();
                            if (!TextUtils.isEmpty(year)) {
                                // The year is added after a space only when present, e.g.
                                // "Reserve" with year "2015" becomes "Reserve 2015"; an empty year
                                // leaves the name alone.
                                name = name + " " + year;
                            }
                            wineListResultActivity.wineNameText.setText(name);
                            if (local_wine.getLocal_winery() != null) {
                                wineListResultActivity.wineryText.setText(local_wine.getLocal_winery().getName());
                            }
                            if (local_wine.getLocal_region() != null && (!TextUtils.isEmpty(local_wine.getLocal_region().getCountry()) || !TextUtils.isEmpty(local_wine.getLocal_region().getName()))) {
                                wineListResultActivity.regionText.setVisibility(View.VISIBLE);
                                Region local_region = local_wine.getLocal_region();
                                String country = local_region.getCountry();
                                // The text is the region name, a comma, then the country's display
                                // name in the app locale, e.g. name "Bordeaux" with country "fr"
                                // under an English locale gives "Bordeaux, France".
                                wineListResultActivity.regionText.setText(local_region.getName() + ", " + new Locale(CoreApplication.locale.getLanguage(), country).getDisplayCountry(CoreApplication.locale));
                                wineListResultActivity.regionText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(wineListResultActivity, vintage.getLocal_wine().getLocal_region().getCountry()), null, null, null);
                            }
                        }
                        if (vintage.getLocal_statistics() != null) {
                            VintageStatistics local_statistics = vintage.getLocal_statistics();
                            // An average of 0 means no ratings, so the text shows "-", while the
                            // bar below is still set to the raw value and so shows zero stars.
                            if (local_statistics.getRatings_average() > 0.0f) {
                                wineListResultActivity.ratingText.setText(wineListResultActivity.numberFormat.format(local_statistics.getRatings_average()));
                            } else {
                                wineListResultActivity.ratingText.setText("-");
                            }
                            wineListResultActivity.ratingBar.setRating(local_statistics.getRatings_average());
                            // At 100 ratings or more a fixed string is used instead of the plural;
                            // below that the count picks the plural form, e.g. 42 gives the plural
                            // text with 42 filled in.
                            if (local_statistics.getRatings_count().intValue() >= 100) {
                                wineListResultActivity.ratingsCountText.setText(wineListResultActivity.getString(soltator.web.app.R.string.nine_nine_plus_ratings));
                            } else {
                                wineListResultActivity.ratingsCountText.setText(wineListResultActivity.getResources().getQuantityString(soltator.web.app.R.plurals.ratings_plural, local_statistics.getRatings_count().intValue(), local_statistics.getRatings_count()));
                            }
                        }
                        // The image Uri is looked up twice; when it is null the wine image falls
                        // back to the thumbnail placeholder without any Picasso request.
                        if (VintageStore.getImageUri(vintage.getWineImage()) != null) {
                            RequestCreator request2 = Picasso.get().load(VintageStore.getImageUri(vintage.getWineImage()));
                            request2.noFade();
                            request2.fit();
                            request2.placeholder(soltator.web.app.R.drawable.thumbnail_placeholder);
                            Transformation imageTransformation2 = PicassoHelper.transformationCornerRadiusFive;
                            request2.transform(imageTransformation2);
                            request2.into(wineListResultActivity.wineImage, null);
                        } else {
                            wineListResultActivity.wineImage.setImageResource(soltator.web.app.R.drawable.thumbnail_placeholder);
                        }
                    } else {
                        // When the match has no vintage, the no-vintage view, scan button and
                        // vintage row are toggled the other way, and the matched text is shown
                        // inside double quotes.
                        wineListResultActivity.noVintageView.setVisibility(View.VISIBLE);
                        wineListResultActivity.scanButton.setVisibility(View.GONE);
                        wineListResultActivity.vintageRow.setVisibility(View.GONE);
                        wineListResultActivity.emptyView.setOnClickListener(wineListResultActivity);
                        wineListResultActivity.queryText.setText("\"" + wineListResultActivity.selectedMatch.getText() + "\"");
                    }
                    // This runs last in the branch, so a "demo" extra hides the scan button even
                    // if it was shown above.
                    if (wineListResultActivity.getIntent().hasExtra("demo")) {
                        wineListResultActivity.scanButton.setVisibility(View.GONE);
                    }
                }
                break;
            case 11:
                ProfileFragment2 profileScreenFragment = (ProfileFragment2) target;
                AppFlags.UserLevel onboardingType = profileScreenFragment.onboardingType;
                // A null onboarding type is reported with an empty label, and the completed-items
                // count is still asked of AppFlags for that same possibly-null type.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION, "Type", onboardingType != null ? onboardingType.label : "", "Completed items", AppFlags.getCompletedCount(onboardingType), "Action", "Expand");
                break;
            case 12:
                WineListAdapter holder = ((SearchAllSoltatorFragment2) target).wineAdapter;
                // The loading flag is changed while holding the adapter holder's monitor, so other
                // code that synchronizes on the same holder does not see the change halfway.
                synchronized (holder) {
                    holder.adapter.setLoading(false);
                }
                break;
            case 13:
                AuthHost holder2 = (AuthHost) target;
                // Subscribes an AuthResultCallback bound to the same host to whatever the auth
                // provider returns, so the result comes back to this host.
                holder2.authProvider.get().subscribe(new AuthResultCallback(holder2));
                break;
            case 14:
                ((DownloadHolder) target).listener.onSocialSignInFailed();
                break;
            case 15:
                OrderHistoryOverviewFragment orderHistoryOverviewFragment = ((OrderHistoryOverviewFragment.LoadCallback) target).owner;
                SoltatorSwipeRefreshLayout soltatorSwipeRefreshLayout = orderHistoryOverviewFragment.swipeRefreshLayout;
                // The refresh spinner is reset only when the layout exists and is refreshing, so a
                // fragment whose view is gone is left alone.
                if (soltatorSwipeRefreshLayout != null && soltatorSwipeRefreshLayout.isInRefreshState()) {
                    orderHistoryOverviewFragment.swipeRefreshLayout.setInRefreshState(false);
                    break;
                }
                break;
            case 16:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) target;
                // The loading indicator is shown before the save task is scheduled with a 4000 ms
                // delay and period.
                userPreferenceActivity.binding.loadingIndicator.show();
                try {
                    userPreferenceActivity.scheduler.schedule(new PreferenceSaveTask(userPreferenceActivity), 4000L, 4000L);
                } catch (IllegalStateException unused2) {
                }
                userPreferenceActivity.updateSaveButton();
                userPreferenceActivity.binding.saveButton.shrink();
                userPreferenceActivity.binding.chipIndicator.moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
                // UiTask code 18 is posted on the chip indicator to run one second after the
                // indicator moves to the first chip.
                userPreferenceActivity.binding.chipIndicator.postDelayed(new UiTask(userPreferenceActivity, 18), 1000L);
                userPreferenceActivity.binding.bottomBar.setVisibility(View.GONE);
                userPreferenceActivity.hideProgress();
                // Reselects whichever chip the group reports as checked, after the bottom bar and
                // progress have been hidden.
                userPreferenceActivity.selectChip(userPreferenceActivity.chipGroup.getCheckedChipId());
                break;
            case 17:
                VoidResponseCallback callback = (VoidResponseCallback) target;
                // Looks up wine club info for the activity's user and merchant on the current
                // thread, then passes the result to the UI thread as TaskRunnable code 10.
                WineClubSubscriptionInfo wineClubInfo = WineClubHelper.getWineClubInfo(callback.activity.user.id, callback.activity.merchant.id);
                callback.activity.runOnUiThread(new TaskRunnable(callback, wineClubInfo, 10));
                break;
            case 18:
                final BaseUPPFragment baseUPPFragment = (BaseUPPFragment) target;
                // Summaries are built from the fragment's source items on the current thread; they
                // are handed to the UI thread only if the adapter and hosting activity are both
                // still present.
                final List<RegionSummary> buildSummaries = baseUPPFragment.buildSummaries(baseUPPFragment.sourceItems);
                if (baseUPPFragment.adapter != null && baseUPPFragment.getActivity() != null) {
                    baseUPPFragment.getActivity().runOnUiThread(new TaskRunnable(baseUPPFragment, buildSummaries, 13));
                    break;
                }
                break;
            case 19:
                StardustTextureView.start((StardustTextureView) target);
                break;
            case 20:
                WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) target;
                // Fails fast with a NullPointerException on a null target, before any thread is
                // started.
                Objects.requireNonNull(wineAdventureChapterFragment);
                // The SwitchRunnable runs on a new thread of its own, while the overlay setup
                // below goes on here without waiting for it.
                new Thread(new SwitchRunnable(wineAdventureChapterFragment, 21)).start();
                try {
                    if (!wineAdventureChapterFragment.chapterData.unlocked) {
                        ViewGroup.LayoutParams layoutParams = wineAdventureChapterFragment.lockedOverlay.getLayoutParams();
                        // The overlay fills the space below the first list item, e.g. a container
                        // 1200 px high whose first item ends at 400 px gives an overlay 800 px
                        // high.
                        layoutParams.height = wineAdventureChapterFragment.container.getHeight() - wineAdventureChapterFragment.recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                        wineAdventureChapterFragment.lockedOverlay.setLayoutParams(layoutParams);
                        wineAdventureChapterFragment.lockedOverlay.setVisibility(View.VISIBLE);
                    }
                    break;
                } catch (Exception unused3) {
                    break;
                }
            default:
                // Any code not matched above lands here, so the target must be a VintageLoader,
                // which is bound through its BaseBinder type.
                BaseBinder vintageLoader = (VintageLoader) target;
                vintageLoader.bind();
                break;
        }
    }
}
