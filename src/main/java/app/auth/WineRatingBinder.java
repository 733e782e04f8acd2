/*
 * Binds the wishlist and rating buttons of a wine page's action row from locally stored data.
 * bindWishlistButton sets a toggle that adds or removes the vintage through WishlistUpdateTask,
 * tracks the change in analytics, and wires the rate button. bindRatingButton finds which rating
 * to show: the user's local review of this vintage, or else their newest review of the same wine,
 * preferring this vintage. It then sets the button's icon, text and tint and tells the Listener
 * what the rating row should show. The three fields keep the outcome of the last bindRatingButton
 * call.
 */
package app.auth;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ToggleButton;

import analytics.Analytics;
import app.binding.WineActionsBinding;
import org.greenrobot.greendao.Property;
import database.DaoProvider;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import util.VintageUtils;
import app.vintage.cards.WineDetailFragment;
import app.vintage.query.ClickListenerBase;

import com.google.android.material.button.MaterialButton;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.views.ReviewViewHelper;

import java.util.List;

import soltator.web.app.R;

public class WineRatingBinder {
    /**
     * The user's own local rating from the last bind. When no local review exists, it holds the
     * database rating shown instead. It is left unchanged when the decimal-rating flag is off.
     */
    public Float rating;
    /**
     * True when the last bind found a non-zero rating to show; it is only written while the
     * decimal-rating flag is on.
     */
    public boolean ratingIconShown;
    /**
     * Set to true at the start of every bindRatingButton call, and cleared only when a local
     * review with a user id is found.
     */
    public boolean localReviewMissing;

    public void bindWishlistButton(final WineActionsBinding holder, final UserVintage userVintage, final Vintage vintage, final Long wishlistId, final WineDetailFragment.Callback callback) {
        ((ToggleButton)holder.wishlistButton).setOnClickListener(new ClickListenerBase(500L) {
            @Override
            public void onSingleClick(View view) {
                boolean wishlisted;
                // A ToggleButton flips its checked state before the click listener runs, so
                // unchecked here means the user is taking the vintage off the wishlist.
                if (!((ToggleButton)holder.wishlistButton).isChecked()) {
                    UserVintage localUserVintage = userVintage;
                    QueryBuilder queryWishlist = DaoProvider.getUserVintageDao().queryBuilder();
                    Property userIdProperty = UserVintageDao.Properties.User_id;
                    WhereCondition userCondition = android.support.v4.media.CurrentUserCondition.of(userIdProperty);
                    WhereCondition[] moreConditions = new WhereCondition[2];
                    Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                    moreConditions[0] = android.support.v4.media.VintageQueryHelper.vintageIs(vintage, vintageIdProperty);
                    Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
                    moreConditions[1] = wishlistedAtProperty.isNotNull();
                    queryWishlist.where(userCondition, moreConditions);
                    // If a stored row exists for this user and vintage with a wishlist time, that
                    // row replaces the passed userVintage, so the removal targets the persisted
                    // entry. count() is checked first, and limit(1) keeps greenDAO's unique() from
                    // throwing on duplicate rows.
                    if (queryWishlist.count() > 0L) {
                        QueryBuilder persistedQuery = DaoProvider.getUserVintageDao().queryBuilder();
                        WhereCondition persistedUserCondition = android.support.v4.media.CurrentUserCondition.of(userIdProperty);
                        WhereCondition[] persistedConditions = {android.support.v4.media.VintageQueryHelper.vintageIs(vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                        persistedQuery.where(persistedUserCondition, persistedConditions);
                        persistedQuery.limit(1);
                        localUserVintage = (UserVintage) persistedQuery.unique();
                    }
                    // With neither a stored row nor a passed userVintage, no removal runs, but the
                    // toggle is still unchecked and the event is still tracked.
                    if(localUserVintage != null){
                        new WishlistUpdateTask(localUserVintage).execute();
                    }
                    ((ToggleButton)holder.wishlistButton).setChecked(false);
                    wishlisted = false;
                } else {
                    wishlisted = true;
                    // Adding uses the vintage and wishlistId instead of any stored row.
                    new WishlistUpdateTask(vintage, wishlistId, true).execute();
                    ((ToggleButton)holder.wishlistButton).setChecked(true);
                }
                // Add and remove send the same analytics event; only the Action value tells them
                // apart.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", wishlisted ? "Add" : "Remove");
            }
        });
        ((MaterialButton)holder.rateButton).setMaxWidth(Integer.MAX_VALUE);
        ((MaterialButton)holder.rateButton).setOnClickListener(new com.stripe.android.view.a_2(this, callback, 20));
    }

    public void bindRatingButton(WineActionsBinding holder, UserVintage userVintage, final Vintage vintage, Callback wineRatingCallback) {
        this.localReviewMissing = true;
        // When the decimal_rating flag is not 1, the row is hidden and nothing else is bound, so
        // rating and ratingIconShown keep their previous values.
        if (RemoteConfigManager2.getInstance().getLong(FeatureFlag.decimal_rating) != 1L) {
            ((HorizontalScrollView)holder.scrollView).setVisibility(View.GONE);
        } else {
            this.rating = null;
            if (userVintage != null) {
                Review local = userVintage.getLocal_review();
                // A local review without a user id is treated as if there were none.
                if (local != null && local.getUserId() == null) {
                    local = null;
                }
                if (local != null) {
                    this.rating = local.getRating();
                    this.localReviewMissing = false;
                }
            }

            String year;
            Float avgUserRating;
            // The database is searched only when no own local rating was found; a local review
            // whose rating is null also leads here.
            if (vintage != null && this.rating == null) {
                long wineId = vintage.getWine_id();
                long vintageId = vintage.getId();
                long userId = CoreApplication.getCurrentUserId();

                QueryBuilder query = DaoProvider.getReviewDao().queryBuilder();
                // Restricted to the current user's reviews, then joined to Vintage so that any
                // vintage of the same wine matches.
                WhereCondition userCondition = ReviewDao.Properties.UserId.eq(userId);
                query.where(userCondition, new WhereCondition[0]);

                Property reviewVintageId = ReviewDao.Properties.VintageId;
                Class<Vintage> vintageClass = Vintage.class;
                Property vintageIdProperty = VintageDao.Properties.Id;
                Join join = query.join(reviewVintageId, vintageClass, vintageIdProperty);
                WhereCondition wineCondition = VintageDao.Properties.Wine_id.eq(wineId);
                join.where(wineCondition, new WhereCondition[0]);

                // One row is enough because of the ordering below. In greenDAO's SQL, T is the
                // review table and J1 the first joined table, which is Vintage here.
                query.limit(1);

                // reviews of the shown vintage come first, then the newest review of the same wine
                query.orderRaw(android.support.v4.media.QueryTextHelper.builder("CASE WHEN J1.").append(vintageIdProperty.columnName).append(" = ").append(vintageId)
                        .append(" THEN 1 ELSE 2 END, T.").append(ReviewDao.Properties.Created_at.columnName).append(" DESC")
                        .toString());

                // Example: with a user's reviews of 2015 (older) and 2018 (newer) and the page
                // showing 2015, the 2015 review ranks 1 and wins even though 2018 is newer.
                List list = query.list();
                Review userVintageRating;
                if (!list.isEmpty()) {
                    userVintageRating = (Review) list.get(0);
                } else {
                    userVintageRating = null;
                }

                if (userVintageRating != null) {
                    // year is kept only when the found review is of a different, non-empty year; a
                    // review of this very year leaves it null.
                    year = userVintageRating.getReview_vintage().getYear();
                    if (year.equals(vintage.getYear()) || "".equals(year)) {
                        year = null;
                    }
                    avgUserRating = userVintageRating.getRating();
                } else {
                    avgUserRating = null;
                    year = null;
                }
            } else {
                avgUserRating = null;
                year = null;
            }

            ((MaterialButton)holder.rateButton).setIconTint(null);
            Float currentRating = this.rating;
            // A zero rating counts as no rating; either a non-zero own rating or a non-zero found
            // rating shows the rated state.
            if (currentRating != null && currentRating.floatValue() != 0.0F || avgUserRating != null && avgUserRating.floatValue() != 0.0F) {
                this.ratingIconShown = true;
                MaterialButton rateButton = (MaterialButton)holder.rateButton;
                rateButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(rateButton.getContext()));
                // The found review is of another year and has a non-zero rating. The button
                // invites the user to rate this vintage, naming its year when known, and the
                // Listener receives the old rating with its year.
                if (!TextUtils.isEmpty(year) && avgUserRating != null && avgUserRating.floatValue() != 0.0F) {
                    if (!TextUtils.isEmpty(vintage.getYear())) {
                        Button button = (MaterialButton)holder.rateButton;
                        button.setText(button.getContext().getString(R.string.rate_vintage, vintage.getYear()));
                    } else {
                        ((MaterialButton)holder.rateButton).setText(R.string.rate_again);
                    }
                    if (wineRatingCallback != null) {
                        ((Listener) wineRatingCallback).updateRatingView(avgUserRating, year, false);
                    }
                } else {
                    // Reached when the found review is of this year, or there is none. A non-zero
                    // own rating takes priority over the found one.
                    Float ownRating = this.rating;
                    if (ownRating != null && ownRating.floatValue() != 0.0F) {
                        avgUserRating = this.rating;
                    }
                    // With no own local review, the shown rating comes from a stored review of
                    // this vintage. That rating is kept in rating and passed to the Listener
                    // without a year.
                    if (this.localReviewMissing) {
                        ((MaterialButton)holder.rateButton).setText(R.string.rate_again);
                        this.rating = avgUserRating;
                        if (wineRatingCallback != null) {
                            ((Listener) wineRatingCallback).updateRatingView(avgUserRating, null, false);
                        }
                    } else {
                        // An own local review exists, so the button itself shows the rating,
                        // tinting icon and stroke by its value, and the Listener is told to hide
                        // the row.
                        String ratedText = ((MaterialButton)holder.rateButton).getContext()
                                .getString(R.string.you_rated_current_vintage, avgUserRating);
                        ColorStateList iconTintForRating = ReviewViewHelper.getIconTintForRating(avgUserRating);
                        ((MaterialButton)holder.rateButton).setIconTint(iconTintForRating);
                        ((MaterialButton)holder.rateButton).setStrokeColor(iconTintForRating);
                        ((MaterialButton)holder.rateButton).setText(ratedText);
                        if (wineRatingCallback != null) {
                            ((Listener) wineRatingCallback).updateRatingView(null, null, true);
                        }
                    }
                }
            } else {
                ((MaterialButton)holder.rateButton).setText(R.string.add_your_rating);
                ((MaterialButton)holder.rateButton).setIcon(ReviewViewHelper.getGradientDecimalIcon(((MaterialButton)holder.rateButton).getContext()));
                ((MaterialButton)holder.rateButton).setStrokeColorResource(R.color.smoke);
                // No non-zero rating anywhere: the button gets the add-rating prompt and a neutral
                // stroke, and the Listener is told there is nothing to show.
                this.ratingIconShown = false;
                if (wineRatingCallback != null) {
                    ((Listener) wineRatingCallback).updateRatingView(null, null, false);
                }
            }
            ((HorizontalScrollView)holder.scrollView).setVisibility(View.VISIBLE);
            // The wishlist toggle appears only when there is a vintage, and its checked state is
            // refreshed on every bind.
            if (vintage == null) {
                ((ToggleButton)holder.wishlistButton).setVisibility(View.GONE);
            } else {
                ((ToggleButton)holder.wishlistButton).setVisibility(View.VISIBLE);
            }
            boolean wishlisted = VintageUtils.isWishlisted(userVintage, vintage);
            ((ToggleButton)holder.wishlistButton).setChecked(wishlisted);
        }
    }

    /**
     * Marker type. bindRatingButton casts any non-null callback to Listener, so callers must pass
     * a Listener or null.
     */
    public interface Callback {}

    /** The wine page's rating row: the user's rating of this wine (of another year's vintage), or hidden when this vintage is rated. */
    public interface Listener extends Callback {
        /**
         * A call with null rating, null year and hidden false means there is nothing to show;
         * hidden is true only when the user's own local review is on the button.
         */
        void updateRatingView(Float rating, String year, boolean hidden);
    }
}
