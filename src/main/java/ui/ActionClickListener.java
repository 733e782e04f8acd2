/*
 * Routes one click to one of six UI actions chosen by actionType, reading its inputs from the
 * untyped target, extra and payload fields, so each instance must be built with the objects its
 * case casts them to. Case 0 toggles a top-list wine's wishlist state through the local greenDAO
 * table and a background WishlistUpdateTask. Case 1 shows price availability on a wine detail
 * fragment, case 2 reveals the checkout promo-code field, case 3 scrolls the wine club
 * presentation to its next page, and case 4 expands a region's sub-regions. Any other value
 * forwards to FilterTabLayout's tab click handler, and an object of the wrong type for a case
 * fails with a ClassCastException on click.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.Analytics;

import app.auth.WishlistUpdateTask;
import app.checkout.OrderSummaryPromoView;
import app.vintage.cards.WineDetailFragment;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.FilterTabLayout;

import database.DaoProvider;

import facets.FacetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import regions.RegionFilterController;
import regions.RegionListAdapter;

import soltator.web.app.R;

/**
 * Holds no state beyond its four constructor arguments; what target, extra and payload mean
 * depends entirely on actionType, as the cases in onClick show.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    public final Object payload;
    public final int actionType;

    public ActionClickListener(Object target, Object extra, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                final TopListAdapter adapter = (TopListAdapter) this.target;
                final TopListAdapter.ViewHolder holder = (TopListAdapter.ViewHolder) this.extra;
                final TopListItem topListItem = (TopListItem) this.payload;
                // Fails fast with a NullPointerException when the adapter is missing, before any
                // wishlist work starts.
                Objects.requireNonNull(adapter);
                CheckedTextView checkBox = holder.wishlistButton;
                if (topListItem != null && topListItem.getVintage() != null) {
                    // switching the wishlist view/updating the wishlist table based on the user action
                    if (checkBox.isChecked()) {
                        // A checked box means the wine is wishlisted, so the matching row (current
                        // user, this vintage, non-null Wishlisted_at) must be found before the box
                        // is cleared.
                        UserVintage userVintage = null;
                        org.greenrobot.greendao.query.QueryBuilder query = DaoProvider.getUserVintageDao().queryBuilder();
                        query.where(
                                UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                                UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId()),
                                UserVintageDao.Properties.Wishlisted_at.isNotNull());
                        // The count query only guards the lookup; limit(1) on the second query
                        // keeps unique() to a single row even if the table holds duplicates.
                        if (query.count() > 0L) {
                            org.greenrobot.greendao.query.QueryBuilder uniqueQuery = DaoProvider.getUserVintageDao().queryBuilder();
                            uniqueQuery.where(
                                    UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                                    UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId()),
                                    UserVintageDao.Properties.Wishlisted_at.isNotNull());
                            uniqueQuery.limit(1);
                            userVintage = (UserVintage) uniqueQuery.unique();
                        }
                        // With no matching row the box stays checked and no update task runs, so
                        // the state stored below remains true.
                        if (userVintage != null) {
                            checkBox.setChecked(false);
                            checkBox.setText(R.string.wish_list);
                            new WishlistUpdateTask(userVintage).execute();
                        }
                    } else {
                        // The box is checked before the task is built, so checkBox.isChecked()
                        // passes true to the task as the new wishlist state.
                        checkBox.setChecked(true);
                        checkBox.setText(R.string.wish_listed);
                        new WishlistUpdateTask(topListItem.getVintage(), null, checkBox.isChecked()).execute();
                    }
                    // Remember the wishlist state for this vintage
                    adapter.wishlistStates.put(topListItem.getVintage().getId(), checkBox.isChecked());
                }
                break;
            case 1:
                final WineDetailFragment fragment = (WineDetailFragment) this.target;
                final Vintage vintage = (Vintage) this.extra;
                final PriceAvailabilityBackend price = (PriceAvailabilityBackend) this.payload;
                fragment.showPriceAvailability(vintage, price);
                break;
            case 2:
                final OrderSummaryPromoView promoView = (OrderSummaryPromoView) this.target;
                final NestedScrollView scrollView = (NestedScrollView) this.extra;
                final Context ctx = (Context) this.payload;
                Objects.requireNonNull(promoView);
                Analytics analytics = Analytics.getInstance();
                analytics.track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ADD_COUPON);
                int[] locationArray = new int[2];
                // getLocationOnScreen fills [x, y] in screen pixels; only y is used, as the
                // vertical offset the scroll view moves to.
                promoView.promoFrame.getLocationOnScreen(locationArray);
                scrollView.scrollTo(0, locationArray[1]);
                promoView.addPromoButton.setVisibility(View.GONE);
                promoView.promoCodeFrame.setVisibility(View.VISIBLE);
                // The keyboard is toggled with SHOW_FORCED against the promo input's window token,
                // then focus moves to that input so typed text lands there.
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(promoView.promoCodeInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                promoView.promoCodeInput.requestFocus();
                break;
            case 3:
                final WineClubPresentationActivity presentationActivity = (WineClubPresentationActivity) this.target;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) this.extra;
                final androidx.recyclerview.widget.LinearSmoothScroller smoothScroller = (androidx.recyclerview.widget.LinearSmoothScroller) this.payload;
                Objects.requireNonNull(presentationActivity);
                //Current position in list
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                //set the index to be as our target position.
                smoothScroller.setTargetPosition((firstVisible + 1) + (presentationActivity.isSkippedPosition(firstVisible + 1) ? 1 : 0));
                // The target is the page after the first visible one, moved one further when that
                // page is skipped: with firstVisible 2 and position 3 skipped, the scroll goes to
                // 4.
                layoutManager.startSmoothScroll(smoothScroller);
                // The analytics page title comes from firstVisible, the page being left, not from
                // the scroll target.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", presentationActivity.clubId,
                        "Type", "Signup","Page",
                        presentationActivity.pageAdapter.getSectionTitle(firstVisible),
                        "Action", "Next USP");
                break;
            case 4:
                final RegionFilterController controller = (RegionFilterController) this.target;
                final RegionFilterController.RegionViewHolder vh = (RegionFilterController.RegionViewHolder) this.extra;
                final RegionListAdapter subAdapter = (RegionListAdapter) this.payload;
                Objects.requireNonNull(controller);
                // The show-more row is hidden and the parent region's sub-regions are appended to
                // the sub-list adapter, whose list is created on first use; null sub-regions add
                // nothing, but the adapter is still refreshed.
                vh.showMoreView.setVisibility(View.GONE);
                List<RegionBackend> subRegions = controller.region.subRegions;
                if (subAdapter.regions == null) {
                    subAdapter.regions = new ArrayList<>();
                }
                if (subRegions != null) {
                    subAdapter.regions.addAll(subRegions);
                }
                subAdapter.notifyDataSetChanged();
                break;
            default:
                // Every actionType other than 0 to 4 lands here, and the clicked view is passed on
                // along with the three fields.
                FilterTabLayout.onTabClick((FilterTabLayout) this.target,
                        (FacetItem) this.extra, (FilterTabLayout.IHelper)this.payload, v);
        }
    }
}
