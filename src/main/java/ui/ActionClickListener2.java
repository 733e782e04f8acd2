/*
 * Routes clicks from many different rows and screens through one View.OnClickListener. Each
 * instance holds an owner, an item and an integer actionId, and onClick switches on actionId to
 * cast owner and item to the types that branch expects. Most branches do one of three things:
 * track an analytics event, start another Activity with extras taken from the item, or call back
 * into the owning adapter to change its selection. Ids 0 to 21 have their own branches, and any
 * other id falls to the price-sort branch. Whoever creates an instance must pair the id with
 * matching owner and item types, because a mismatch fails at the casts with a ClassCastException.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.TopStory;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.ReadMoreDialogFragment;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.listeners.DispatchListener;

import analytics.Analytics;

import app.network.ApiClient;

import tracking.ItemAction;

import app.callbacks2.MultiActionCallback;

import app.vintage.cards.BuySimilarWinesAdapter;
import app.vintage.cards.LogEntryAdapter;
import app.vintage.cards.SummaryTabsAdapter;
import cards.VintageComparisonAdapter;

import app.checkout.ShareHelper;

import app.auth.ActionDispatcher;
import app.auth.CardAnalytics;
import app.auth.MentionPopupHelper;
import app.auth.ScreenName;
import app.auth.SearchFilterLauncher;
import core.VintageScreen;

import dm.ExpandItem;

import app.activityfeed.CommentAdapter;
import feed.FeedAdapter;
import feed.UserVintageFeedAdapter;

import filters.PriceFilterFragment;

import app.history.CartOverviewAdapter;
import app.history.OrderHistoryAdapter;
import app.history.TasteProfileAdapter;

import app.market.band.SearchCache;

import app.merchandising.BottleHelper;
import merchandising.PromoOffersAdapter;
import app.merchandising.StyleRepository;

import app.ui2.UgcReportCallback;

import options.OptionListener;

import reports.ReportTypeAdapter;

import vl.SectionItem;

import settings.OptionsAdapter;

import shipping.CarrierAdapter;

import stats.RegionSummary;

import tasks.TaskRunnable;

import soltator.web.app.R;

public final class ActionClickListener2 implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// The branch is chosen only by actionId, and owner and item are trusted to be the types
		// that branch casts them to.
		switch (this.actionId) {
			case 0: {
				TopStoryDelegate topStoryDelegate = (TopStoryDelegate) this.owner;
				TopStory topStory = (TopStory) this.item;
				((MultiActionCallback) topStoryDelegate.callback).resetSelection();
				Analytics.getInstance().track(Analytics.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", topStory.type.getTrackingTypeName());
				List<Activity> list = topStory.activityItems;
				// The activities screen opens only when the story holds at least one activity
				// item. A null or empty list does nothing more after tracking.
				if (list != null && !list.isEmpty()) {
					ArrayList arrayList = new ArrayList();
					for (Activity activity : topStory.activityItems) {
						arrayList.add(activity.getId());
					}
					Intent intent = new Intent();
					intent.setClassName(topStoryDelegate.activity, "com.soltator.activities.ActivitiesActivity");
					intent.putExtra("activity_item_ids", arrayList);
					intent.putExtra("subtitle", topStoryDelegate.activity.getString(com.soltator.activityfeed.R.string.went_scan_crazy));
					topStoryDelegate.activity.startActivity(intent);
					return;
				}
				return;
			}
			case 1: {
				MentionUserAdapter mentionUserAdapter = (MentionUserAdapter) this.owner;
				BasicUser basicUser = (BasicUser) this.item;
				MentionPopupHelper mentionPopup = (MentionPopupHelper) ((DispatchListener) mentionUserAdapter.listener).owner;
				// The mention is inserted only for a non-null user with a non-empty alias. The
				// popup is dismissed in every case.
				if (basicUser != null && !TextUtils.isEmpty(basicUser.alias)) {
					mentionPopup.insertMention(basicUser);
				}
				mentionPopup.dismissPopup();
				return;
			}
			case 2: {
				RecentlyScannedBand.RecentlyScannedAdapter recentlyScannedAdapter = (RecentlyScannedBand.RecentlyScannedAdapter) this.owner;
				RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder recentlyScannedViewHolder = (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) this.item;
				RecentlyScannedBand.onVintageClicked(recentlyScannedAdapter.section(), recentlyScannedViewHolder);
				return;
			}
			case 3: {
				ExpandItem expandItem = (ExpandItem) this.owner;
				SectionItem sectionItem = (SectionItem) this.item;
				int viewType = SectionAdapter.VIEW_TYPE_DEFAULT;
				if (expandItem.pendingRefresh.getAndSet(false)) {
					expandItem.refresh(0);
				}
				sectionItem.expanded = true;
				// The first three children are already shown; the rest become visible now.
				int extraCount = sectionItem.getChildCount() - 3;
				sectionItem.parent.onItemRangeInserted(sectionItem, 3, extraCount);
				return;
			}
			case 4: {
				TasteStatsAdapter statsAdapter = (TasteStatsAdapter) this.owner;
				TasteStatsAdapter.StatsViewHolder statsViewHolder = (TasteStatsAdapter.StatsViewHolder) this.item;
				statsAdapter.toggleViews(statsViewHolder.headerView, statsViewHolder.contentView);
				// When grapes are present, at most the first three are shown: a list of 5 grapes
				// shows items 0 to 2, and a list of 2 shows both.
				List<RegionSummary> grapes = statsAdapter.grapes;
				if (grapes != null) {
					TasteProfileAdapter tasteProfileAdapter = new TasteProfileAdapter(statsAdapter.context, grapes.subList(0, Math.min(grapes.size(), 3)), statsAdapter.user.getId().longValue());
					tasteProfileAdapter.objectType = ObjectTypeId.GRAPE;
					statsViewHolder.grapesList.setAdapter(tasteProfileAdapter);
				}
				// The pair's first and second values fill the "tried x of y" text. The wording
				// depends on whether the shown user is the signed-in user.
				Pair counts = StyleRepository.getGrapeStats(statsAdapter.user.getId());
				if (CoreApplication.getCurrentUserId() == statsAdapter.user.getId().longValue()) {
					TextView textView = statsViewHolder.summaryText;
					textView.setText(textView.getContext().getString(R.string.you_have_tried_x_of_y_grapes, counts.first, counts.second));
				} else {
					TextView textView2 = statsViewHolder.summaryText;
					textView2.setText(textView2.getContext().getString(R.string.user_tried_x_of_y_grapes, statsAdapter.user.getAlias(), counts.first, counts.second));
				}
				statsAdapter.setSelectedTab(R.id.grapes, statsViewHolder);
				return;
			}
			case 5: {
				UserVintageAdapter userVintageAdapter = (UserVintageAdapter) this.owner;
				UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) this.item;
				// The like button's new state is sent for the wine's feed activity once the user is signed in.
				ActionDispatcher.dispatch(userVintageAdapter.activity, () -> {
					// The checked state is read inside the callback, when the dispatcher runs it,
					// not at the moment of the click.
					if (((android.widget.CompoundButton) view).isChecked()) {
						com.soltator.workers.ActivityLikeWorker.enqueue(userVintageUnifiedBackend.activityId);
					} else {
						com.soltator.workers.ActivityUnlikeWorker.enqueue(userVintageUnifiedBackend.activityId, null);
					}
				});
				return;
			}
			case 6: {
				VintageDetails vintageDetails = (VintageDetails) this.owner;
				WineListItem wineListItem = (WineListItem) this.item;
				String string = VintageDetails.TAG;
				Objects.requireNonNull(vintageDetails);
				Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", vintageDetails.listName, "Button", "Plus");
				// The new quantity is the displayed number plus one, so a view showing "2"
				// requests 3. The text must hold a plain integer, or parseInt throws
				// NumberFormatException.
				vintageDetails.updateQuantity(wineListItem, Integer.parseInt(wineListItem.quantityView.getText().toString()) + 1, CellarHistoryType.add);
				return;
			}
			case 7: {
				BuySimilarWinesAdapter.SimilarWinesAdapter similarWinesAdapter = (BuySimilarWinesAdapter.SimilarWinesAdapter) this.owner;
				Vintage vintage = (Vintage) this.item;
				android.app.Activity activity = similarWinesAdapter.outer().activity;
				// Both the shown and the requested vintage ids are the same clicked vintage.
				long vintageId = vintage.getId().longValue();
				long requestedVintageId = vintage.getId().longValue();
				Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
				intent.putExtra("source_string", "Similar wines to buy");
				intent.putExtra("vintage_id", vintageId);
				intent.putExtra("requested_vintage_id", requestedVintageId);
				intent.putExtra("show_change", false);
				intent.putExtra("hide_checkout", false);
				activity.startActivity(intent);
				return;
			}
			case 8: {
				LogEntryAdapter logEntryAdapter = (LogEntryAdapter) this.owner;
				UserVintage userVintage = (UserVintage) this.item;
				int itemType = LogEntryAdapter.ITEM_TYPE;
				Objects.requireNonNull(logEntryAdapter);
				Intent intent = new Intent(view.getContext(), AddPriceActivity.class);
				intent.putExtra("from", "AnalyzingActivity");
				// The local user-vintage id is sent whenever it is set. The label id
				// is always sent.
				if (userVintage.getLocal_id() != null) {
					intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
				}
				intent.putExtra("local_label_id", userVintage.getLocal_label_id());
				// Request code 2010 sends the result back to the adapter's activity through
				// onActivityResult.
				logEntryAdapter.activity.startActivityForResult(intent, 2010);
				return;
			}
			case 9: {
				SummaryTabsAdapter summaryTabsAdapter = (SummaryTabsAdapter) this.owner;
				SummaryTabsAdapter.SummaryTabsViewHolder summaryTabsViewHolder = (SummaryTabsAdapter.SummaryTabsViewHolder) this.item;
				// autoSelect is turned off before the facts tab is selected by this click.
				summaryTabsAdapter.autoSelect = false;
				Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Facts");
				summaryTabsAdapter.selectFacts(summaryTabsViewHolder);
				return;
			}
			case 10: {
				VintageComparisonAdapter comparisonAdapter = (VintageComparisonAdapter) this.owner;
				VintageComparisonAdapter.ComparisonViewHolder comparisonViewHolder = (VintageComparisonAdapter.ComparisonViewHolder) this.item;
				Objects.requireNonNull(comparisonAdapter);
				Intent intent = new Intent(comparisonAdapter.activity, VintageComparisonActivity.class);
				// The adapter's activity must implement VintageScreen.Host, or this cast throws.
				// The comparison screen opens on the tab currently selected in the row.
				intent.putExtra("ARG_CURRENT_VINTAGE_ID", ((VintageScreen.Host) comparisonAdapter.activity).getCurrentVintageId());
				intent.putExtra("ARG_WINE_ID", comparisonAdapter.wineId);
				intent.putExtra("ARG_SELECTED_TAB", comparisonViewHolder.tabs.getSelectedTabPosition());
				comparisonAdapter.activity.startActivity(intent);
				return;
			}
			case 11: {
				CarrierAdapter carrierAdapter = (CarrierAdapter) this.owner;
				CarrierService carrierService = (CarrierService) this.item;
				// The chosen carrier is handed to the adapter's listener, and no other work is
				// done here.
				carrierAdapter.listener.onCarrierSelected(carrierService);
				return;
			}
			case 12: {
				FilterSpecialFragment.SpecialsAdapter specialsAdapter = (FilterSpecialFragment.SpecialsAdapter) this.owner;
				FilterSpecialFragment.SpecialViewHolder specialViewHolder = (FilterSpecialFragment.SpecialViewHolder) this.item;
				Objects.requireNonNull(specialsAdapter);
				int adapterPosition = specialViewHolder.getAdapterPosition();
				// Position 0 is the "no special" row, so real values are shifted by one: position
				// 2 selects values.get(1).
				if (adapterPosition == 0) {
					specialsAdapter.selectSpecial(null);
					return;
				} else {
					specialsAdapter.selectSpecial(specialsAdapter.values.get(adapterPosition - 1));
					return;
				}
			}
			case 13: {
				FeedAdapter feedAdapter = (FeedAdapter) this.owner;
				FeedAdapter.ItemViewHolder itemViewHolder = (FeedAdapter.ItemViewHolder) this.item;
				int viewType = FeedAdapter.ITEM_VIEW_TYPE;
				Objects.requireNonNull(feedAdapter);
				// The binding position is turned into a data position before the lookup, so rows
				// that are not activities do not shift the index.
				ActivityItemBase activityItem = feedAdapter.getActivityItem(feedAdapter.toDataPosition(itemViewHolder.getBindingAdapterPosition()));
				feedAdapter.openActivity(itemViewHolder.itemView.getContext(), activityItem.id);
				return;
			}
			case 14: {
				CommentAdapter commentAdapter = (CommentAdapter) this.owner;
				CommentBasic commentBasic = (CommentBasic) this.item;
				int viewType = CommentAdapter.DEFAULT_TYPE;
				// Opens the profile of the comment's author, not of the signed-in user.
				commentAdapter.openUserProfile(commentAdapter.context, commentBasic.user.getId());
				return;
			}
			case 15: {
				UserVintageFeedAdapter vintageFeedAdapter = (UserVintageFeedAdapter) this.owner;
				UserVintageFeedAdapter.VintageViewHolder vintageViewHolder = (UserVintageFeedAdapter.VintageViewHolder) this.item;
				int viewType = UserVintageFeedAdapter.VINTAGE_VIEW_TYPE;
				UserVintage userVintage = vintageFeedAdapter.getUserVintage(vintageViewHolder);
				android.app.Activity activity = vintageFeedAdapter.activity;
				long vintageId = userVintage.getVintage_id().longValue();
				long requestedVintageId = userVintage.getVintage_id().longValue();
				// The source is the notification-center tracking name when the feed was opened
				// from there, and the newsfeed name otherwise. It is added to the intent only when
				// non-null.
				String source = (vintageFeedAdapter.fromNotificationCenter ? ScreenName.NOTIFICATION_CENTER : ScreenName.NEWSFEED).trackingName;
				Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
				if (source != null) {
					intent.putExtra("source_string", source);
				}
				intent.putExtra("vintage_id", vintageId);
				intent.putExtra("requested_vintage_id", requestedVintageId);
				intent.putExtra("show_change", false);
				intent.putExtra("hide_checkout", false);
				activity.startActivity(intent);
				return;
			}
			case 16: {
				OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) this.owner;
				PurchaseOrder purchaseOrder = (PurchaseOrder) this.item;
				Objects.requireNonNull(orderHistoryAdapter);
				Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_ORDER_DETAILS, "Screen", "Orders Overview", "Order id", purchaseOrder.id);
				Fragment fragment = orderHistoryAdapter.fragment;
				String purchaseId = purchaseOrder.id;
				Intent intent = new Intent(fragment.getActivity(), OrderHistoryParent.class);
				intent.putExtra("purchase_id", purchaseId);
				// Started from the fragment with request code 4554, so the result is delivered to
				// that fragment, not to its activity.
				fragment.startActivityForResult(intent, 4554);
				return;
			}
			case 17: {
				CartOverviewAdapter cartOverviewAdapter = (CartOverviewAdapter) this.owner;
				RecyclerView.ViewHolder cartViewHolder = (CartOverviewAdapter.CartViewHolder) this.item;
				// The cart is looked up by the holder's current adapter position. A null entry
				// leads to no share.
				CartBackend cartBackend = cartOverviewAdapter.carts.get(cartViewHolder.getAdapterPosition());
				if (cartBackend != null) {
					ShareHelper.share(cartOverviewAdapter.activity, cartBackend);
					return;
				}
				return;
			}
			case 18: {
				ReportTypeAdapter reportTypeAdapter = (ReportTypeAdapter) this.owner;
				RecyclerView.ViewHolder reportViewHolder = (ReportTypeAdapter.ReportViewHolder) this.item;
				// The adapter position is mapped to an index in reportTypes through
				// positions.toItemIndex before the lookup.
				UGCReportType reportType = reportTypeAdapter.reportTypes.get(reportTypeAdapter.positions.toItemIndex(reportViewHolder.getAdapterPosition()));
				// The host must be a UGCReportTypeWithBottomSheetBehaviour, which provides the
				// reported entity and object id for both tracking and the signal.
				UGCReportTypeWithBottomSheetBehaviour reportActivity = (UGCReportTypeWithBottomSheetBehaviour) reportTypeAdapter.host;
				Objects.requireNonNull(reportActivity);
				Analytics.getInstance().track(Analytics.AnalyticsEvent.APP_CONTENT_REPORT, "Action", "Submit", "Entity", reportActivity.reportEntity.getEntityNameForTracking(), "ID", reportActivity.reportedObjectId, "Reason", reportType.description);
				HashMap hashMap = new HashMap();
				hashMap.put("object_type", reportActivity.reportEntity.getKey());
				hashMap.put("object_id", reportActivity.reportedObjectId);
				// The signal carries the report type's id as its value, with the object type key
				// and object id as parameters. UgcReportCallback handles the asynchronous response
				// with the report activity.
				SignalInput signalInput = new SignalInput(SignalType.Name.UGC_REPORT, Long.valueOf(reportType.id), hashMap);
				ApiClient.getInstance().getService().sendSignal(signalInput).enqueue(new UgcReportCallback(reportActivity));
				return;
			}
			case 19: {
				SearchCache searchCache = (SearchCache) this.owner;
				PriceAvailabilityBackend priceAvailabilityBackend = (PriceAvailabilityBackend) this.item;
				CardAnalytics.CardEvent.PRICE_TAPPED.track(searchCache.getType());
				android.app.Activity activity = searchCache.activity;
				long vintageId = priceAvailabilityBackend.vintage.id;
				ItemAction bandViewType = searchCache.getType();
				Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
				intent.putExtra("source_string", "MARKET_TODAY_SUPER_CARD");
				intent.putExtra("vintage_id", vintageId);
				intent.putExtra("requested_vintage_id", vintageId);
				// The band view type is added only when the cache reports one. The price's own
				// vintage id is used for both the shown and the requested vintage.
				if (bandViewType != null) {
					intent.putExtra("merchandizing_band_view_type", bandViewType);
				}
				intent.putExtra("show_change", false);
				intent.putExtra("hide_checkout", false);
				activity.startActivity(intent);
				return;
			}
			case 20: {
				PromoOffersAdapter promoOffersAdapter = (PromoOffersAdapter) this.owner;
				PromoOffersAdapter.PromoViewHolder promoViewHolder = (PromoOffersAdapter.PromoViewHolder) this.item;
				Objects.requireNonNull(promoOffersAdapter);
				Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Promo offers", "Action", "Read more", "Position of the band", Integer.valueOf(promoViewHolder.getAdapterPosition()));
				FragmentManager supportFragmentManager = promoOffersAdapter.activity.getSupportFragmentManager();
				FragmentTransaction transaction = supportFragmentManager.beginTransaction();
				// Any dialog already shown under the same tag is removed in the same transaction,
				// so only one read-more dialog is on screen at a time.
				Fragment previous = promoOffersAdapter.activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
				if (previous != null) {
					transaction.remove(previous);
				}
				transaction.addToBackStack(null);
				String title = promoOffersAdapter.activity.getString(com.soltator.marketsection.R.string.handpicked_soltator_offers);
				CountryManager countryManager = promoOffersAdapter.countryManager;
				// Without a country manager the body text is an empty string, and the user id,
				// alias and image all stay unset or null.
				String text = countryManager != null ? countryManager.long_description : "";
				String country = promoOffersAdapter.country;
				String userImage = null;
				Long id = (countryManager != null && countryManager.user != null ? countryManager.user.getId() : null);
				CountryManager countryManager2 = promoOffersAdapter.countryManager;
				String alias = (countryManager2 != null && countryManager2.user != null ? countryManager2.user.getAlias() : null);
				CountryManager countryManager3 = promoOffersAdapter.countryManager;
				// The small square image is read only when every link from manager to user, image
				// and variations is non-null.
				if (countryManager3 != null && countryManager3.user != null && countryManager3.user.image != null && countryManager3.user.image.variations != null) {
					userImage = countryManager3.user.image.variations.small_square.toString();
				}
				int requestCode = ReadMoreDialogFragment.REQUEST_CODE;
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("text", text);
				bundle.putSerializable("date", null);
				bundle.putString("country", country);
				// user_id is put only when known, so the dialog has no such key when there is no
				// manager user.
				if (id != null) {
					bundle.putLong("user_id", id.longValue());
				}
				bundle.putBoolean("is_from_deals_binder", true);
				bundle.putString("user_alias", alias);
				bundle.putString("user_image", userImage);
				ReadMoreDialogFragment readMoreDialogFragment = new ReadMoreDialogFragment();
				readMoreDialogFragment.setArguments(bundle);
				readMoreDialogFragment.show(transaction, "ReadMoreDialogFragment");
				return;
			}
			case 21: {
				OptionsAdapter optionsAdapter = (OptionsAdapter) this.owner;
				OptionsAdapter.OptionViewHolder optionViewHolder = (OptionsAdapter.OptionViewHolder) this.item;
				Objects.requireNonNull(optionsAdapter);
				// Offline taps only show the no-connection message and change no selection.
				if (!com.google.android.play.core.assetpacks.DeviceHelper.isOnline()) {
					CoreApplication.showNoConnectionMessage(optionsAdapter.context);
					return;
				}
				int intValue = optionsAdapter.options.get(optionViewHolder.getAdapterPosition()).intValue();
				int previousSelection = optionsAdapter.selected;
				// Tapping the option that is already selected does nothing. Otherwise the old row
				// is redrawn through notifyItemChanged at that option's index, the new radio
				// button is checked, and the context, which must implement OptionListener, is told
				// of the new value.
				if (intValue != previousSelection) {
					optionsAdapter.selected = intValue;
					optionsAdapter.notifyItemChanged(optionsAdapter.options.indexOf(Integer.valueOf(previousSelection)));
					optionViewHolder.radioButton.setChecked(true);
					((OptionListener) optionsAdapter.context).onOptionSelected(intValue);
					return;
				}
				return;
			}
			default: {
				PriceFilterFragment.SortAdapter sortAdapter = (PriceFilterFragment.SortAdapter) this.owner;
				PriceFilterFragment.SortAdapter.SortViewHolder sortViewHolder = (PriceFilterFragment.SortAdapter.SortViewHolder) this.item;
				Objects.requireNonNull(sortAdapter);
				Float[] priceRange = PriceFilterFragment.getPriceRange();
				Context context = sortAdapter.context;
				SearchFilterLauncher launcher = new SearchFilterLauncher(context);
				// Position 0 means ascending sort, and any other position means descending. In
				// each case the other flag stays null rather than false.
				launcher.sortDescending = sortViewHolder.getAdapterPosition() == 0 ? null : Boolean.TRUE;
				launcher.sortAscending = sortViewHolder.getAdapterPosition() == 0 ? Boolean.TRUE : null;
				// The current price range supplies the bounds, with index 0 as the minimum and
				// index 1 as the maximum. The search is launched with the filters applied right
				// away.
				launcher.minPrice = priceRange[0];
				launcher.maxPrice = priceRange[1];
				launcher.applyImmediately = true;
				launcher.launch();
				return;
			}
		}
	}

	/**
	 * All three values are fixed for the listener's lifetime. One instance stands for one action
	 * on one owner and item.
	 */
	public ActionClickListener2(Object owner, Object item, int actionId) {
		this.actionId = actionId;
		this.owner = owner;
		this.item = item;
	}

	/**
	 * Selects the branch in onClick. Values 0 to 21 have their own branches, and any other value
	 * runs the price-sort branch.
	 */
	public final int actionId;
	public final Object item;
	public final Object owner;
}
