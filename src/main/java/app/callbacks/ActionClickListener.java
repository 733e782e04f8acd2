/*
 * Dispatches a click to one of twenty numbered cases or a default case, chosen by actionId; each
 * case casts target and data to the pair of types it expects. The cases then open a screen, a
 * dialog or a popup menu, or change an adapter's selection or expanded rows. Every field is fixed
 * in the constructor, so one listener instance always performs the same action on the same
 * objects. If actionId does not match the runtime types of target and data, the click fails with a
 * ClassCastException. Cases 5 and 14 and the default case change list state, and the change
 * notices they send must match the rows actually added or removed.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.BuyingOptionsActivity.BuyingOptionItem;
import com.soltator.activities.BuyingOptionsActivity.BuyingOptionsAdapter;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.activities.ReviewsByTasteActivity.TasteReviewHolder;
import com.soltator.activities.VintageDetails.VintageDetailType;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchActivity;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.wine_adventure.activities.QuizActivity;

import app.auth.AddToCollectionDialog;
import app.auth.CartActions.MerchantListAdapter;
import app.auth.CartActions.MerchantListAdapter.MerchantViewHolder;
import app.auth.ScreenName;
import app.auth.ValueForMoneyHelper;
import app.auth.ValueForMoneyHelper.ValueForMoneyData;
import app.activityfeed.CommentAdapter;
import app.adventure.AdventureManager;
import app.history.RegionAdapter;
import app.history.RegionAdapter.CountryViewHolder;
import app.history.RegionAdapter.RegionItem;
import app.history.VintageListAdapter;
import app.history.WinePreferenceAdapter;
import app.history.WinePreferenceAdapter.WinePreferenceViewHolder;
import app.market.band.MarketSimilarWinesHolder;
import app.vintage.cards.LogEntryAdapter;
import app.vintage.cards.RegionBinder;
import app.vintage.cards.RecommendedVintagesAdapter.RecommendedVintageHolder;
import app.wine.ui.ReviewFeedHolder;
import ui.ReviewAdapter;
import ui.ReviewAdapter.PlacePriceViewHolder;
import ui.WineListAdapter;
import ui.WineListItem;
import oq.CompositeAdapter.Entry;
import vl.SectionItem;
import vl.SectionItem.WineSelectionViewHolder;
import app.actions.RemoveWineAction;
import app.notes.AddEditPersonalNoteDialogFactory;
import app.notes.PersonalNoteArgs;
import dm.ExpandItem;
import app.social.UserFollowService;
import stats.RegionSummary;
import database.DaoProvider;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

/**
 * Final, with all state final, so a listener cannot be retargeted after it is attached to a view;
 * rebinding a row needs a new instance.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Per-click payload, such as a menu item, a model object, a view holder, a list, or an image
     * view, depending on actionId.
     */
    public final Object data;
    /**
     * Selects the switch case; any value outside 0 to 19 falls to the default case.
     */
    public final int actionId;
    /**
     * Owner whose state or context the click acts on, usually an adapter, a holder or an activity.
     */
    public final Object target;

    /**
     * Parameter order is target, data, actionId, which differs from the field order, so callers
     * must pass the owner first.
     */
    public ActionClickListener(Object t, Object d, int a) {
        this.actionId = a;
        this.target = t;
        this.data = d;
    }
    
    /**
     * The clicked view is read only by case 4, which anchors the popup to it, and case 8, which
     * takes its context as the dialog host; the other cases ignore it.
     */
    @Override public final void onClick(View view) {
        // Declared outside the switch and assigned only in case 8; starting at null lets that case
        // fall back to the year alone, or to a null title, when no name is found.
        String wineName = null;
        switch (this.actionId) {
            case 0: {
                BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) this.target;
                MenuItem menuItem = (MenuItem) this.data;
                // Hides the badge first and then forwards the MenuItem to the activity's normal
                // options handling, as though it had been picked from the menu.
                baseFragmentActivity.badgeContainer.findViewById(R.id.badge).setVisibility(View.GONE);
                baseFragmentActivity.onOptionsItemSelected(menuItem);
                return;
            }
            case 1: {
                BuyingOptionsAdapter buyingOptionsAdapter = (BuyingOptionsAdapter) this.target;
                BuyingOptionItem buyingOptionItem = (BuyingOptionItem) this.data;
                // Fails fast with NullPointerException before any state changes if the adapter is
                // null.
                Objects.requireNonNull(buyingOptionsAdapter);
                // Records the choice before notifyDataSetChanged, so every rebound row sees the
                // new selection; the activity is told last.
                buyingOptionsAdapter.selected = buyingOptionItem.option;
                buyingOptionsAdapter.notifyDataSetChanged();
                BuyingOptionsActivity.selectOption(buyingOptionsAdapter.activity, buyingOptionItem.option);
                return;
            }
            case 2: {
                TasteReviewHolder tasteReviewHolder = (TasteReviewHolder) this.target;
                ReviewBackend reviewBackend = (ReviewBackend) this.data;
                // Opens the profile of the review's author, using the holder's context to start
                // it.
                UserFollowService.openProfile(tasteReviewHolder.context, reviewBackend.user.getId());
                return;
            }
            case 3: {
                ReviewAdapter reviewAdapter = (ReviewAdapter) this.target;
                PlacePriceViewHolder holder = (PlacePriceViewHolder) data;
                Objects.requireNonNull(reviewAdapter);
                // Only the first two rows have action buttons: position 0 handles the place action
                // and position 1 the price action. Any other position, including the no-position
                // value of an unbound holder, does nothing.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition != 0) {
                    if (bindingAdapterPosition == 1) {
                        reviewAdapter.placeSelector.onPriceActionButtonClicked();
                    }
                } else {
                    reviewAdapter.placeSelector.onPlaceActionButtonClicked();
                }
                return;
            }
            case 4: {
                WineListAdapter wineListAdapter = (WineListAdapter) this.target;
                WineListItem wineListItem = (WineListItem) this.data;

                // Anchors the popup to the clicked view with gravity 0, which is
                // Gravity.NO_GRAVITY.
                PopupMenu popupMenu = new PopupMenu(wineListAdapter.activity, view, 0);
                // The cast to MenuBuilder lets addRemoveItem work on the inflated menu directly.
                MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(R.menu.wine_actions, menu);
                FragmentActivity fragmentActivity = wineListAdapter.activity;

                // The removal item depends on the hosting activity, checked in this order; the
                // first match wins, and any other activity gets the remove-from-my-wines item.
                if (fragmentActivity instanceof RatingListActivity) {
                    wineListAdapter.addRemoveItem(menu, R.id.action_remove_my_rating);
                } else if (fragmentActivity instanceof MyWishlistActivity) {
                    wineListAdapter.addRemoveItem(menu, R.id.action_remove_from_wishlist);
                } else if (fragmentActivity instanceof CellarListActivity) {
                    wineListAdapter.addRemoveItem(menu, R.id.action_remove_all_bottles_from_cellar);
                } else {
                    wineListAdapter.addRemoveItem(menu, R.id.action_remove_from_my_wines);
                }
                // A selected menu item is handled by RemoveWineAction, which holds both the
                // adapter and the clicked item.
                popupMenu.setOnMenuItemClickListener(new RemoveWineAction(wineListAdapter, wineListItem));
                popupMenu.show();
                return;
            }

            case 5: {
                SectionItem sectionItem = (SectionItem) this.target;
                WineSelectionViewHolder holder = (WineSelectionViewHolder) data;
                // Turns the absolute adapter position into an index within this section by
                // subtracting the section's start. For example, a holder at position 7 in a
                // section starting at 4 maps to entry 3.
                int itemIndex = holder.getAdapterPosition() - sectionItem.getPosition();
                // Single-select mode: clicking the already selected entry returns early, so it
                // cannot be unselected. Any other click first clears every entry and refreshes the
                // section, so the toggle below turns on just the clicked one.
                if (!sectionItem.multiselectable) {
                    if (sectionItem.getEntry(itemIndex).selected) {
                        return;
                    }
                    Iterator<Entry> iterator = sectionItem.getEntries().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = false;
                    }
                    sectionItem.refresh();
                }
                // Toggles the checkbox first and then copies its state into the entry, so the
                // model always follows the view. In multi-select mode this flips the entry between
                // on and off.
                holder.checkBox.toggle();
                sectionItem.getEntry(itemIndex).selected = holder.checkBox.isChecked();
                return;
            }


            case 6: {
                RecommendedVintageHolder recommendedVintageHolder = (RecommendedVintageHolder) this.target;
                WineHighlightBackend wineHighlightBackend = (WineHighlightBackend) this.data;
                Activity activity = recommendedVintageHolder.parent.activity;
                long vintageId = wineHighlightBackend.vintage_id;
                // Opens the quantity picker with a fixed source label. The same vintage id is
                // passed as both the vintage and the requested vintage, with show_change and
                // hide_checkout both false.
                Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                intent.putExtra("source_string", "Wine Page - Recommended vintages");
                intent.putExtra("vintage_id", vintageId);
                intent.putExtra("requested_vintage_id", vintageId);
                intent.putExtra("show_change", false);
                intent.putExtra("hide_checkout", false);
                activity.startActivity(intent);
                return;
            }

            case 7: {
                LogEntryAdapter logEntryAdapter = (LogEntryAdapter) this.target;
                UserVintage userVintage = (UserVintage) this.data;
                int itemType = LogEntryAdapter.ITEM_TYPE;
                Objects.requireNonNull(logEntryAdapter);
                // Two dialog paths, chosen by whether the user vintage has a vintage id. In both,
                // any dialog already shown under the same tag is removed in the same transaction,
                // and the transaction is added to the back stack, so only one note dialog exists
                // and Back closes it.
                if (userVintage.getVintage_id() != null) {
                    FragmentManager supportFragmentManager = logEntryAdapter.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    Fragment findFragmentByTag = logEntryAdapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (findFragmentByTag != null) {
                        transaction.remove(findFragmentByTag);
                    }
                    transaction.addToBackStack(null);
                    // The factory gets the vintage id, the local id, null and the existing note,
                    // and the dialog is shown through the prepared transaction.
                    AddEditPersonalNoteDialogFactory.create(userVintage.getVintage_id(), userVintage.getLocal_id(), null, userVintage.getPersonal_note()).show(transaction, "AddEditPersonalNoteDialog");
                } else {
                    FragmentManager supportFragmentManager2 = logEntryAdapter.activity.getSupportFragmentManager();
                    FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                    Fragment findFragmentByTag2 = logEntryAdapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (findFragmentByTag2 != null) {
                        transaction2.remove(findFragmentByTag2);
                    }
                    transaction2.addToBackStack(null);
                    long local_label_id = userVintage.getLocal_label_id();
                    Long local_id = userVintage.getLocal_id();
                    String personal_note2 = userVintage.getPersonal_note();
                    // noteType is read but never used in this path.
                    int noteType = PersonalNoteArgs.TYPE;
                    // Builds the arguments by hand. The label id is always set; the user-vintage
                    // id is set only when the local id is non-null; the note is set only when
                    // there is also a local id and the note is non-empty.
                    AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment = new AddEditPersonalNoteDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("arg_label_id", local_label_id);
                    if (local_id != null) {
                        bundle.putLong("arg_uservintage_id", local_id.longValue());
                        if (!TextUtils.isEmpty(personal_note2)) {
                            bundle.putString("arg_personal_note", personal_note2);
                        }
                    }
                    addEditPersonalNoteDialogFragment.setArguments(bundle);
                    addEditPersonalNoteDialogFragment.show(transaction2, "AddEditPersonalNoteDialog");
                }
                return;

            }
            case 8: {
                LogEntryAdapter logEntryAdapter = (LogEntryAdapter) this.target;
                // data must be a non-empty list of UserVintage, since the first element is read
                // before the size check and an empty list throws IndexOutOfBoundsException.
                List list = (List) this.data;
                int itemType = LogEntryAdapter.ITEM_TYPE;
                Objects.requireNonNull(logEntryAdapter);
                UserVintage userVintage2 = (UserVintage) list.get(0);
                // A single log entry opens the add-to-collection dialog hosted by the clicked
                // view's context, which must be an AppCompatActivity. Two or more entries open the
                // related-wines screen instead.
                if (list.size() == 1) {
                    AddToCollectionDialog addToCollectionDialog = new AddToCollectionDialog((AppCompatActivity) view.getContext());
                    addToCollectionDialog.setVintage(userVintage2);
                    addToCollectionDialog.screenName = ScreenName.MYLOG;
                    addToCollectionDialog.show();
                    return;
                }

                Intent intent2 = new Intent(view.getContext(), MyLogRelatedWines.class);
                // The year is the corrected year when corrections exist and give a non-empty
                // value; otherwise it is the local vintage's year, or null if there is no local
                // vintage.
                String vintage_year = (userVintage2.getLocal_corrections() == null || TextUtils.isEmpty(userVintage2.getLocal_corrections().getVintage_year())) ? (userVintage2.getLocal_vintage() != null ? userVintage2.getLocal_vintage().getYear() : null) : userVintage2.getLocal_corrections().getVintage_year();
                // Chooses the name in the same way: a non-empty corrected name wins; otherwise the
                // local wine's name is used when both the local vintage and its wine exist.
                if (userVintage2.getLocal_corrections() == null || TextUtils.isEmpty(userVintage2.getLocal_corrections().getWine_name())) {
                    if (userVintage2.getLocal_vintage() != null && userVintage2.getLocal_vintage().getLocal_wine() != null) {
                        wineName = userVintage2.getLocal_vintage().getLocal_wine().getName();
                    }
                }else{
                    wineName = userVintage2.getLocal_corrections().getWine_name();
                }
                // Appends the year. For example, "Red Blend" and "2015" give "Red Blend 2015", a
                // missing name and "2015" give "2015", and an empty year leaves the name
                // unchanged, possibly null.
                if (!TextUtils.isEmpty(vintage_year)) {
                    wineName = wineName == null ? vintage_year : wineName + " " + vintage_year;
                }
                intent2.putExtra("title", wineName);
                intent2.putExtra("arg_vintage_detail_type", VintageDetailType.TYPE_LOG_WISHLIST_OTHER);
                intent2.putExtra("VINTAGE_ID", userVintage2.getVintage_id());
                Vintage local_vintage = userVintage2.getLocal_vintage();
                // The wine id extra is added only when both the local vintage and its wine exist;
                // otherwise the extra is absent.
                if (!(local_vintage == null || local_vintage.getLocal_wine() == null)) {
                    intent2.putExtra("wine_id", local_vintage.getLocal_wine().getId());
                }
                // Request code 2010 lets the hosting activity recognise this screen's result in
                // onActivityResult.
                logEntryAdapter.activity.startActivityForResult(intent2, 2010);
                return;
            }

            case 9: {
                RegionBinder regionBinder = (RegionBinder) this.target;
                Long regionId = (Long) this.data;
                int itemType = RegionBinder.ITEM_TYPE;
                Objects.requireNonNull(regionBinder);
                // Opens the region detail page for the clicked region id, passed as object_id.
                Intent intent = new Intent(regionBinder.context, RegionPageDetailActivity.class);
                intent.putExtra("object_id", regionId);
                regionBinder.context.startActivity(intent);
                return;
            }
            case 10: {
                MerchantListAdapter merchantListAdapter = (MerchantListAdapter) this.target;
                MerchantViewHolder merchantViewHolder = (MerchantViewHolder) this.data;
                Objects.requireNonNull(merchantListAdapter);
                // Without a merchant id the click does nothing. With one, the results screen is
                // started by class name within this app's package, so the class is resolved only
                // at run time.
                if (merchantViewHolder.getMerchantId() != null) {
                    Intent intent3 = new Intent();
                    intent3.setClassName(merchantListAdapter.context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                    intent3.putExtra("merchant_id", merchantViewHolder.getMerchantId());
                    merchantListAdapter.context.startActivity(intent3);
                    return;
                }
                return;
            }

            case 11: {
                Activity activity2 = (Activity) this.target;
                ValueForMoneyData valueForMoneyData = (ValueForMoneyData) this.data;
                int mode = ValueForMoneyHelper.MODE;
                Intent intent4 = new Intent();
                // The popup is started by class name. Its bundle carries the wine style's name,
                // the rating as a float, and the price and usual price as strings.
                intent4.setClassName(activity2, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
                Bundle bundle2 = new Bundle();
                bundle2.putString("wine_style", valueForMoneyData.wineStyle.getName());
                bundle2.putFloat("rating", valueForMoneyData.rating);
                bundle2.putString("price", valueForMoneyData.price);
                bundle2.putString("usual_price", valueForMoneyData.usualPrice);
                intent4.putExtras(bundle2);
                Object lock = androidx.core.content.ContextCompat.class;
                // ContextCompat.startActivity is called with null options, so the activity starts
                // with default transitions.
                androidx.core.content.ContextCompat.startActivity(activity2, intent4, null);
                return;
            }


            case 12: {
                CommentAdapter commentAdapter = (CommentAdapter) this.target;
                CommentBasic commentBasic = (CommentBasic) data;
                ((CommentFeedActivity) commentAdapter.listener).onCommentClicked(commentBasic);
                return;
            }
            case 13: {
                VintageListAdapter vintageListAdapter = (VintageListAdapter) this.target;
                Vintage vintage = (Vintage) this.data;
                Activity activity3 = vintageListAdapter.activity;
                // Like case 6, this passes the vintage id as both extras, but the source label
                // comes from the click handler's tracking name and is set only when that name is
                // non-null.
                long vintageId = vintage.getId();
                long requestedVintageId = vintage.getId();
                String source = vintageListAdapter.clickHandler.trackingName;
                Intent intent5 = new Intent(activity3, QuantityPickerBottomSheetActivity.class);
                if (source != null) {
                    intent5.putExtra("source_string", source);
                }
                intent5.putExtra("vintage_id", vintageId);
                intent5.putExtra("requested_vintage_id", requestedVintageId);
                intent5.putExtra("show_change", false);
                intent5.putExtra("hide_checkout", false);
                activity3.startActivity(intent5);
                return;
            }
            case 14: {
                RegionAdapter regionAdapter = (RegionAdapter) this.target;
                RecyclerView.ViewHolder holder = (CountryViewHolder) this.data;

                int viewTypeCountry = RegionAdapter.VIEW_TYPE_COUNTRY;
                Objects.requireNonNull(regionAdapter);
                // Country rows use their position field as the count of rows currently expanded
                // directly below them, and 0 means collapsed.
                int adapterPosition = holder.getAdapterPosition();
                RegionItem countryItem = regionAdapter.getItemAt(adapterPosition);
                // An expanded country collapses; otherwise its top-level regions are loaded and inserted below it.
                if (countryItem.position > 0) {
                    // Collects the child counts of the country's direct children and removes the rows
                    // that each of them had expanded, which follow that child, so the removal notice
                    // also covers them.
                    int max = 0;
                    // Worked example: a country with 3 children, the second of which has 2 rows
                    // expanded, ends with max 2 and childCount 3, so 5 rows are reported removed
                    // starting just below the country.
                    int index = 0;
                    int childCount;
                    while (true) {
                        childCount = countryItem.position;
                        if (index >= childCount) {
                            break;
                        }
                        RegionItem childItem = regionAdapter.getItemAt(index + adapterPosition + 1);
                        int grandChildCount = childItem.position;
                        max += grandChildCount;
                        if (grandChildCount > 0) {
                            regionAdapter.removeRange(index + adapterPosition + 1, grandChildCount);
                        }
                        index++;
                    }
                    // Drops the country's direct children once the grandchild rows have gone.
                    regionAdapter.removeRange(adapterPosition, countryItem.position);
                    int removedCount = max + childCount;
                    regionAdapter.notifyItemRangeRemoved(adapterPosition + 1, removedCount);
                    countryItem.position = 0;
                } else {
                    // The adapter's layoutManager field serves as the smooth scroller, targeted at
                    // the country row so it scrolls into place while its regions are inserted.
                    regionAdapter.layoutManager.setTargetPosition(adapterPosition);
                    regionAdapter.recyclerView.getLayoutManager().startSmoothScroll(regionAdapter.layoutManager);
                    // Selects only top-level regions of the country (null parent id), matched by
                    // country code and sorted by name ascending.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getRegionDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition country = RegionDao.Properties.Country.eq(countryItem.region.countryCode);
                    org.greenrobot.greendao.query.WhereCondition[] conditions = {RegionDao.Properties.Parent_id.isNull()};
                    queryBuilder.where(country, conditions);
                    queryBuilder.orderAsc(RegionDao.Properties.Name);
                    List<Region> regions = queryBuilder.list();
                    // The item count before insertion; afterwards the difference gives the number
                    // of rows added. For example, 40 rows plus 6 regions gives 46, so position
                    // becomes 6.
                    int itemCount = regionAdapter.getItemCount();
                    int offset = 0;
                    for (Region region : regions) {
                        // Incrementing before use puts the first region at adapterPosition + 1,
                        // directly under the country, and keeps the query's name order.
                        offset++;
                        int insertPosition = adapterPosition + offset;
                        // Takes the rating average and count from the adapter's per-region
                        // summaries when present, and otherwise uses 0 for both.
                        RegionSummary regionSummary = regionAdapter.regionsById.get(region.getId());
                        RegionSummary summary = new RegionSummary(region.getId().longValue(), region.getName(), regionSummary != null ? regionSummary.averageRating : 0.0f, regionSummary != null ? regionSummary.ratingsCount : 0, TypeOf.INFERRED, countryItem.region.countryCode, region.getId());
                        RegionItem regionItem = new RegionItem(2, insertPosition + countryItem.region.id, countryItem, region.getSub_regions_count(), summary);
                        // Both lists get the item at the same index while holding the adapter's
                        // lock, so other code that locks the adapter never sees one list updated
                        // without the other.
                        synchronized (regionAdapter) {
                            regionAdapter.allItems.add(insertPosition, regionItem);
                            regionAdapter.visibleItems.add(insertPosition, regionItem);
                        }
                    }
                    countryItem.position = regionAdapter.getItemCount() - itemCount;
                }
                regionAdapter.notifyItemRangeInserted(adapterPosition + 1, countryItem.position);
                return;
            }
            case 15: {
                WinePreferenceAdapter winePreferenceAdapter = (WinePreferenceAdapter) this.target;
                RecyclerView.ViewHolder holder = (WinePreferenceViewHolder) this.data;
                int viewTypeDefault = WinePreferenceAdapter.VIEW_TYPE_DEFAULT;
                Objects.requireNonNull(winePreferenceAdapter);
                // The clicked row's position decides the object_type passed to the taste-profile
                // search, which opens in the interested preference group.
                int position = holder.getAdapterPosition();
                Intent intent = new Intent(winePreferenceAdapter.activity, TasteProfileSearchActivity.class);
                intent.putExtra("object_type", winePreferenceAdapter.typeForPosition(position));
                intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                winePreferenceAdapter.activity.startActivity(intent);
                // The analytics event is sent after the activity is started, with the adapter's
                // club id and page title.
                Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", winePreferenceAdapter.clubId, "Type", "Signup", "Page", winePreferenceAdapter.title, "Action", "Set preferences");
                return;
            }

            case 16: {
                MarketSimilarWinesHolder marketSimilarWinesHolder = (MarketSimilarWinesHolder) this.target;
                ImageView imageView = (ImageView) data;
                FragmentActivity fragmentActivity2 = marketSimilarWinesHolder.activity;
                // The add-to-collection dialog gets the holder's current vintage and the clicked
                // ImageView, and records the similar-wines screen as its source.
                AddToCollectionDialog addToCollectionDialog2 = new AddToCollectionDialog(fragmentActivity2);
                addToCollectionDialog2.setVintage(marketSimilarWinesHolder.vintage);
                addToCollectionDialog2.imageView = imageView;
                addToCollectionDialog2.screenName = ScreenName.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
                addToCollectionDialog2.show();
                return;
            }


            case 17: {
                MixedCaseFragment.ReviewsAdapter reviewsAdapter = (MixedCaseFragment.ReviewsAdapter) this.target;
                ReviewBackend reviewBackend2 = (ReviewBackend) this.data;
                Activity activity5 = reviewsAdapter.fragment.getActivity();
                // Skips the click when the fragment is no longer attached to an activity or that
                // activity is finishing; otherwise it opens the comment feed for the review's
                // activity id.
                if (activity5 != null && !activity5.isFinishing()) {
                    Intent intent7 = new Intent();
                    intent7.setClassName(activity5, "com.soltator.activities.CommentFeedActivity");
                    intent7.putExtra("activity_id", reviewBackend2.activity.id);
                    activity5.startActivity(intent7);
                }
                return;
            }
            case 18:{
                QuizActivity quizActivity = (QuizActivity) this.target;
                Adventure adventure = (Adventure) this.data;

                // Both controls are hidden first; each branch below shows again only what its
                // state needs.
                quizActivity.continueButton.setVisibility(View.GONE);
                quizActivity.progressView.setVisibility(View.GONE);
                // An index outside the question range means the quiz is over. The result view is
                // shown by calling showQuestion with the question count, one past the last index.
                if (quizActivity.nextQuestionIndex < 0 || quizActivity.nextQuestionIndex >= quizActivity.questions.length) {
                    quizActivity.counterText.setText("");
                    quizActivity.showQuestion(quizActivity.questions.length);
                    quizActivity.resultView.setVisibility(View.VISIBLE);
                    quizActivity.progressView.setVisibility(View.VISIBLE);
                    // The completed flag makes the challenge check and progress update happen
                    // once, even if this button is clicked again on the result screen.
                    if (!quizActivity.completed) {
                        int correctAnswers = quizActivity.countCorrectAnswers();
                        Challenge challenge = quizActivity.challenge;
                        // The challenge passes when the count of correct answers reaches
                        // answersRequired. Passing stamps the completion date, updates the
                        // adventure's progress with the challenge id, sets the progress view to
                        // the adventure's completed percentage, and posts further work to
                        // contentView.
                        if (correctAnswers >= challenge.answersRequired) {
                            quizActivity.completed = true;
                            UserAdventure userAdventure = AdventureManager.getInstance().findAdventure(quizActivity.adventureId);
                            AdventureManager adventureManager = AdventureManager.getInstance();
                            Objects.requireNonNull(adventureManager);
                            challenge.completedDate = new Date();
                            adventureManager.updateProgress(userAdventure, new ProgressBackend(challenge.id));
                            quizActivity.progressView.setPercentage(adventure.completedProgress);
                            quizActivity.contentView.post(new androidx.appcompat.widget.q0_2(quizActivity, 22));
                        }
                    }
                } else {
                    quizActivity.showQuestion(quizActivity.nextQuestionIndex);
                    // The counter is 1-based: with nextQuestionIndex 2 and 5 questions it reads "3
                    // of 5".
                    quizActivity.counterText.setText(quizActivity.getString(R.string.x_of_y, Integer.valueOf(quizActivity.nextQuestionIndex + 1), Integer.valueOf(quizActivity.questions.length)));
                    // The index moves on, and Continue appears, only if this question already has
                    // an answer. An unanswered question keeps the index, so the same question is
                    // shown again on the next click.
                    if (quizActivity.answers.containsKey(quizActivity.questions[quizActivity.nextQuestionIndex])) {
                        quizActivity.continueButton.setVisibility(View.VISIBLE);
                        quizActivity.nextQuestionIndex++;
                    }
                }
                return;
            }
            case 19:{
                ReviewFeedHolder reviewFeedHolder = (ReviewFeedHolder) this.target;
                Review review = (Review) this.data;
                int viewType = ReviewFeedHolder.VIEW_TYPE;
                Objects.requireNonNull(reviewFeedHolder);
                Intent intent = new Intent(reviewFeedHolder.activity, CommentFeedActivity.class);
                intent.putExtra("activity_id", review.getActivityId());
                // Opens the comment feed for the review's activity id, with request code 2004 so
                // the hosting activity can recognise the result.
                reviewFeedHolder.activity.startActivityForResult(intent, 2004);
                return;
            }
            // Every actionId outside 0 to 19 lands here, so target must be an ExpandItem and data
            // a SectionItem.
            default: {
                ExpandItem expandItem = (ExpandItem) this.target;
                SectionItem feedCard = (SectionItem) this.data;
                // getAndSet clears the pending flag as it reads it, so each pending refresh runs
                // once even if the card is clicked again.
                if (expandItem.pendingRefresh.getAndSet(false)) {
                    expandItem.refresh(0);
                }
                // Marks the card expanded and reports its children from index 3 onward as
                // inserted, treating the first three as already present. For example, 10 children
                // give 7 inserted rows.
                feedCard.expanded = true;
                int y = feedCard.getChildCount() - 3;
                feedCard.parent.onItemRangeInserted(feedCard, 3, y);
                return;
            }
        }
    }
}
