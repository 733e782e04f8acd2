/*
 * Binds a wine style card for the style of the vintage's local wine. It loads that style and the
 * current user's UserWineStyle row from the greenDAO database, picks one of three flipper pages by
 * rating count, and fills in the description, the facts pager or the country and friends rankings.
 * updateLevelInfo, helped by showNextLevelInfo and showRemainingRatings, compares the rating count
 * with the level threshold to set the level text, icon and progress. It also creates or deletes
 * WineStyleLevelUp rows, which decide whether a level-up is celebrated. Each bind overwrites
 * currentLevel, userWineStyle and pageChangeListener, so these fields always describe the most
 * recent bind.
 */
package app.vintage.cards;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUp;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUpDao;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.views.ExplorerProgress;
import com.soltator.views.SpannableTextView;

import java.util.List;

import adapters.AdapterHost;
import analytics.Analytics;
import database.DaoProvider;
import app.di.AppComponent2;
import logging.ExceptionLogger;
import app.auth.Constants;
import soltator.web.app.R;

public class WineStyleAdapter extends BaseBinder {
    /**
     * Overwritten by bindViewHolder from userWineStyle. It is reset to null first, so it stays
     * null when the user has no row for this style.
     */
    public WineStyleLevel currentLevel;
    /**
     * Reloaded on every bind for the current user and the vintage's style. It is null when no such
     * row exists.
     */
    public UserWineStyle userWineStyle;
    /**
     * Set once a level-up row has been inserted, so later binds on this adapter do not insert it
     * again. It is cleared if the insert throws, or when the lookup finds no row, so the next bind
     * retries.
     */
    public boolean levelUpRecorded = false;
    /**
     * Kept so the next bind can detach the listener it added to factsPager before adding a new
     * one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    public final FragmentActivity activity;
    /**
     * Its local wine supplies the style id for the card. bindViewHolder and openStylePage call
     * getLocal_wine without a check, so the vintage must have a local wine.
     */
    public Vintage vintage;

    public WineStyleAdapter(AdapterHost adapterHost, FragmentActivity activity, Vintage vintage) {
        super(adapterHost);
        this.activity = activity;
        this.vintage = vintage;
    }
    /**
     * Starts StylePageDetailActivity for the vintage's style id and passes isDescriptionExpanded
     * through as the IS_DESCRIPTION_EXPANDED extra.
     */
    public static void openStylePage(WineStyleAdapter adapter, boolean isDescriptionExpanded) {
        Intent intent = new Intent(adapter.activity, StylePageDetailActivity.class);
        intent.putExtra("object_id", adapter.vintage.getLocal_wine().getStyle_id());
        intent.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);
        intent.putExtra("from", "AnalyzingActivity");
        adapter.activity.startActivity(intent);
    }

    /**
     * Picks one of four states using difference, which is the level threshold minus ratingCount.
     * Zero ratings shows the instructions. A difference of exactly 0 means the level has just been
     * reached. A negative difference moves on to the next level. A positive difference shows how
     * many ratings remain. For example, a threshold of 10 with 7 ratings gives difference 3 and
     * the plural text, while 9 ratings gives difference 1 and the singular text. If currentLevel
     * is null but ratings are nonzero, difference stays 0 and the last branch shows the plural
     * text with 0 and an empty level name.
     */
    public void updateLevelInfo(int ratingCount, TextView levelDescriptionText, WineStyleLevel currentLevel, ImageView ratingImage, Long userStyleId, ExplorerProgress explorerProgressView, View levelInfoContainer) {
        boolean animateProgress = false;
        String level_name = "";
        int difference = 0;

        if (currentLevel != null) {
            try {
                level_name = currentLevel.getName();
                // If either read fails, the error is logged. difference then stays 0, and
                // level_name may still be empty.
                difference = currentLevel.getThresholds_ratings_count() - ratingCount;
            } catch (Exception e) {
                ExceptionLogger.log("Exception: ", e, "b1");
            }
        }

        // Zero ratings takes priority over every level check, even when difference is negative.
        if (ratingCount == 0) {

            if (ratingImage != null) {
                ratingImage.setImageDrawable(androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));
            }

            if (levelDescriptionText != null) {
                levelDescriptionText.setVisibility(View.VISIBLE);
                levelDescriptionText.setText(activity.getString(R.string.wine_styles_instrctions));
            }

        } else if (currentLevel != null && difference == 0) {

            //ANALYTICS - Level-up
            Vintage vintage = this.vintage;
            // The threshold is reached exactly. While no WineStyleLevelUp row exists for this
            // style and level, this logs a level-up event and shows the congratulations.
            final long currentUserId = CoreApplication.getCurrentUserId();
            // This path is reachable only with a non-null currentLevel. levelId is unboxed for the
            // comparisons below.
            final Long levelId = currentLevel.getId();
            Long winestyle_id = null;
            if (vintage.getLocal_wine() != null) {
                winestyle_id = vintage.getLocal_wine().getStyle_id();
            }

            String levelName = "";

            // Ids 1 to 4 map to fixed analytics labels. Any other id sends an empty level name
            // with the event.
            if (levelId == 1L) {
                levelName = "Explorer";
            } else if (levelId == 2L) {
                levelName = "Enthusiast";
            } else if (levelId == 3L) {
                levelName = "Expert";
            } else if (levelId == 4L) {
                levelName = "Ambassador";
            }

            // This count comes from a fresh query of the user's row for the wine's style, not from
            // ratingCount. It stays 0 when the wine has no style id or no row is found, and it is
            // used only in the analytics event.
            int ratingsCount = 0;
            if (winestyle_id != null) {
                org.greenrobot.greendao.query.QueryBuilder builder = DaoProvider.getUserWineStyleDao().queryBuilder();
                builder.where(UserWineStyleDao.Properties.User_id.eq(currentUserId), new org.greenrobot.greendao.query.WhereCondition[]{UserWineStyleDao.Properties.Style_id.eq(winestyle_id)});
                builder.limit(1);
                UserWineStyle vintage1 = (UserWineStyle) builder.unique();

                if (vintage1 != null) {
                    ratingsCount = vintage1.getRatings_count();
                }

            }


            // The stored event count for the level-up event, sent as the Event occurences
            // property.
            Integer instances = dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent2.class).getKeyValueStorage().getEventCount(Analytics.AnalyticsEvent.WINESTYLE_ACTIVATIONS_LEVELUP);

            WineStyleLevelUp wineStyleLevelUp = null;
            // Looks for a stored record for this style and this level, keyed by userStyleId as
            // passed in by the caller. A query failure is logged and treated as no record, so the
            // level-up path still runs.
            try {
                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getWineStyleLevelUpDao().queryBuilder();
                queryBuilder.where(WineStyleLevelUpDao.Properties.Style_id.eq(userStyleId), new org.greenrobot.greendao.query.WhereCondition[]{WineStyleLevelUpDao.Properties.Level_id.eq(currentLevel.getId())});
                wineStyleLevelUp = (WineStyleLevelUp) queryBuilder.unique();
                levelUpRecorded = wineStyleLevelUp != null;
            } catch (Exception e) {
                Log.e("b1", "Exception: ", e);
            }
            // No record means this level has not been celebrated yet. The code tracks the event,
            // switches to the hidden-info icon, shows the congratulations and stores a record, so
            // that later binds take the next-level branch instead.
            if (wineStyleLevelUp == null) {

                try {
                    // Analytics errors are caught so they cannot stop the UI updates below.
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINESTYLE_ACTIVATIONS_LEVELUP, "winestyle", "", "winestyle_ratings", ratingsCount, "new_level", levelName, "Event occurences", instances);
                } catch (Exception ex) {
                    Log.e("b1", "error", ex);
                }

                if (ratingImage != null) {
                    Object lock = androidx.core.content.ContextCompat.class;
                    ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CoreApplication.instance, R.drawable.small_info_hidden));
                }

                // The congratulations text needs the level name. If reading the name failed
                // earlier, the text view keeps whatever it showed before.
                if (levelDescriptionText != null && !TextUtils.isEmpty(level_name)) {
                    levelDescriptionText.setVisibility(View.VISIBLE);
                    levelDescriptionText.setText(String.format(activity.getString(R.string.wine_styles_congratulations), level_name));
                }

                // The stored row carries the same style id and level id that the lookup above
                // matches on. That is what makes later binds find it and skip this branch.
                if (!levelUpRecorded) {
                    levelUpRecorded = true;
                    try {
                        WineStyleLevelUp level = new WineStyleLevelUp();
                        level.setAnimated(true);
                        level.setLevel_id(currentLevel.getId());
                        level.setStyle_id(userStyleId);
                        DaoProvider.getWineStyleLevelUpDao().insertOrReplace(level);
                    } catch (Exception e) {
                        levelUpRecorded = false;
                    }
                }
                // Only this branch asks the progress view to animate.
                animateProgress = true;
            } else {
                // A record already exists, so the level counts as passed and progress toward the
                // next level is shown.
                showNextLevelInfo(ratingCount, levelDescriptionText, currentLevel, ratingImage, levelInfoContainer);
            }
        } else if (difference < 0) {
            // The rating count is past this level's threshold, so the text shows progress toward
            // the level after it.
            showNextLevelInfo(ratingCount, levelDescriptionText, currentLevel, ratingImage, levelInfoContainer);
        } else {
            if (ratingImage != null) {
                ratingImage.setImageDrawable(androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));
            }
            if (levelDescriptionText != null) {
                // One rating short uses the singular text. Any stored record for this level is
                // deleted, so when the next rating brings difference to 0 the congratulations show
                // again.
                if (difference == 1) {
                    showRemainingRatings(levelDescriptionText, ratingCount, difference, level_name, R.string.wine_styles_instrctions_more_singular, levelInfoContainer);

                    try {
                        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getWineStyleLevelUpDao().queryBuilder();
                        queryBuilder.where(WineStyleLevelUpDao.Properties.Style_id.eq(userStyleId), new org.greenrobot.greendao.query.WhereCondition[]{WineStyleLevelUpDao.Properties.Level_id.eq(currentLevel.getId())});
                        WineStyleLevelUp wineStyleLevelUp = (WineStyleLevelUp) queryBuilder.unique();

                        if (wineStyleLevelUp != null) {
                            wineStyleLevelUp.setAnimated(false);
                            DaoProvider.getWineStyleLevelUpDao().delete(wineStyleLevelUp);
                        }
                    } catch (Exception e) {
                        Log.e("b1", "Exception: ", e);
                    }
                } else {
                    showRemainingRatings(levelDescriptionText, ratingCount, difference, level_name, R.string.wine_styles_instrctions_more, levelInfoContainer);
                }
            }
        }

        // Progress always uses the raw ratingCount. Animation is requested only when a level has
        // just been reached and was not yet recorded.
        if (explorerProgressView != null) {

            explorerProgressView.setProgress(ratingCount, animateProgress);
        }
    }

    /**
     * Loads the level whose id is currentLevel's id plus 1 and shows how many ratings remain to
     * reach its threshold. This relies on level ids being consecutive. If no level has that id,
     * the user is at the top level, and the icon and text are hidden. For example, with 18 ratings
     * and a next-level threshold of 25, the text gets 7. Callers reach this method only with a
     * non-null currentLevel, because a negative difference or an existing record both need one.
     * The parameter is reused to hold the next level.
     */
    public final void showNextLevelInfo(int ratingCount, TextView levelDescriptionText, WineStyleLevel currentLevel, ImageView ratingImage, View levelInfoContainer) {
        String level_name;
        int difference;
        long nextLevelId = currentLevel.getId() + 1L;
        org.greenrobot.greendao.query.QueryBuilder builder = DaoProvider.getWineStyleLevelDao().queryBuilder();
        builder.where(WineStyleLevelDao.Properties.Id.eq(nextLevelId), new org.greenrobot.greendao.query.WhereCondition[0]);
        currentLevel = (WineStyleLevel) builder.unique();
        try {
            if (currentLevel != null) {
                level_name = currentLevel.getName();
                difference = currentLevel.getThresholds_ratings_count() - ratingCount;
                if (ratingImage != null) {
                    ratingImage.setImageDrawable(androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));
                }
                if (levelDescriptionText != null) {
                    showRemainingRatings(levelDescriptionText, ratingCount, difference, level_name, R.string.wine_styles_instrctions_more, levelInfoContainer);
                }
            } else {
                //Max rating achieved
                if (ratingImage != null) {
                    ratingImage.setVisibility(View.GONE);
                }
                if (levelDescriptionText != null) {
                    levelDescriptionText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception: ", e, "b1");
        }
    }

    /**
     * Hides the container first, and shows it with the formatted text only while ratingCount is 25
     * or less. With 30 ratings, for example, the container stays hidden and levelDescriptionText
     * is not changed. The format string gets difference as a string, then the level name.
     * levelInfoContainer must be non-null.
     */
    public final void showRemainingRatings(TextView levelDescriptionText, int ratingCount, int difference, String level_name, int wine_styles_instrctions_more, View levelInfoContainer) {
        levelInfoContainer.setVisibility(View.GONE);
        if ((ratingCount <= 25)) {
            levelInfoContainer.setVisibility(View.VISIBLE);
            levelDescriptionText.setVisibility(View.VISIBLE);
            levelDescriptionText.setText(String.format(activity.getString(wine_styles_instrctions_more), String.valueOf(difference), level_name));
        }


    }

    /**
     * Rebuilds the whole card from the database on every bind and ignores position, so every row
     * this adapter binds shows the same style. Flipper page 0 is for no ratings, page 1 for 1 to 5
     * ratings, and page 2 for 6 or more. Only the views of the chosen page are filled.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineStyleViewHolder viewHolder = (WineStyleViewHolder) holder;
        String winestyle_name = "";
        // The style is loaded before style_id is checked. If the id is null, the rest of the bind
        // is skipped and the holder keeps what it showed before.
        Long style_id = vintage.getLocal_wine().getStyle_id();
        final WineStyle wineStyle = DaoProvider.getWineStyleDao().load(style_id);

        if (style_id != null) {
            org.greenrobot.greendao.query.QueryBuilder builder = DaoProvider.getUserWineStyleDao().queryBuilder();
            builder.where(android.support.v4.media.CurrentUserCondition.of(UserWineStyleDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{UserWineStyleDao.Properties.Style_id.eq(style_id)});
            builder.limit(1);
            userWineStyle = (UserWineStyle) builder.unique();

            // Reset before the lookup result is applied, so a user without a row never keeps the
            // level from an earlier bind.
            currentLevel = null;

            if (userWineStyle != null) {
                currentLevel = userWineStyle.getWineStyleLevel();
            }
            // The flipper is shown first, and the page branches below hide it again when their
            // page has nothing to display.
            viewHolder.flipper.setVisibility(View.VISIBLE);
            if (wineStyle != null) {
                viewHolder.flipper.setVisibility(View.VISIBLE);
                // Region, varietal and blurb are set only when non-empty. A recycled holder can
                // therefore keep an earlier style's text in these views.
                if (!TextUtils.isEmpty(wineStyle.getRegional_name())) {
                    viewHolder.regionView.setText(wineStyle.getRegional_name());
                }
                if (!TextUtils.isEmpty(wineStyle.getVarietal_name())) {
                    viewHolder.varietalView.setText(wineStyle.getVarietal_name());
                }

                if (!TextUtils.isEmpty(wineStyle.getName())) {
                    winestyle_name = wineStyle.getName();
                }

                if (!TextUtils.isEmpty(wineStyle.getBlurb())) {
                    viewHolder.kickerView.setText(wineStyle.getBlurb());
                }
                viewHolder.contentContainer.setOnClickListener(new TranslateClickListener2(this, viewHolder));

                if (userWineStyle != null) {
                    int ratingCount = 0;
                    ratingCount = userWineStyle.getRatings_count();
                    // An average of exactly zero is treated as no average, and the plain
                    // your-rating label is used. Otherwise, for example, 3.46 is shown with one
                    // decimal as 3.5, using the default locale's separator.
                    if (userWineStyle.getRatings_average() != (float) 0) {
                        viewHolder.ratingTextView.setText(activity.getString(R.string.avg_text) + " " + String.format("%.1f", userWineStyle.getRatings_average()));
                    } else {
                        viewHolder.ratingTextView.setText(R.string.wine_styles_yourrating);
                    }
                    // A negative count would also fall through to page 2.
                    if (ratingCount == 0) {
                        viewHolder.flipper.setDisplayedChild(0);

                    } else if (ratingCount > 0 && ratingCount <= 5) {
                        viewHolder.flipper.setDisplayedChild(1);
                    } else {
                        viewHolder.flipper.setDisplayedChild(2);
                    }
                    // The row's style id becomes userStyleId, which is the key that
                    // updateLevelInfo uses for WineStyleLevelUp rows.
                    updateLevelInfo(ratingCount, viewHolder.levelTextView, currentLevel, viewHolder.ratingImageView, userWineStyle.getStyle_id(), viewHolder.progressView, viewHolder.levelInfoContainer);
                } else {
                    viewHolder.flipper.setDisplayedChild(0);
                    // With no user row, updateLevelInfo gets 0 ratings and no level, so it takes
                    // its instructions branch.
                    updateLevelInfo(0, viewHolder.levelTextView, null, viewHolder.ratingImageView, null, viewHolder.progressView, viewHolder.levelInfoContainer);
                }


                // The page branches read back the child that was just displayed, so they follow
                // the rating-count choice made above.
                if (viewHolder.flipper.getDisplayedChild() == 0) {
                    // The description is made full width with wrap-content height and capped at 7
                    // lines. The replacement params assume the view sits in a RelativeLayout.
                    viewHolder.styleDescriptionView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    viewHolder.styleDescriptionView.setMaxLines(7);

                    // addOnPageChangeListener appends, so the listener from the previous bind is
                    // removed first.
                    viewHolder.factsPager.removeOnPageChangeListener(pageChangeListener);
                    // A new listener is created on every page-0 bind and stored, so the next bind
                    // can remove exactly this one.
                    pageChangeListener = new WineStylePageListener(this);
                    viewHolder.factsPager.addOnPageChangeListener(pageChangeListener);
                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        viewHolder.styleDescriptionView.setText(wineStyle.getDescription());
                        viewHolder.styleDescriptionView.setOnClickListener(new CountryStyleClickListener(this));

                    }
                    // The pager gets a new FriendsStyleClickListener adapter built from the facts
                    // list, and the indicator is attached only after that adapter is set. With no
                    // facts, the whole flipper is hidden, including the description set above.
                    if (wineStyle.getWineStyleFactsList() != null && wineStyle.getWineStyleFactsList().size() > 0) {
                        viewHolder.flipper.setVisibility(View.VISIBLE);
                        List<WineStyleFacts> factsList = wineStyle.getWineStyleFactsList();
                        viewHolder.factsPager.setAdapter(new FriendsStyleClickListener(this, factsList));
                        viewHolder.pageIndicator.setViewPager(viewHolder.factsPager);
                    } else {
                        viewHolder.flipper.setVisibility(View.GONE);

                    }
                } else if (viewHolder.flipper.getDisplayedChild() == 1) {
                    viewHolder.descriptionRatingOneView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    viewHolder.descriptionRatingOneView.setMaxLines(3);
                    // Page 1 needs a description. Without one, both the page layout and the
                    // flipper are hidden, and the description is capped at 3 lines when shown.
                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        viewHolder.ratingOneLayout.setVisibility(View.VISIBLE);
                        viewHolder.flipper.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                            viewHolder.descriptionRatingOneView.setText(wineStyle.getDescription());
                            viewHolder.descriptionRatingOneView.setOnClickListener(new FindFriendsClickListener2(this));
                        }
                    } else {
                        viewHolder.ratingOneLayout.setVisibility(View.GONE);
                        viewHolder.flipper.setVisibility(View.GONE);
                    }
                } else if (viewHolder.flipper.getDisplayedChild() == 2) {
                    viewHolder.flipper.setVisibility(View.VISIBLE);

                    if (userWineStyle != null) {
                        Ranking countryRanking = userWineStyle.getCountryRanking();

                        if (countryRanking != null) {
                            viewHolder.countryRankLayout.setVisibility(View.VISIBLE);
                            int rank = countryRanking.getCurrent_rank();

                            // A current rank of 0 is treated as unranked and hides the country
                            // block.
                            if (rank == 0) {

                                viewHolder.countryRankLayout.setVisibility(View.GONE);

                            } else {

                                // The current and previous ranks are saved to preferences as
                                // strings. A null previous rank is stored as the text null by
                                // String.valueOf.
                                CoreApplication.instance.getPreferences().edit().putString("ranking_country", String.valueOf(rank)).apply();

                                //ANALYTICS - previous rankings
                                Integer previousRanking = countryRanking.getPrevious_rank();

                                CoreApplication.instance.getPreferences().edit().putString("previous_ranking_country", String.valueOf(previousRanking)).apply();

                                // The same current rank fills both format arguments: once as the
                                // number and once as the input for its ordinal suffix from
                                // Constants.getOrdinalSuffix.
                                String rank_with_postfix = String.format(activity.getString(R.string.wine_style_rank_with_placement), countryRanking.getCurrent_rank(), Constants.getOrdinalSuffix(activity, countryRanking.getCurrent_rank()));
                                viewHolder.countryRankText.setText(rank_with_postfix);
                                // The country code comes from pref_key_country, defaults to us,
                                // and is upper-cased for display, so us becomes US.
                                viewHolder.yourCountryRankView.setText(String.format(activity.getString(R.string.winestyle_your_rank_in_country), CoreApplication.instance.getPreferences().getString("pref_key_country", "us").toUpperCase()));
                                // userRating equals getRatings_count in every case, because a zero
                                // count maps to zero anyway.
                                int userRating = userWineStyle.getRatings_count() != 0 ? userWineStyle.getRatings_count() : 0;
                                viewHolder.countryRankLayout.setOnClickListener(new CountryStyleClickListener2(this, style_id, winestyle_name, userRating));
                            }

                        } else {
                            viewHolder.countryRankLayout.setVisibility(View.GONE);
                        }

                        Ranking friendsRanking = userWineStyle.getFriendsRanking();

                        if (friendsRanking != null) {

                            int friendRank = friendsRanking.getCurrent_rank();

                            // A friends rank of 0 shows the add-friends prompt and image instead
                            // of a rank, and taps on the block go to FindFriendsClickListener2.
                            if (friendRank == 0) {
                                viewHolder.friendsRankText.setVisibility(View.GONE);
                                viewHolder.friendsRankImage.setVisibility(View.VISIBLE);
                                viewHolder.friendsRankText.setText("");
                                viewHolder.friendsRankView.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                                viewHolder.friendsRankLayout.setOnClickListener(new FindFriendsClickListener2(this));


                            } else {

                                CoreApplication.instance.getPreferences().edit().putString("ranking_friend", String.valueOf(friendRank)).apply();
                                //ANALYTICS - previous rankings
                                Integer previousRanking = friendsRanking.getPrevious_rank();
                                CoreApplication.instance.getPreferences().edit().putString("previous_ranking_friend", String.valueOf(previousRanking)).apply();

                                viewHolder.friendsRankText.setVisibility(View.VISIBLE);
                                viewHolder.friendsRankImage.setVisibility(View.GONE);
                                String rank_with_ordinal = String.format(activity.getString(R.string.wine_style_rank_with_placement), friendsRanking.getCurrent_rank(), Constants.getOrdinalSuffix(activity, friendsRanking.getCurrent_rank()));
                                viewHolder.friendsRankText.setText(rank_with_ordinal);
                                viewHolder.friendsRankView.setText(activity.getString(R.string.winestyle_your_rank_among_your_friends));
                                int userRating = userWineStyle.getRatings_count() != 0 ? userWineStyle.getRatings_count() : 0;
                                viewHolder.friendsRankLayout.setOnClickListener(new FriendsStyleClickListener2(this, style_id, winestyle_name, userRating));
                            }

                        } else {

                            // With no friends ranking, the same prompt is shown, but taps use
                            // FindFriendsClickListener. That listener sends users whose
                            // profile_modified flag is not set to account creation.
                            viewHolder.friendsRankText.setVisibility(View.GONE);
                            viewHolder.friendsRankImage.setVisibility(View.VISIBLE);
                            viewHolder.friendsRankText.setText("");
                            viewHolder.friendsRankView.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                            viewHolder.friendsRankLayout.setOnClickListener(new FindFriendsClickListener(this));

                        }

                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates a new wine_style_card for each holder. All view lookups then happen once, in
        // WineStyleViewHolder.
        return new WineStyleViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.wine_style_card, parent, false));
    }

    public static class WineStyleViewHolder extends RecyclerView.ViewHolder {
        public final ViewFlipper flipper;
        public final TextView regionView;
        public final TextView varietalView;
        public final TextView kickerView;
        public View contentContainer;
        public final TextView descriptionExpandedView;
        public final TextView descriptionExpandedRatingOneView;
        public final TextView ratingTextView;
        public final TextView levelTextView;
        public final ImageView ratingImageView;
        public final TextView styleDescriptionView;
        public final ViewPager factsPager;
        public final CirclePageIndicator pageIndicator;
        public final LinearLayout ratingOneLayout;
        public final TextView descriptionRatingOneView;
        public final LinearLayout countryRankLayout;
        public final LinearLayout friendsRankLayout;
        public final SpannableTextView countryRankText;
        public final TextView yourCountryRankView;
        public final SpannableTextView friendsRankText;
        public final ImageView friendsRankImage;
        public final TextView friendsRankView;
        public final ExplorerProgress progressView;
        public View levelInfoContainer;

        /**
         * Each id must exist in wine_style_card. A missing id leaves its field null, and any bind
         * that touches that view fails.
         */
        public WineStyleViewHolder(View itemView) {
            super(itemView);
            this.flipper = itemView.findViewById(R.id.viewFlipperWineStyle);
            this.regionView = itemView.findViewById(R.id.winestyleRegion);
            this.varietalView = itemView.findViewById(R.id.winestyletype);
            this.kickerView = itemView.findViewById(R.id.txtKicker);
            this.contentContainer = itemView.findViewById(R.id.llForTitleDescAndCharacteristics);
            this.descriptionExpandedView = itemView.findViewById(R.id.txtDescriptionExpanded);
            this.descriptionExpandedRatingOneView = itemView.findViewById(R.id.txtDescriptionExpandedratingone);
            this.ratingTextView = itemView.findViewById(R.id.winestyleRatingtxt);
            this.levelTextView = itemView.findViewById(R.id.winestyleleveltxt);
            this.ratingImageView = itemView.findViewById(R.id.imgrating);
            this.styleDescriptionView = itemView.findViewById(R.id.txtStyleDescription);
            // The facts ViewPager is found under the viewFlipperWithIndicatorLayout id, and
            // pageIndicator is attached to it during page-0 binds.
            this.factsPager = itemView.findViewById(R.id.viewFlipperWithIndicatorLayout);
            this.pageIndicator = itemView.findViewById(R.id.indicator);
            this.ratingOneLayout = itemView.findViewById(R.id.llwinestyleratingone);
            this.descriptionRatingOneView = itemView.findViewById(R.id.txtDescriptionratingone);
            this.countryRankLayout = itemView.findViewById(R.id.OverallRankInCountry);
            this.friendsRankLayout = itemView.findViewById(R.id.RankAmongstFriends);
            this.countryRankText = itemView.findViewById(R.id.txtOverallRankInCountry);
            this.yourCountryRankView = itemView.findViewById(R.id.txtYourRankInCountry);
            this.friendsRankText = itemView.findViewById(R.id.txtRankAmongstFriends);
            this.friendsRankImage = itemView.findViewById(R.id.imageforrating);
            this.friendsRankView = itemView.findViewById(R.id.txtYourRankAmongYourFriends);
            this.progressView = itemView.findViewById(R.id.expEmptyProgress);
            this.levelInfoContainer = itemView.findViewById(R.id.level_info_container);
        }
    }
}
