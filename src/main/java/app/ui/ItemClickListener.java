/*
 * Handles clicks for many screens through one listener type, choosing behavior by the integer kind
 * given at construction. Each branch casts owner and item to the types that branch expects, so the
 * kind passed to the constructor must match the objects passed with it, or the click throws a
 * ClassCastException. Most branches read state from the owner (an adapter, view, fragment or view
 * holder), then track analytics, start an activity or call back into a hosting screen. Kinds 0 to
 * 19 have their own branches; any other value falls into the default branch, which opens review
 * translation.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.twitter.sdk.android.tweetui.BaseTweetView;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.AddressFinderAdapter;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.TopStory;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.wine_adventure.activities.QuizActivity;

import addressfinder.AddressFinderViewModel;
import addressfinder.FetchAddressTask;
import app.activityfeed.CommentAdapter;
import app.activityfeed.FeedItemAdapter;
import app.activityfeed.FeedSectionAdapter;
import app.auth.AddToCollectionDialog;
import app.auth.PreferenceStore;
import app.auth.ScreenName;
import app.auth.VintageComparisonAdapter;
import app.callbacks2.MultiActionCallback;
import app.callbacks2.ViewCallbackAdapter;
import app.checkout.CheckoutTracker;
import app.history.OrderHistoryAdapter;
import app.history.TasteProfileAdapter;
import app.merchandising.StyleRepository;
import app.profile.GrapeAdapter;
import app.profile.TopListsAdapter;
import app.vintage.cards.CurrentUserReviewAdapter;
import app.vintage.cards.LogEntryAdapter;
import app.vintage.cards.SummaryTabsAdapter;
import app.vintage.cards.TasteSectionAdapter;
import app.vintage.cards.WineDetailFragment;
import app.wine.ui.ReviewFeedHolder;
import bindings.MentionSectionBinding;
import databinding.AddReviewContainerBinding;
import common.BindingHolder;
import coroutines.CoroutineLauncher;
import coroutines.DispatcherPool;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import database.DaoProvider;
import androidx.core.content.ContextCompat;
import quiz.QuizAdapter;
import reviewui.MentionOverflowDismissListener;
import rating.RateHelper;
import shipping.ShippingOptionAdapter;
import shippingui.ShippingOptionViewHolder;
import stats.RegionSummary;
import analytics.Analytics;
import androidx.core.app.ActivityOptionsCompat;
import tweetcore.TweetLogs;
import tweetmodels.TweetModel;
import tweetutils.TweetLinks;
import ui.ProfileWineInfoView;
import ui.RecentPeopleAdapter;
import ui.TopStoriesView;
import ui.UserVintageAdapter;
import ui.WineListAdapter;
import ui.WineListItem;

import soltator.web.app.R;

import java.util.List;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 19 reach the default branch.
     */
    public final int kind;
    /**
     * Object whose state the branch reads, such as an adapter, view holder, view or fragment; its
     * required type depends on kind.
     */
    public final Object owner;
    /**
     * Clicked data or view holder; its required type depends on kind.
     */
    public final Object item;

    public ItemClickListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind) {
            // Tweet author link: the profile URL is built from the tweet user's screen name.
            case 0:
                BaseTweetView itemView = (BaseTweetView) this.owner;
                TweetModel itemData = (TweetModel) this.item;
                LinkClickHandler itemActionListener = itemView.d;
                // When the view holds a link handler, it receives the tweet and URL and no intent
                // is started.
                if (itemActionListener != null) {
                    itemActionListener.onLinkClicked(itemData, TweetLinks.profileUrl(itemData.user.screenName));
                    return;
                }
                Context context = itemView.getContext();
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(TweetLinks.profileUrl(itemData.user.screenName)));
                // If no activity can open the URL, an error may be logged; either way the click
                // ends here.
                if (!DeviceHelper.tryStartActivity(context, webIntent) && TweetLogs.getLogger().b(Log.ERROR)) {
                    Log.e("TweetUi", "Activity cannot be found to open URL", null);
                    return;
                }
                return;
            // Top story tile: the callback must be a MultiActionCallback, and its selection is
            // reset before the story opens.
            case 1:
                TopStoriesView topStoriesView = (TopStoriesView) this.owner;
                TopStory topStory = (TopStory) this.item;
                ((MultiActionCallback) topStoriesView.callback).resetSelection();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", topStory.type.getTrackingTypeName());
                topStoriesView.openStory(topStory);
                return;
            // Mention picker row: the person is read from the adapter list at the holder's binding
            // position, and the click listener must be a ViewCallbackAdapter whose target is a
            // DecimalReviewFragment.
            case 2:
                RecentPeopleAdapter recentPeoplesAdapter2 = (RecentPeopleAdapter) this.owner;
                RecentPeopleAdapter.ViewHolder recentPeoplesAdapter2ViewHolder = (RecentPeopleAdapter.ViewHolder) this.item;
                RecentPeopleAdapter.OnPersonClickListener recentPeoplerClickListener = recentPeoplesAdapter2.clickListener;
                BasicUser user = recentPeoplesAdapter2.people.get(recentPeoplesAdapter2ViewHolder.getBindingAdapterPosition());
                DecimalReviewFragment reviewFragment = (DecimalReviewFragment) ((ViewCallbackAdapter) recentPeoplerClickListener).target;
                reviewFragment.mentionsHelper.addMention(user);
                // After the mention is added, the picker query is cleared and the picker is
                // hidden, and the list selection is reset to -1.
                reviewFragment.mentionsFragment.setQuery(null);
                reviewFragment.mentionsFragment.setHidden(true);
                ((MentionSectionBinding) ((BindingHolder) reviewFragment.binding.mentionsSection).binding).mentionsView.setSelection(-1);
                ReviewViewModel reviewModel = reviewFragment.viewModel;
                String reviewInputText = reviewFragment.binding.addReviewContainer.reviewNote.getText().toString();
                // The note typed so far is pushed to the view model before getReviewText is read,
                // so the length check sees the text with the new mention included.
                reviewModel.reviewText.postValue(reviewInputText);
                String fullText = reviewFragment.getReviewText();
                // reviews hold at most 512 characters
                if (fullText.length() > 512) {
                    // The dialog reports the excess; a 530-character review shows 18. The dismiss
                    // listener receives the full text, and the remaining counter is forced to 0.
                    new AlertDialog.Builder(reviewFragment.getContext()).setTitle(R.string.no_characters_left)
                            .setMessage(reviewFragment.getString(R.string.mention_alert_message,
                            Integer.valueOf(fullText.length() - 512))).setPositiveButton(R.string.remove_mention, null)
                            .setOnDismissListener(new MentionOverflowDismissListener(reviewFragment, fullText)).show();
                    reviewFragment.binding.addReviewContainer.remainingCharacters.setText(String.valueOf(0));
                }
                // Tracked whether or not the limit was exceeded.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Mention someone selected");
                return;
            // Regions section of a profile: binds the header and expand icon, then fills the list
            // and the tried count.
            case 3:
                ProfileWineInfoView profileWineInfoView = (ProfileWineInfoView) this.owner;
                ProfileWineInfoView.MainWineInfoViewHolder mainWineInfoViewHolder = (ProfileWineInfoView.MainWineInfoViewHolder) this.item;
                profileWineInfoView.bindSection(mainWineInfoViewHolder.titleView, mainWineInfoViewHolder.expandIcon);
                List<RegionSummary> list = profileWineInfoView.regions;
                if (list != null) {
                    // Shows at most the first three regions; a list of 5 shows 3 and a list of 2
                    // shows 2. A null list leaves the adapter unset.
                    TasteProfileAdapter adapter = new TasteProfileAdapter(profileWineInfoView.context, list.subList(0, Math.min(list.size(), 3)), profileWineInfoView.user.getId().longValue());
                    adapter.objectType = ObjectTypeId.REGION;
                    mainWineInfoViewHolder.regionList.setAdapter(adapter);
                }
                // The pair's first and second values fill the two numbers in the tried-regions
                // message.
                Pair triedCounts = StyleRepository.getRegionStats(profileWineInfoView.user.getId());
                // The message wording depends on whether the profile belongs to the signed-in
                // user; only the other-user version includes the alias.
                if (CoreApplication.getCurrentUserId() == profileWineInfoView.user.getId().longValue()) {
                    mainWineInfoViewHolder.triedCountText.setText(mainWineInfoViewHolder.triedCountText.getContext().getString(R.string.you_have_tried_x_of_y_regions, triedCounts.first, triedCounts.second));
                } else {
                    mainWineInfoViewHolder.triedCountText.setText(mainWineInfoViewHolder.triedCountText.getContext().getString(R.string.user_tried_x_of_y_regions, profileWineInfoView.user.getAlias(), triedCounts.first, triedCounts.second));
                }
                profileWineInfoView.bindExpandState(R.id.regions, mainWineInfoViewHolder);
                return;
            // Review row in a user wine list: opens the comment feed for the review's activity id.
            case 4:
                UserVintageAdapter userVintageAdapter = (UserVintageAdapter) this.owner;
                UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) this.item;
                // Analytics is sent only when the user id is valid and the list has a title.
                if (userVintageAdapter.isUserIdValid() && userVintageAdapter.getListTitle() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", userVintageAdapter.getListTitle(), "Button", "Open review");
                }
                Intent intent2 = new Intent(userVintageAdapter.activity, (Class<?>) CommentFeedActivity.class);
                intent2.putExtra("activity_id", userVintageUnifiedBackend.activityId);
                Fragment fragment = userVintageAdapter.fragment;
                // Through a fragment, request code 1007 returns the result to that fragment;
                // without one, the activity starts with no result expected.
                if (fragment != null) {
                    fragment.startActivityForResult(intent2, 1007);
                    return;
                } else {
                    userVintageAdapter.activity.startActivity(intent2);
                    return;
                }
            // Cellar button in a wine list: the UserVintage is resolved from the list item and its
            // vintage, local and label ids go to MyCellarActivity.
            case 5:
                WineListAdapter jsonWineListAdapter = (WineListAdapter) this.owner;
                WineListItem wineListItem = (WineListItem) this.item;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", jsonWineListAdapter.listName, "Button", "Cellar");
                UserVintage vintage = jsonWineListAdapter.getUserVintage(wineListItem);
                Intent intent3 = new Intent(jsonWineListAdapter.activity, (Class<?>) MyCellarActivity.class);
                intent3.putExtra("VINTAGE_ID", vintage.getVintage_id());
                intent3.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                intent3.putExtra("LABEL_ID", vintage.getLocal_label_id());
                jsonWineListAdapter.activity.startActivity(intent3);
                // The transition override must follow startActivity so the cellar screen slides in
                // from the bottom.
                jsonWineListAdapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
                return;
            // Rating on the current user's review: finds the user vintage linked to this review
            // and reopens rating with the review's rating.
            case 6:
                CurrentUserReviewAdapter currentUserReviewAdapter = (CurrentUserReviewAdapter) this.owner;
                Review review = (Review) this.item;
                QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                WhereCondition condition = UserVintageDao.Properties.Review_id.eq(review.getLocal_id());
                WhereCondition[] whereConditionArr = new WhereCondition[0];
                queryBuilder.where(condition, whereConditionArr);
                // limit(1) keeps greenDAO's unique() from meeting more than one row; with no
                // matching row it yields null, which is passed on as is.
                queryBuilder.limit(1);
                UserVintage gotUserVintage = (UserVintage) queryBuilder.unique();
                RateHelper.rateVintage(currentUserReviewAdapter.activity, gotUserVintage, currentUserReviewAdapter.vintage, review.getRating());
                return;
            // Scan location entry: online opens ScannedAtActivity by local id; offline opens
            // ScannedAtOfflineActivity instead.
            case 7:
                LogEntryAdapter logEntryAdapter = (LogEntryAdapter) this.owner;
                UserVintage userVintage = (UserVintage) this.item;
                if (DeviceHelper.isOnline()) {
                    Intent intent4 = new Intent(view.getContext(), (Class<?>) ScannedAtActivity.class);
                    intent4.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    logEntryAdapter.activity.startActivityForResult(intent4, 2013);
                    return;
                }
                Intent intent5 = new Intent(view.getContext(), (Class<?>) ScannedAtOfflineActivity.class);
                // Offline, the local id is sent only when the vintage has a server id, while the
                // label id is always sent. Both paths use request code 2013, so the caller handles
                // one result code.
                if (userVintage.getId() != null) {
                    intent5.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                intent5.putExtra("local_label_id", userVintage.getLocal_label_id());
                logEntryAdapter.activity.startActivityForResult(intent5, 2013);
                return;
            // Critics tab: autoSelect is cleared before the Critics tab is selected for this
            // holder.
            case 8:
                SummaryTabsAdapter summaryTabsAdapter = (SummaryTabsAdapter) this.owner;
                SummaryTabsAdapter.SummaryTabsViewHolder holder = (SummaryTabsAdapter.SummaryTabsViewHolder) this.item;
                summaryTabsAdapter.autoSelect = false;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Critics");
                summaryTabsAdapter.selectCritics(holder);
                return;
            // Flavor chip: the outer adapter's activity must be a BaseWineActivity, which supplies
            // the wine id; the Flavor itself goes along as an extra.
            case 9:
                TasteSectionAdapter.FlavorViewHolder performanceHolder = (TasteSectionAdapter.FlavorViewHolder) this.owner;
                Flavor flavor = (Flavor) this.item;
                Intent intent6 = new Intent(performanceHolder.context, (Class<?>) ReviewsByTasteActivity.class);
                intent6.putExtra("wine_id", ((BaseWineActivity) performanceHolder.outer.activity).getWineId());
                intent6.putExtra("selected_flavor", flavor);
                performanceHolder.context.startActivity(intent6);
                return;
            // Edit wine button: the user vintage is reloaded from the database first.
            case 10:
                WineDetailFragment wineDetailFragment = (WineDetailFragment) this.owner;
                UserVintage userVintage2 = (UserVintage) this.item;
                try {
                    userVintage2.refresh();
                } catch (DaoException e2) {
                    Log.e("o0", "DaoException: " + e2);
                    wineDetailFragment.activity.supportFinishAfterTransition();
                    return;
                }
                // Editing opens only when online and the vintage has a server id; otherwise the
                // click does nothing.
                if (DeviceHelper.isOnline() && userVintage2.getId() != null) {
                    Intent intent7 = new Intent(wineDetailFragment.activity, (Class<?>) EditWineActivity.class);
                    // The From value is Scan only when the activity was started with FROM_SCREEN
                    // equal to ScreenName.SCAN; every other value, including none, reports Wine
                    // list.
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_EDIT, "Vintage id", userVintage2.getVintage_id(), "From", ScreenName.SCAN.equals(wineDetailFragment.activity.getIntent().getSerializableExtra("FROM_SCREEN")) ? "Scan" : "Wine list");
                    intent7.putExtra("LOCAL_USER_VINTAGE_ID", userVintage2.getLocal_id());
                    wineDetailFragment.activity.startActivityForResult(intent7, 2005);
                    return;
                }
                return;
            // Address finder row: the result is one of three outcomes, chosen by which fields the
            // payload carries.
            case 11:
                AddressFinderAdapter addressFinderAdapter = (AddressFinderAdapter) this.owner;
                AddressFinderAdapter.ViewHolder addressViewHolder = (AddressFinderAdapter.ViewHolder) this.item;
                AddressWSPayload addressWSPayload = addressFinderAdapter.addresses.get(addressViewHolder.getAdapterPosition());
                // The adapter callback must be a ViewCallbackAdapter whose target is the
                // AddressFinderActivity.
                AddressFinderActivity addressFinderActivity = (AddressFinderActivity) ((ViewCallbackAdapter) addressFinderAdapter.callback).target;
                Objects.requireNonNull(addressFinderActivity);
                // An address id means the row is a final address.
                if (addressWSPayload.address_id != null) {
                    CheckoutTracker.trackEvent(addressFinderActivity.cart, Analytics.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT);
                    // In return-only mode, the display text is returned as the result and the
                    // finder closes without fetching details.
                    if (addressFinderActivity.returnAddressOnly) {
                        Intent intent8 = new Intent();
                        intent8.putExtra("address", addressWSPayload.display_text);
                        addressFinderActivity.setResult(Activity.RESULT_OK, intent8);
                        addressFinderActivity.supportFinishAfterTransition();
                        return;
                    }
                    addressFinderActivity.showProgress(true);
                    AddressFinderViewModel addressFinderViewModel = addressFinderActivity.viewModel;
                    CartBackend cart = addressFinderActivity.cart;
                    // The cart's shipping country takes priority; the activity's own value is used
                    // only when there is no cart.
                    String shippingCountry = cart != null ? cart.shipping_country : addressFinderActivity.shippingCountry;
                    String addressId = addressWSPayload.address_id;
                    // The full address is fetched on the IO dispatcher, and the observer
                    // registered next reacts when addressResult changes.
                    CoroutineLauncher.launch(addressFinderViewModel, DispatcherPool.io, 0,
                            new FetchAddressTask(shippingCountry, addressId, addressFinderViewModel, null), 2, null);
                    addressFinderViewModel.addressResult.observe(addressFinderActivity, new com.stripe.android.paymentsheet.AddressResultObserver(addressFinderActivity, 15));
                    return;
                }
                String addressType = addressWSPayload.address_type;
                // With no address type but a drilldown id, the row is a group: the current query
                // is searched again inside that drilldown.
                if (addressType == null && addressWSPayload.drilldown_id != null) {
                    String query = addressFinderActivity.binding.searchView.getQuery().toString();
                    String drilldownId = addressWSPayload.drilldown_id;
                    addressFinderActivity.addressLookup.search(query, null, drilldownId);
                    return;
                }
                // Otherwise the type is remembered and the text is placed in the search box; false
                // means the query is not submitted.
                addressFinderActivity.selectedAddressType = addressType;
                addressFinderActivity.binding.searchView.setQuery(addressWSPayload.display_text, false);
                return;
            // Shipping option row: the adapter position is mapped to a data position before the
            // service list is indexed.
            case 12:
                ShippingOptionAdapter shippingOptionAdapter = (ShippingOptionAdapter) this.owner;
                ShippingOptionViewHolder shippingOptionViewHolder = (ShippingOptionViewHolder) this.item;
                CarrierService service = shippingOptionAdapter.services.get(shippingOptionAdapter.positionMapper.toDataPosition(shippingOptionViewHolder.getAdapterPosition()));
                // The listener fires only when the clicked service differs from the selected one;
                // clicking the current choice does nothing.
                if (!service.carrierServiceSystemId.equals(shippingOptionAdapter.selectedOption.carrier_service_system_id)) {
                    shippingOptionAdapter.listener.onServiceSelected(service);
                    return;
                }
                return;
            // Compare-vintages row: the view context must be an AppCompatActivity, which hosts the
            // add-to-collection dialog.
            case 13:
                VintageComparisonAdapter.ViewHolder comparisonViewHolder = (VintageComparisonAdapter.ViewHolder) this.owner;
                Vintage comparedVintage = (Vintage) this.item;
                AppCompatActivity comparisonActivity = (AppCompatActivity) comparisonViewHolder.itemView.getContext();
                AddToCollectionDialog dialog = new AddToCollectionDialog(comparisonActivity);
                dialog.setVintageId(comparedVintage.getId());
                dialog.screen = ScreenName.VINTAGE_COMPARISON;
                // The dialog opens showing the collection state stored for this vintage id.
                dialog.setCollectionState(PreferenceStore.getCollectionState(comparedVintage.getId()));
                dialog.show();
                return;
            // Comment author: opens that user's profile.
            case 14:
                FeedSectionAdapter<?> commentAdapter = (CommentAdapter) this.owner;
                CommentBasic commentBasic = (CommentBasic) this.item;
                commentAdapter.openUserProfile(commentAdapter.context, commentBasic.user.getId());
                return;
            // Feed item: the adapter position is converted to a feed position before the item is
            // read.
            case 15:
                FeedSectionAdapter<?> feedAdapter3 = (FeedItemAdapter) this.owner;
                FeedItemAdapter.ItemViewHolder feedViewHolder = (FeedItemAdapter.ItemViewHolder) this.item;
                ActivityItem data = feedAdapter3.getActivityItem(feedAdapter3.toFeedPosition(feedViewHolder.getAdapterPosition()));
                // A grouped activity with a story opens the story's id; otherwise the item's own
                // id is opened.
                if (ActivityObjectType.grouped.equals(data.object_type) && ((GroupedActivities) data.getObject()).story != null) {
                    feedAdapter3.openActivity(feedViewHolder.itemView.getContext(), ((GroupedActivities) data.getObject()).story.id);
                    return;
                } else {
                    feedAdapter3.openActivity(feedViewHolder.itemView.getContext(), data.id);
                    return;
                }
            // Order history row: opens ExploreResultsActivity by class name in the app's own
            // package, filtered by the order's merchant id.
            case 16:
                OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) this.owner;
                PurchaseOrder purchaseOrder = (PurchaseOrder) this.item;
                Objects.requireNonNull(orderHistoryAdapter);
                Intent intent9 = new Intent();
                intent9.setClassName(orderHistoryAdapter.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent9.putExtra("merchant_id", purchaseOrder.merchant.getId());
                orderHistoryAdapter.activity.startActivity(intent9);
                return;
            // Grape row: opens the grape detail page, with the grape id as object_id.
            case 17:
                GrapeAdapter grapeAdapter = (GrapeAdapter) this.owner;
                Grape grape = (Grape) this.item;
                Objects.requireNonNull(grapeAdapter);
                Intent intent10 = new Intent(grapeAdapter.context, GrapePageDetailActivity.class);
                intent10.putExtra("object_id", grape.getId());
                grapeAdapter.context.startActivity(intent10);
                return;
            // Top list row: the list is read at the holder's adapter position and opened by class
            // name with its id.
            case 18:
                TopListsAdapter topListsAdapter2 = (TopListsAdapter) this.owner;
                TopListsAdapter.ViewHolder topListsAdapter2ViewHolder = (TopListsAdapter.ViewHolder) this.item;
                TopList topList = topListsAdapter2.topLists.get(topListsAdapter2ViewHolder.getAdapterPosition());
                Intent intent11 = new Intent();
                intent11.setClassName(topListsAdapter2.context, "com.soltator.activities.TopListsDetailsActivity");
                intent11.putExtra("TopListId", topList.getId());
                Context context2 = topListsAdapter2.context;
                // A scene transition needs an Activity, so with any other context the click does
                // nothing.
                if (context2 instanceof Activity) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context2);
                    Context context3 = topListsAdapter2.context;
                    Bundle optionsBundle = optionsCompat.toBundle();
                    ContextCompat.startActivity(context3, intent11, optionsBundle);
                    return;
                }
                return;
            // Quiz option: the listener must be the QuizActivity; put replaces any earlier answer
            // to the same question.
            case 19:
                QuizAdapter quizAdapter = (QuizAdapter) this.owner;
                Option option = (Option) this.item;
                QuizAdapter.OnOptionSelectedListener quizListener = quizAdapter.listener;
                Question question = quizAdapter.question;
                QuizActivity quizActivity = (QuizActivity) quizListener;
                quizActivity.answers.put(question, option);
                quizActivity.optionsAdapter.notifyDataSetChanged();
                // nextQuestionIndex stays -1 if the question is not found; otherwise it is the
                // found index plus one.
                quizActivity.nextQuestionIndex = -1;
                int questionIndex = 0;
                while (true) {
                    Question[] questionArr = quizActivity.questions;
                    if (questionIndex >= questionArr.length) {
                        break;
                    } else if (questionArr[questionIndex].equals(question)) {
                        quizActivity.nextQuestionIndex = questionIndex + 1;
                        break;
                    } else {
                        questionIndex++;
                    }
                }
                // With 5 questions, answering index 4 gives 5, equal to the length, so the button
                // reads see your results.
                quizActivity.continueButton.setText(quizActivity.nextQuestionIndex == quizActivity.questions.length ? R.string.see_your_results : R.string.continue_button);
                quizActivity.continueButton.setVisibility(View.VISIBLE);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "answer_question_quiz", "adventure_id", quizActivity.adventureId, "chapter_id", quizActivity.chapterId);
                return;
            // Translate button on a review; every kind not matched above lands here.
            default:
                ReviewFeedHolder reviewItemViewHolder = (ReviewFeedHolder) this.owner;
                Review reviewObject = (Review) this.item;
                try {
                    if (reviewItemViewHolder.context instanceof WineDetailActivity) {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                    } else {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.REVIEW_BUTTON_TRANSLATE, "Reviews - Button - Translate");
                    }
                } catch (Exception translateError) {
                    Log.e("ReviewItemViewHolder", "Exception : ", translateError);
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                Intent intent12 = new Intent(reviewItemViewHolder.context, TranslationActivity.class);
                intent12.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", reviewObject.getNote());
                intent12.putExtra("BUNDLE_KEY_FROM", reviewObject.getLanguage());
                // The anchor is the view's horizontal centre less its left padding: x 100, padding
                // 16 and width 200 give 184.
                intent12.putExtra("BUNDLE_KEY_ANCHOR_LEFT", location[0] - view.getPaddingLeft() + (view.getWidth() / 2));
                intent12.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                // Height includes the top padding, so the anchor spans the view's full drawn
                // height.
                intent12.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());
                reviewItemViewHolder.context.startActivity(intent12);
                return;
        }
    }
}
