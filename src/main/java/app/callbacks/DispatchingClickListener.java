/*
 * Sends clicks from many screens through one listener. Each instance holds an integer action id, a
 * target object and a payload, and onClick switches on the id. Each branch casts the target and
 * payload to the types it expects and then runs its action. Branches open screens with intents,
 * show the add-to-collection dialog, update adapters and survey views, return activity results, or
 * build a share chooser. The three fields are set once in the constructor, so a listener always
 * repeats the same action, and any id outside 0 to 21 falls to the default branch, which handles
 * an editorial link.
 */
package app.callbacks;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.AddressValidationTestActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activityfeed.R;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.BaseFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.WebContent;
import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.AnswerOption;
import com.soltator.models.Image;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverMessage;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.views.EditorialShowCaseView;

import analytics.Analytics;
import app.auth.AddToCollectionDialog;
import app.auth.CartActions;
import app.auth.KeywordInserter;
import app.auth.PreferenceStore;
import app.auth.ScreenName;
import app.auth.TakeoverHelper;
import app.auth.TextHelper;
import app.auth.ValueForMoneyHelper;
import app.auth.VintageStore;
import app.checkout.CheckoutUtils;
import app.profile.DecimalReviewFragmentHolder;
import bindings.ReviewInputBinding;
import app.transport.CallbackAdapter;
import location.LocationProvider;
import app.activityfeed.FeedSectionAdapter;
import app.activityfeed.SectionViewHolder;
import app.activityfeed.FeedItemAdapter;
import app.activityfeed.HeaderAdapter;
import app.activityfeed.CommentAdapter;
import app.history.BottleAdapterBase;
import app.history.BottleListAdapter;
import app.vintage.cards.CardAdapter;
import app.vintage.cards.LogEntryAdapter;
import app.vintage.cards.WineDetailFragment;
import database.DaoProvider;
import ui.FlavourGroupAdapter;
import ui.SurveyAdapter;
import ui.UserVintageAdapter;
import ui.WineListAdapter;
import ui.WineListItem;
import ui.ProfileHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one action when it is built. The creator must pass a target and
 * payload whose runtime types match the branch that actionId selects, or the casts in onClick
 * throw ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 to 21 each have their own case, and every
     * other value reaches the default link handler.
     */
    public final int actionId;
    /**
     * The object the action works on, such as an activity, fragment or adapter. Its expected type
     * depends on actionId.
     */
    public final Object target;
    /**
     * Extra data for the action, such as a view holder, model object, image view or link string.
     * It is cast per branch, like target.
     */
    public final Object payload;

    /**
     * The argument order is target, payload, then actionId, which differs from the order of the
     * fields.
     */
    public DispatchingClickListener(Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the branches that track an analytics event. Only cases 4 and 5 assign it.
        Analytics.AnalyticsEvent event;
        switch (actionId) {
            case 0: {
                // AddressValidationTestActivity
                AddressValidationTestActivity activity = (AddressValidationTestActivity) target;
                LinearLayout layout = (LinearLayout) payload;
                // Clears the activity's validating flag before starting a new validation with the
                // stored address id and the payload layout.
                activity.validating = false;
                CheckoutUtils.validateAddress(activity, activity.addressId, layout, false, null);
                break;
            }
            case 1: {
                // ShowImageActivity: open the quantity picker
                ShowImageActivity activity = (ShowImageActivity) target;
                ShowImageActivity.ImageData data = (ShowImageActivity.ImageData) payload;

                // Prefers the vintage id from the price availability data and falls back to the
                // requested id when either level is null. For example, with priceAvailability null
                // and requestedVintageId 42, both vintage_id and requested_vintage_id become 42.
                long vintageId = data.priceAvailability != null && data.priceAvailability.vintage != null ?
                        data.priceAvailability.vintage.id :
                        data.requestedVintageId;
                String userLabel = data.userLabel;
                CheckoutPriceBackend checkoutPrice = data.checkoutPrice;
                long reqVintageId = data.requestedVintageId;
                Long merchantId = data.merchantId;
                ScreenName screenName = data.screen;
                String source = data.sourceString;

                Intent quantityIntent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                // Optional values are added only when they are non-null, so the picker sees a
                // missing extra rather than a null one.
                if (source != null)
                    quantityIntent.putExtra("source_string", source);
                if (userLabel != null)
                    quantityIntent.putExtra("user_label", userLabel);
                if (screenName != null)
                    quantityIntent.putExtra("from_screen", screenName);
                quantityIntent.putExtra("vintage_id", vintageId);
                quantityIntent.putExtra("requested_vintage_id", reqVintageId);
                if (checkoutPrice != null)
                    quantityIntent.putExtra("checkout_price", checkoutPrice);
                if (merchantId != null)
                    quantityIntent.putExtra("merchant", merchantId);

                // This branch always sends both flags as false.
                quantityIntent.putExtra("show_change", false);
                quantityIntent.putExtra("hide_checkout", false);
                activity.startActivity(quantityIntent);
                break;
            }
            case 2: {
                // FlavourGroupAdapter: expand/collapse a group or add a flavour keyword
                FlavourGroupAdapter adapter = (FlavourGroupAdapter) target;
                FlavourGroupAdapter.GroupViewHolder holder = (FlavourGroupAdapter.GroupViewHolder) payload;
                // View type 1 marks a group header row. Any other type is handled as a flavour
                // child row.
                if (holder.getItemViewType() == 1) {
                    int pos = holder.getBindingAdapterPosition();
                    FlavorGroup group = adapter.getGroup(pos);
                    boolean expanded = adapter.expandedGroups.contains(group);
                    // Child rows sit directly after their header, so the changed range starts at
                    // pos + 1 and spans the group's child count. A header at position 3 with 4
                    // children inserts or removes positions 4 to 7.
                    if (expanded) {
                        adapter.expandedGroups.remove(group);
                        adapter.notifyItemRangeRemoved(pos + 1, adapter.itemsByGroup.get(group).size());
                    } else {
                        adapter.expandedGroups.add(group);
                        adapter.notifyItemRangeInserted(pos + 1, adapter.itemsByGroup.get(group).size());
                    }

                    // Expanding spins the chevron from 0 to 180 degrees about its centre, and
                    // collapsing spins it back. setFillAfter keeps the final angle after the 250
                    // ms run.
                    RotateAnimation anim = new RotateAnimation(!expanded ? 0 : 180, !expanded ? 180 : 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(250);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setFillAfter(true);
                    holder.binding.chevron.startAnimation(anim);
                } else {
                    // For a child row, the keyword name is inserted into the review text of the
                    // decimal review fragment, reached through the adapter's listener. That
                    // listener must be a DecimalReviewFragmentHolder.
                    FlavourGroupAdapter.FragmentHolder holder1 = adapter.listener;
                    String name = adapter.getChild(holder.getBindingAdapterPosition()).flavorKeyword.name;
                    DecimalReviewFragment fragment = ((DecimalReviewFragmentHolder) holder1).fragment;
                    KeywordInserter.getInstance().insert(((ReviewInputBinding) fragment.binding.inputContainer).reviewText, 512, name, true);
                    // Each flavour tap is tracked as a wine rating action.
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Flavour selected");
                }
                break;
            }
            case 3: {
                // SurveyAdapter: answer option selected
                SurveyAdapter adapter = (SurveyAdapter) target;
                SurveyAdapter.OptionViewHolder viewHolder = (SurveyAdapter.OptionViewHolder) payload;
                SurveyAdapter.SurveyListener surveyListener = adapter.listener;
                // The tapped option is looked up by the holder's adapter position. The matching
                // answer message then supplies the button text, banner, title, body and top image.
                AnswerOption option = adapter.options.get(viewHolder.getAdapterPosition());
                SurveyFragment fragment = (SurveyFragment) ((CallbackAdapter) surveyListener).target;
                // The fragment is reached by casting the survey listener to CallbackAdapter and
                // its target to SurveyFragment.
                TakeoverMessage message = TakeoverHelper.findMessage(fragment.survey, MessageLocation.answer, option.option);
                fragment.actionButton.setText(message.action_button);
                Banner banner = fragment.banner;
                // The banner takes the survey question and the given answer and is then pushed
                // back to the fragment.
                banner.question = fragment.survey.question;
                banner.answer = message.answer_given;
                fragment.updateBanner(banner);
                // Empty title or body text clears the view instead of leaving the previous
                // answer's text in place.
                if (!TextUtils.isEmpty(message.title_message)) {
                    TextHelper.setText(fragment.titleView, message.title_message);
                } else {
                    fragment.titleView.setText(null);
                }
                if (!TextUtils.isEmpty(message.message)) {
                    TextHelper.setText(fragment.messageView, message.message);
                } else {
                    fragment.messageView.setText(null);
                }
                Image topImage = message.top_image_url;
                // A missing top image clears the drawable, so an earlier answer's image does not
                // stay visible.
                if (topImage != null) {
                    fragment.loadImage(fragment.topImage, topImage);
                } else {
                    fragment.topImage.setImageDrawable(null);
                }
                break;
            }
            case 4: {
                // UserVintageAdapter: open the add-to-collection dialog
                UserVintageAdapter adapter = (UserVintageAdapter) target;
                WineListItem item = (WineListItem) payload;
                // The button press is tracked only when the user id is valid and the list has a
                // title.
                if (adapter.isUserIdValid()) {
                    if (adapter.getListTitle() != null) {
                        event = Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS;
                        Analytics.getInstance().track(event, "List", adapter.getListTitle(), "Button", "Open wine");
                    }
                }
                UserVintageUnifiedBackend unifiedBackend = adapter.getBackend(item);
                ImageView imageView = item.imageView;
                ScreenName screenName = adapter.listType;
                // Takes one of two paths, depending on LocationProvider.isPrivate for the
                // adapter's user id. On either path nothing is shown when the backend has no
                // vintage.
                if (!LocationProvider.isPrivate(adapter.userId)) {
                    if (unifiedBackend.vintage != null) {
                        // The non-private path saves the vintage through VintageStore. When an
                        // image is present, it stores the image and records a LabelScan that links
                        // the stored image id, the label id and the user id, replacing any row
                        // with that id.
                        VintageStore.saveVintage(unifiedBackend.vintage, false);
                        LabelScan scan = null;
                        if (unifiedBackend.image != null) {
                            androidx.appcompat.widget.WineImageStore.storeImage(unifiedBackend.image);
                            scan = new LabelScan();
                            scan.setImage_id(androidx.appcompat.widget.WineImageStore.storeImage(unifiedBackend.image).getId());
                            scan.setId(unifiedBackend.label_id);
                            scan.setUser_id(adapter.userId);
                            DaoProvider.getLabelScanDao().insertOrReplace(scan);
                        }
                        AddToCollectionDialog dialog = new AddToCollectionDialog(adapter.activity);
                        dialog.setVintageId(unifiedBackend.vintage.getId());
                        // scan is still null when there was no image, so the dialog gets a label
                        // scan only when one was recorded.
                        dialog.setLabelScan(scan);
                        dialog.image = imageView;
                        dialog.screen = screenName;
                        dialog.show();
                    }
                } else if (unifiedBackend.vintage != null) {
                    // The private path looks up a stored UserVintage by the backend's id. When
                    // none exists, the backend data is stored first; in both outcomes the dialog
                    // then opens with the vintage id.
                    org.greenrobot.greendao.query.QueryBuilder query = DaoProvider.getUserVintageDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition condition = UserVintageDao.Properties.Id.eq(unifiedBackend.getId());
                    org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                    query.where(condition, moreConditions);
                    if ((UserVintage) query.unique() == null) {
                        PreferenceStore.storeUserVintage(unifiedBackend);
                        AddToCollectionDialog dialog = new AddToCollectionDialog(adapter.activity);
                        dialog.setVintageId(unifiedBackend.vintage.getId());
                        dialog.image = imageView;
                        dialog.screen = screenName;
                        dialog.show();
                    } else {
                        AddToCollectionDialog dialog = new AddToCollectionDialog(adapter.activity);
                        dialog.setVintageId(unifiedBackend.vintage.getId());
                        dialog.image = imageView;
                        dialog.screen = screenName;
                        dialog.show();
                    }
                }
                break;
            }
            case 5: {
                // WineListAdapter: open the review
                WineListAdapter adapter = (WineListAdapter) target;
                WineListItem item = (WineListItem) payload;
                event = Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS;
                Analytics.getInstance().track(event, "List", adapter.listName, "Button", "Open review");
                UserVintage userVintage = adapter.getUserVintage(item);
                // Refreshes both entities. Any exception here is ignored and the objects are used
                // as they were.
                try {
                    userVintage.refresh();
                    userVintage.getLocal_review().refresh();
                } catch (Exception e) {
                }
                Review review = userVintage.getLocal_review();
                // When there is no local review, the click does nothing.
                if (review != null) {
                    Long id = review.getId();
                    Long activityId = review.getActivityId();
                    // With neither a review id nor an activity id there is no feed to open, so the
                    // click is forwarded to the item's review button. Otherwise the comment feed
                    // opens with whichever ids exist.
                    if (id == null && activityId == null) {
                        item.reviewButton.performClick();
                    } else {
                        Intent intent = new Intent(adapter.activity, CommentFeedActivity.class);
                        if (id != null) {
                            intent.putExtra("review_id", review.getId());
                        }
                        if (activityId != null) {
                            intent.putExtra("activity_id", review.getActivityId());
                        }
                        adapter.activity.startActivity(intent);
                    }
                }
                break;
            }
            case 6: {
                // ProfileHeaderAdapter: open user preferences
                ProfileHeaderAdapter adapter = (ProfileHeaderAdapter) target;
                ProfileHeaderAdapter.HeaderViewHolder holder = (ProfileHeaderAdapter.HeaderViewHolder) payload;
                Intent intent = new Intent(adapter.context, UserPreferenceActivity.class);
                // The shared element name links the holder's user image to the matching view in
                // the preferences screen during the scene transition.
                ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(adapter.context, holder.userImage, "shared_profile_image");
                adapter.context.startActivity(intent, compat.toBundle());
                break;
            }
            case 7: {
                // CardAdapter: hide the card
                CardAdapter adapter = (CardAdapter) target;
                CardAdapter.CardViewHolder viewHolder = (CardAdapter.CardViewHolder) payload;
                // hideItem receives the card's root view rather than the holder or its position.
                adapter.hideItem(viewHolder.itemView);
                break;
            }
            case 8: {
                // LogEntryAdapter: open cellar log entry
                LogEntryAdapter adapter = (LogEntryAdapter) target;
                UserVintage userVintage = (UserVintage) payload;
                Intent intent = new Intent(adapter.activity, MyCellarActivity.class);
                // Both the vintage id and the local user vintage id are passed, under upper-case
                // keys.
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                // Request code 6000 identifies this launch when the cellar screen returns a result
                // to the adapter's activity.
                adapter.activity.startActivityForResult(intent, 6000);
                break;
            }
            case 9: {
                // WineDetailFragment: open merchant
                WineDetailFragment fragment = (WineDetailFragment) target;
                MerchantBackend merchantBackend = (MerchantBackend) payload;
                // Delegates to the fragment, passing the merchant from the payload.
                fragment.openMerchant(merchantBackend);
                break;
            }
            case 10: {
                // IcePackInfoActivity: continue with ice pack
                IcePackInfoActivity activity = (IcePackInfoActivity) target;
                CartBackend cart = (CartBackend) payload;
                // The result carries the cart id and an accepted flag under RESULT_OK, then the
                // activity finishes with its exit transition.
                Intent result = new Intent();
                result.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                result.putExtra("ARG_ICE_PACK_ACCEPTED", true);
                activity.setResult(Activity.RESULT_OK, result);
                activity.supportFinishAfterTransition();
                break;
            }
            case 11: {
                // BaseFragment: close takeover
                BaseFragment fragment = (BaseFragment) target;
                Banner banner = (Banner) payload;
                // The takeover is closed through the helper before the hosting activity finishes.
                TakeoverHelper.close(banner);
                fragment.getActivity().supportFinishAfterTransition();
                break;
            }
            case 12: {
                // MerchantListAdapter: zip code bottom sheet
                CartActions.MerchantListAdapter adapter = (CartActions.MerchantListAdapter) target;
                CartActions.MerchantListAdapter.MerchantViewHolder holder = (CartActions.MerchantListAdapter.MerchantViewHolder) payload;
                Context ctx = adapter.context;
                // The zip code sheet opens only when the adapter's context is a FragmentActivity;
                // otherwise the click has no effect.
                if (ctx instanceof FragmentActivity) {
                    Activity activity = (FragmentActivity) ctx;
                    String countryCode = holder.getCountryCode();
                    Long shoppingCartId = holder.getShoppingCartId();
                    Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                    if (countryCode != null) {
                        intent.putExtra("countryCode", countryCode);
                    }
                    // The source and pill flag are fixed for this branch. The country code and
                    // cart id are added only when the holder has them.
                    intent.putExtra("source_string", "Cart");
                    intent.putExtra("ARG_FROM_PILL", false);
                    if (shoppingCartId != null) {
                        intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                    }
                    activity.startActivity(intent);
                }
                break;
            }
            case 13: {
                // ValueForMoneyHelper#show
                ValueForMoneyHelper.show((Activity) target, (ValueForMoneyHelper.ValueForMoneyData) payload);
                break;
            }
            case 14: {
                // FeedSectionAdapter: share item
                FeedSectionAdapter adapter = (FeedSectionAdapter) target;
                SectionViewHolder holder = (SectionViewHolder) payload;
                // The adapter position is mapped to an item index with toItemPosition before the
                // feed item is fetched.
                ActivityItem activityItem = adapter.getActivityItem(adapter.toItemPosition(holder.getAdapterPosition()));
                Context context = view.getContext();

                // All share fields start empty. If the object type is null or cannot be resolved,
                // shareText stays empty and nothing is shared.
                String title = "";
                String twitterText = "";
                String url = "";
                // shareText starts as the same empty string and is replaced per object type. Only
                // the style case fills twitterText.
                String shareText = twitterText;

                if (activityItem.object_type != null) {
                    switch (activityItem.object_type) {
                        case web_content:
                        case menu_scan:
                            WebContent wc = activityItem.getObject() instanceof WebContent ?
                                    (WebContent) activityItem.getObject() : null;
                            // Web content and menu scans are shared only when the object is
                            // WebContent with a non-zero id.
                            if (wc != null && wc.getId() != 0) {
                                title = wc.getTitle();
                                shareText = title + " " + wc.getUrl();
                                url = wc.getUrl();
                            }
                            break;
                        case toplist:
                            TopList toplist = activityItem.getObject() instanceof TopList ?
                                    (TopList) activityItem.getObject() : null;
                            if (toplist != null) {
                                title = toplist.getName();
                                // Toplist sharing builds the text from the list name, followed by
                                // a link made from the list id.
                                shareText = toplist.getName() + " http://www.cellar.example/toplists/" + toplist.getId();
                                url = "http://www.cellar.example/toplists/" + toplist.getId();
                            }
                            break;
                        case style:
                            WineStyle ws = null;
                            // Styles are shared only for reviewed or recommended items. The style
                            // is reloaded from the DAO by id, so a style that load does not find
                            // yields nothing.
                            if (activityItem.verb == ActivityVerb.reviewed ||
                                    activityItem.verb == ActivityVerb.recommended) {
                                if (activityItem.getObject() instanceof WineStyle) {
                                    WineStyle wsb = (WineStyle) activityItem.getObject();
                                    ws = DaoProvider.getWineStyleDao().load(wsb.getId());
                                }
                                if (ws != null) {
                                    title = context.getString(R.string.learn_about) + " " + ws.getName();
                                    // The short variant uses the numeric style id, while the
                                    // general text and the url use the seo name.
                                    twitterText = ws.getName() + " www.cellar.example/wine-styles/" + ws.getId();
                                    shareText = ws.getName() + " www.cellar.example/wine-styles/" + ws.getSeo_name();
                                    url = "www.cellar.example/wine-styles/" + ws.getSeo_name();
                                }
                            }
                            break;
                        case user:
                            UserBackend ub = null;
                            // Users are shared only for recommended items whose object is a
                            // UserBackend. The texts combine string resources with the user's
                            // alias and seo name.
                            if (activityItem.verb == ActivityVerb.recommended) {
                                if (activityItem.getObject() instanceof UserBackend) {
                                    ub = (UserBackend) activityItem.getObject();
                                }
                                if (ub != null) {
                                    title = context.getString(R.string.you_should_follow) + " " + ub.getAlias();
                                    shareText = context.getString(R.string.follow) + " " + ub.getAlias() + " " + context.getString(R.string.at) + " www.cellar.example/users/" + ub.getSeo_name();
                                    url = "www.cellar.example/users/" + ub.getSeo_name();
                                }
                            }
                            break;
                    }
                }

                if (!TextUtils.isEmpty(shareText)) {
                    List<Intent> targetShareIntents = new ArrayList<>();
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    PackageManager pm = context.getPackageManager();
                    // Lists every activity that can receive plain text. One targeted ACTION_SEND
                    // intent is built per package, so each package can get its own text.
                    List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);

                    // The order of resInfo decides which app becomes the chooser's base intent
                    // below.
                    for (ResolveInfo resolveInfo : resInfo) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        targetedShareIntent.setType("text/plain");
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

                        // Two specific packages get special text, each only when the value is
                        // non-empty: one receives the bare url and the other the short
                        // twitterText. All other packages get shareText.
                        if (TextUtils.equals(packageName, "com.facebook.katana") && !TextUtils.isEmpty(url)) {
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        } else if (TextUtils.equals(packageName, "com.twitter.android") && !TextUtils.isEmpty(twitterText)) {
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, twitterText);
                        } else {
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        }

                        targetedShareIntent.setPackage(packageName);
                        targetShareIntents.add(targetedShareIntent);
                    }

                    try {
                        // The first targeted intent becomes the chooser's base, and the rest are
                        // passed as extra initial intents. If no activity matched, remove(0)
                        // throws and the exception is only logged.
                        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), context.getString(R.string.share_using));
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[targetShareIntents.size()]));
                        context.startActivity(chooserIntent);
                    } catch (Exception ex) {
                        Log.e("d", "Exception: ", ex);
                    }
                }
                break;
            }
            case 15: {
                // CommentAdapter: submit comment
                CommentAdapter adapter = (CommentAdapter) target;
                CommentAdapter.CommentViewHolder holder = (CommentAdapter.CommentViewHolder) payload;
                CommentAdapter.CommentListener listener = adapter.listener;
                // Reads the typed text from the holder's field and passes it to the listener,
                // which must be a CommentFeedActivity.
                String commentText = holder.commentText.getText().toString();
                ((CommentFeedActivity) listener).submitComment(commentText);
                break;
            }
            case 16: {
                // FeedItemAdapter: open item
                FeedItemAdapter adapter = (FeedItemAdapter) target;
                FeedItemAdapter.ItemViewHolder holder = (FeedItemAdapter.ItemViewHolder) payload;
                ActivityItemBase activityItem = adapter.getActivityItem(adapter.toItemPosition(holder.getAdapterPosition()));
                // The item opens only while the adapter has no pending call; otherwise the click
                // is ignored.
                if (adapter.pendingCall == null) {
                    adapter.openActivity(holder.itemView.getContext(), activityItem.id);
                }
                break;
            }
            case 17: {
                // HeaderAdapter: open item
                HeaderAdapter adapter = (HeaderAdapter) target;
                HeaderAdapter.HeaderViewHolder holder = (HeaderAdapter.HeaderViewHolder) payload;
                // Unlike case 16, any exception while resolving or opening the item is swallowed.
                try {
                    ActivityItemBase activityItem = adapter.getActivityItem(adapter.toItemPosition(holder.getAdapterPosition()));
                    if (adapter.pendingCall == null) {
                        adapter.openActivity(holder.itemView.getContext(), activityItem.id);
                    }
                } catch (Exception ex) {
                }
                break;
            }
            case 18: {
                // NegativeSignalActivity.SignalAdapter: signal type click
                NegativeSignalActivity.SignalAdapter adapter = (NegativeSignalActivity.SignalAdapter) target;
                NegativeSignalActivity.SignalAdapter.SignalViewHolder holder = (NegativeSignalActivity.SignalAdapter.SignalViewHolder) payload;
                // A price signal needs a price range first. The holder is stored on the activity
                // before the selector starts with request code 9002, so it is already set when
                // that result can arrive. Other signal types are shown right away.
                switch (holder.signal.type_name) {
                    case UWP_WINE_PRICE:
                        // Remember the holder and let the user pick a price range
                        adapter.activity.pendingHolder = holder;
                        Activity context = adapter.context;
                        context.startActivityForResult(new Intent(context, SignalPriceRangeSelectorActivity.class), 9002);
                        break;
                    default:
                        NegativeSignalActivity activity = adapter.activity;
                        SignalInput signal = holder.signal;
                        activity.showSignal(signal);
                        break;
                }
                break;
            }
            case 19: {
                // BottleListAdapter: open the add-to-collection dialog for the purchased vintage
                BottleListAdapter adapter = (BottleListAdapter) target;
                BottleAdapterBase.BottleViewHolder holder = (BottleAdapterBase.BottleViewHolder) payload;
                PurchaseItem purchase = adapter.getBottle(holder.getAdapterPosition());
                Context ctx = adapter.context;
                // The dialog opens only when the context is an Activity and the purchase has a
                // vintage. The context is then passed as a FragmentActivity.
                if (ctx instanceof Activity) {
                    com.soltator.restmanager.vivinomodels.VintageBackend vintage = purchase.vintage;
                    if (vintage != null) {
                        AddToCollectionDialog dialog = new AddToCollectionDialog((FragmentActivity) ctx);
                        dialog.setVintageId(vintage.getId());
                        dialog.image = holder.image;
                        // The screen is fixed to order history for this list.
                        dialog.screen = ScreenName.ORDER_HISTORY;
                        dialog.show();
                    }
                }
                break;
            }
            case 20: {
                // The user's vintages list (app.history.UserVintageAdapter): open the add-to-collection dialog
                app.history.UserVintageAdapter adapter = (app.history.UserVintageAdapter) target;
                app.history.UserVintageAdapter.VintageViewHolder holder = (app.history.UserVintageAdapter.VintageViewHolder) payload;
                UserVintage userVintage = adapter.vintages.get(holder.getAdapterPosition());
                AddToCollectionDialog dialog = new AddToCollectionDialog(adapter.activity);
                // The dialog gets the whole UserVintage from the position lookup and no screen
                // name.
                dialog.setUserVintage(userVintage);
                dialog.image = holder.wineImage;
                dialog.show();
                break;
            }
            case 21: {
                // ProfileHeaderAdapter: profile image transition
                ProfileHeaderAdapter adapter = (ProfileHeaderAdapter) target;
                // Same transition as case 6, but the image view arrives directly as the payload.
                ImageView imageView = (ImageView) payload;
                Intent intent = new Intent(adapter.context, UserPreferenceActivity.class);
                ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(adapter.context, imageView, "shared_profile_image");
                adapter.context.startActivity(intent, compat.toBundle());
                break;
            }
            // Catches every action id not matched above. The target must be an
            // EditorialShowCaseView and the payload the link string.
            default: {
                // EditorialShowCaseView: link click
                EditorialShowCaseView.onLinkNavigateClick((EditorialShowCaseView) target, (String) payload, view);
            }
        }
    }
}
