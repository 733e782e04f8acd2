/*
 * Renders the one-row profile header inside a RecyclerView band: avatar, name, badge, count tiles,
 * wine club status, a register or onboarding prompt and a small paged carousel of follow and bio
 * details. onBindViewHolder first resets the views an earlier bind may have shown, then takes one
 * of three paths: the current user's own profile, another user's profile, or no user yet, where
 * only isPrivateProfile matters. Most data comes from the callbacks object cast to
 * ProfileFragment2 and from shared preferences. The nested ExtendedInfoAdapter is rebuilt on each
 * bind from the same user and callbacks. The holder's scroll listener and the bind share
 * extendedScrollPosition, so the carousel keeps its page across rebinds.
 */
package app.profile;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FollowingsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import adapters.AdapterHost;
import sections.BandSection;
import app.vintage.query.ClickListenerBase;
import androidx.core.content.ContextCompat;
import app.auth.CountryNames;
import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;
import flags.FeatureFlags;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import indicator.CircleIndicatorAdapter;
import location.LocationProvider;
import app.callbacks.WebsiteClickListener;
import usercards.UserCardHelper;
import app.checkout.MultiActionClickListener;
import app.soltator.events.CursorActionHandler;
import androidx.core.app.ActivityOptionsCompat;

import soltator.web.app.R;

/**
 * Single-row band section for the profile header. Every use of callbacks casts it to
 * ProfileFragment2, so any other ProfileCallbacks implementation fails at bind or on click.
 */
public class ProfileAdapter extends BandSection
{
    /**
     * Has no members, so the constructor accepts any implementation; all the values the bind and
     * the click handlers read (counts, wine club, alias, bio, website) are taken through casts of
     * the field instead.
     */
    public interface ProfileCallbacks
    {
    }

    /**
     * Initial carousel page, and also the fallback count passed as the followings or followers
     * extra when the user has no statistics.
     */
    public static final int DEFAULT_POSITION = 0;
    public final Fragment fragment;
    /**
     * Read both at bind time and at click time by the holder's listeners, so a listener acts on
     * whatever user is set when the tap happens, not the one that was bound.
     */
    public User user;
    public ProfileCallbacks callbacks;
    /**
     * Consulted only when user is null; once a user is loaded, the privacy note depends on
     * isFollowRestricted instead.
     */
    public boolean isPrivateProfile;
    /**
     * Created and attached on the first bind of the current user's own profile; later binds see it
     * non-null and leave it alone.
     */
    public androidx.recyclerview.widget.PagerSnapHelper snapHelper;
    /**
     * Written by the extended-info scroll listener when scrolling stops and read on the next bind
     * to restore the page. The bind resets it to 0 when the new carousel has fewer pages, e.g. a
     * saved 1 with only the stats page gives 0.
     */
    public int extendedScrollPosition = DEFAULT_POSITION;

    /**
     * Loaded once and reused on every bind and tap; the toggle's click listener checks whether
     * either is mid-run to ignore repeated taps.
     */
    public final Animation expandAnimation;
    public final Animation collapseAnimation;
    /**
     * When true, the bind leaves userBackgroundNotPresent hidden even though a user is loaded.
     */
    public boolean hideBackground;
    public boolean showLoadingWines;

    /**
     * Both animations are loaded from fragment.getActivity(), so the fragment must already be
     * attached to an activity when the adapter is constructed.
     */
    public ProfileAdapter(@NonNull AdapterHost adapterHost, @NonNull Fragment fragment, ProfileCallbacks callbacks)
    {
        super(adapterHost);
        expandAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_open);
        collapseAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_close);

        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    /**
     * Uses the activity's view with id fab, when present, as the shared element named "FAB" for a
     * scene transition; otherwise the fragment starts the intent with no transition options.
     */
    public static void startActivityWithTransition(ProfileAdapter adapter, Intent intent)
    {
        // Both checks are needed because a fragment that is detached has no activity, and an
        // activity whose layout has no fab has no element to animate from.
        if (adapter.fragment.getActivity() != null && adapter.fragment.getActivity().findViewById(R.id.fab) != null)
        {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.fragment.getActivity(), adapter.fragment.getActivity().findViewById(R.id.fab), "FAB");
            FragmentActivity activity = adapter.fragment.getActivity();
            Bundle bundle = options.toBundle();
            Object object = ContextCompat.class;
            ContextCompat.startActivity(activity, intent, bundle);
        } else
        {
            adapter.fragment.startActivity(intent);
        }
    }

    /**
     * Turns the wine club pill into a join offer: shows the container and label, hides the member
     * icon and replaces the container's click listener. Callers that use it on the subscribed path
     * must keep the later listener assignment from overwriting this one.
     */
    public final void bindJoinButton(ProfileViewHolder holder, WineClub wineClub)
    {
        ((ProfileFragment2) callbacks).trackWineClub(wineClub, false);
        holder.wineClubContainer.setVisibility(View.VISIBLE);
        holder.wineClubInfo.setVisibility(View.VISIBLE);
        holder.wineClubInfo.setText(R.string.join);
        holder.wineClubInfo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke));
        holder.wineClubInfo.setBackgroundResource(R.drawable.background_join);
        holder.alreadyMemberIcon.setVisibility(View.GONE);
        holder.wineClubContainer.setOnClickListener(new com.stripe.android.view.s_2(this, wineClub, 9));
    }

    @Override
    public int getItemCount()
    {
        // The band holds exactly one row, the profile header.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The holder is reused, so every view that some branch below may show is hidden or cleared
        // first; the branches then only switch on what applies.
        ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
        profileViewHolder.badgeImage.setVisibility(View.GONE);
        profileViewHolder.userTypeView.setText(null);
        profileViewHolder.userBackgroundNotPresent.setVisibility(View.GONE);
        profileViewHolder.followStatusToggle.setVisibility(View.GONE);
        profileViewHolder.followRequestToggle.setVisibility(View.GONE);
        profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
        profileViewHolder.onBoardingView.setVisibility(View.GONE);
        profileViewHolder.storiesContainer.setVisibility(View.GONE);
        profileViewHolder.privacyAuthorized.setVisibility(View.GONE);
        profileViewHolder.toggleExtendedImage.clearAnimation();
        // Independent of the user, so the loading row is updated even before a user is loaded.
        if (showLoadingWines)
        {
            profileViewHolder.loadingWinesDivider.setVisibility(View.VISIBLE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.VISIBLE);
        } else
        {
            profileViewHolder.loadingWinesDivider.setVisibility(View.GONE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.GONE);
        }

        if (user != null)
        {
            if (user.getUserStatistics() != null)
            {
                try
                {
                    // Runs before any statistic is read below, so the counts shown in this bind
                    // come after the refresh attempt.
                    user.getUserStatistics().refresh();
                } catch (Exception e)
                {
                    // Refresh failures are ignored.
                }
            }

            if (!hideBackground)
            {
                profileViewHolder.userBackgroundNotPresent.setVisibility(View.VISIBLE);
            }

            // The Picasso request applies the round profile transformation, fits and centre-crops
            // to the image view, then adds the bordered transformation, in that order; without a
            // URL the round placeholder is shown.
            String logoUrl = ((ProfileFragment2) callbacks).getLogoUrl();
            if (logoUrl != null)
            {
                RequestCreator request = Picasso
                        .get().load(logoUrl);
                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                request.transform(profileImageTransformation);
                request.fit();

                request.centerCrop();
                Transformation borderedProfileImageTransformation = PicassoHelper.borderedProfileImageTransformation;
                request.transform(borderedProfileImageTransformation);
                request.into(profileViewHolder.profileImage, null);
            } else
            {
                profileViewHolder.profileImage.setImageResource(R.drawable.user_placeholder_round);
            }
            // The alias set here may be overwritten further down by the onboarding welcome text.
            profileViewHolder.userNameView.setText(((ProfileFragment2) callbacks).getAliasText());

            if (user.getIs_featured())
            {
                profileViewHolder.badgeImage.setVisibility(View.VISIBLE);
                // featured user badge
                profileViewHolder.badgeImage.setImageResource(2131231081);
                profileViewHolder.userTypeView.setText(R.string.featured_user);
            }

            // A fresh adapter per bind; with a user loaded it holds the stats page and, when a bio
            // or website exists, a details page, so the count here is 1 or 2.
            profileViewHolder.extendedInfoRecycler.setAdapter(new ExtendedInfoAdapter());
            int infoItemsCount = profileViewHolder.extendedInfoRecycler.getAdapter().getItemCount();
            // The indicator gets one dot per carousel page, built from the same count.
            profileViewHolder.circleIndicatorRecycler.setAdapter(new CircleIndicatorAdapter(R.layout.extended_info_circle_indicator_item,
                    R.drawable.extended_info_selected_circle_shape, R.drawable.extended_info_default_circle_shape, infoItemsCount));

            if (infoItemsCount > 0)
            {
                // Keeps a saved page from pointing past the new carousel, e.g. page 1 saved while
                // the bio was removed.
                if (extendedScrollPosition >= infoItemsCount)
                {
                    extendedScrollPosition = 0;
                }
                ((CircleIndicatorAdapter) profileViewHolder.circleIndicatorRecycler.getAdapter()).setSelectedPosition(extendedScrollPosition);

                profileViewHolder.extendedInfoRecycler.scrollToPosition(extendedScrollPosition);
            }
            // Its orientation is set later in the own-profile and other-user branches, horizontal
            // for paging or vertical respectively.
            LinearLayoutManager layoutManager = (LinearLayoutManager) profileViewHolder.extendedInfoRecycler.getLayoutManager();

            // Own profile: counts come from the fragment rather than from the user's statistics,
            // and the register, onboarding and wine club parts are only considered here.
            if (LocationProvider.isCurrentUser(user))
            {
                // Null means the count is not known yet; only a known zero hides the stardust
                // view.
                Integer ratingsCount = ((ProfileFragment2) callbacks).ratingsCount;
                Integer purchaseOrderCount = user.getPurchase_order_count();
                if (ratingsCount != null && ratingsCount == 0)
                {
                    profileViewHolder.stardustView.setVisibility(View.GONE);
                } else
                {
                    profileViewHolder.stardustView.setVisibility(View.VISIBLE);
                }
                // Until the profile_modified preference is set, a register banner replaces the
                // social details. Its text depends on ratingsCount: 3 gives the first message, 10
                // the second, and 20 or an unknown count falls through to the last, warning
                // message.
                if (!CoreApplication.instance.getPreferences().getBoolean("profile_modified", false))
                {
                    profileViewHolder.unregisteredUserView.setVisibility(View.VISIBLE);
                    if (ratingsCount != null && ratingsCount < 5)
                    {
                        profileViewHolder.unregisteredUserView.setText(R.string.fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now);
                    } else if (ratingsCount != null && ratingsCount <= 15)
                    {
                        profileViewHolder.unregisteredUserView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
                    } else
                    {
                        profileViewHolder.unregisteredUserView.setText(R.string.warning_without_a_soltator_account_you_have_no_way_to_access_your_wines_should_you_change_or_lose_your_phone_register_now);
                    }
                    profileViewHolder.userTypeView.setVisibility(View.GONE);
                    profileViewHolder.toggleExtendedImage.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoContainer.setVisibility(View.GONE);
                } else
                {
                    // Turns on animated height changes for the container, so showing or hiding the
                    // details animates.
                    profileViewHolder.extendedInfoContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

                    // A stored visibility from an earlier toggle tap takes priority; only GONE or
                    // VISIBLE are applied, so the Integer.MIN_VALUE default or any other number
                    // leaves the container unchanged. The animation picked keeps the pairing the
                    // toggle listener leaves behind: hidden with expandAnimation, visible with
                    // collapseAnimation.
                    if (CoreApplication.instance.getPreferences()
                            .contains("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY"))
                    {
                        int visibility = CoreApplication.instance.getPreferences()
                                .getInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", Integer.MIN_VALUE);
                        if (visibility == View.GONE || visibility == View.VISIBLE)
                        {
                            profileViewHolder.extendedInfoContainer.setVisibility(visibility);
                            profileViewHolder.toggleExtendedImage.setVisibility(View.VISIBLE);
                            profileViewHolder.toggleExtendedImage.startAnimation(profileViewHolder.extendedInfoContainer.getVisibility() == View.GONE ? expandAnimation : collapseAnimation);
                        }
                    } else
                    {
                        // With no stored choice, the details start hidden when there are no
                        // statistics or both follow counts are zero; otherwise neither the
                        // container nor the toggle is touched, so they keep what the layout or an
                        // earlier bind gave them.
                        if (user.getUserStatistics() == null ||
                            (user.getUserStatistics().getFollowers_count() == 0 &&
                             user.getUserStatistics().getFollowings_count() == 0))
                        {
                            profileViewHolder.extendedInfoContainer.setVisibility(View.GONE);
                            profileViewHolder.toggleExtendedImage.setVisibility(View.VISIBLE);
                            profileViewHolder.toggleExtendedImage.startAnimation(profileViewHolder.extendedInfoContainer.getVisibility() == View.GONE ? expandAnimation : collapseAnimation);
                        }
                    }
                }
                // Own-profile tiles are shown, and the wine club views are hidden first so that
                // only the decision below can bring them back.
                profileViewHolder.myWinesContainer.setVisibility(View.VISIBLE);
                profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
                profileViewHolder.cellarContainer.setVisibility(View.VISIBLE);
                profileViewHolder.wineClubContainer.setVisibility(View.GONE);
                profileViewHolder.wineClubInfo.setVisibility(View.GONE);
                profileViewHolder.alreadyMemberIcon.setVisibility(View.GONE);

                WineClub wineClub = ((ProfileFragment2) callbacks).wineClub;
                WineClubSubscriptionInfo wineClubSubscription = ((ProfileFragment2) callbacks).wineClubSubscription;
                // Three outcomes: no club means nothing shown; a subscription means a status icon,
                // a date pill, a join offer or a hidden pill; no subscription means a join offer
                // only when the wine_club_entry_points remote value is 1.
                if (wineClub != null)
                {
                    Integer resourceId = null;
                    boolean shouldHideClick = false;
                    if (wineClubSubscription != null)
                    {
                        ((ProfileFragment2) callbacks).trackWineClub(wineClub, true);
                        profileViewHolder.wineClubContainer.setVisibility(View.VISIBLE);

                        // Payment or shipping problems take precedence over any box state.
                        if (SubscriptionStatus.ISSUE_PAYMENT.equals(wineClubSubscription.status)
                            || SubscriptionStatus.ISSUE_SHIPPING.equals(wineClubSubscription.status))
                        {
                            resourceId = R.drawable.vwc_issue;
                        } else if (SubscriptionStatus.ACTIVE.equals(wineClubSubscription.status))
                        {
                            // For an active subscription the box checks run in order and the first
                            // match wins. A previous box in BUILDING or READY shows the ready
                            // icon. A finished or missing previous box with a dated SCHEDULED next
                            // box shows that date instead of an icon. Then come shipped,
                            // skipped-next and box-issue icons. With no match, the pill stays
                            // visible with no icon and keeps the usual listener.
                            if (wineClubSubscription.boxPrevious != null && (BoxStatus.BUILDING.equals(wineClubSubscription.boxPrevious.status)
                                || BoxStatus.READY.equals(wineClubSubscription.boxPrevious.status)))
                            {
                                resourceId = R.drawable.ic_vwc_ready;
                            } else if ((wineClubSubscription.boxPrevious == null || BoxStatus.DELIVERED.equals(wineClubSubscription.boxPrevious.status)
                                || BoxStatus.SKIPPED.equals(wineClubSubscription.boxPrevious.status))
                                && wineClubSubscription.boxNext != null && BoxStatus.SCHEDULED.equals(wineClubSubscription.boxNext.status)
                                && wineClubSubscription.boxNext.scheduledFor != null)
                            {
                                // The pattern is the locale's best layout for month abbreviation
                                // and day, so field order and separators follow
                                // CoreApplication.locale.
                                String scheduledFor = new SimpleDateFormat(DateFormat.getBestDateTimePattern(CoreApplication.locale, "MMM d"),
                                        CoreApplication.locale).format(wineClubSubscription.boxNext.scheduledFor);
                                profileViewHolder.wineClubInfo.setVisibility(View.VISIBLE);
                                profileViewHolder.wineClubInfo.setText(scheduledFor);
                                profileViewHolder.wineClubInfo.setTextColor(ContextCompat.getColor(
                                        profileViewHolder.itemView.getContext(), R.color.grapevine_bold));
                                profileViewHolder.wineClubInfo.setBackgroundResource(R.drawable.background_subscription_status_active);
                            } else if (wineClubSubscription.boxPrevious != null && BoxStatus.SHIPPED.equals(wineClubSubscription.boxPrevious.status))
                            {
                                resourceId = R.drawable.vwc_shipped;
                            } else if ((wineClubSubscription.boxPrevious == null || BoxStatus.DELIVERED.equals(wineClubSubscription.boxPrevious.status)
                                || BoxStatus.SKIPPED.equals(wineClubSubscription.boxPrevious.status))
                                && wineClubSubscription.boxNext != null && BoxStatus.SKIPPED.equals(wineClubSubscription.boxNext.status))
                            {
                                resourceId = R.drawable.vwc_skipped;
                            } else if (wineClubSubscription.boxPrevious != null && (BoxStatus.ISSUE_GENERATION.equals(wineClubSubscription.boxPrevious.status)
                                || BoxStatus.PREVIEW_ERROR.equals(wineClubSubscription.boxPrevious.status)))
                            {
                                resourceId = R.drawable.vwc_issue;
                            }
                        } else if (wineClubSubscription.boxPrevious != null && BoxStatus.DELIVERED.equals(wineClubSubscription.boxPrevious.status))
                        {
                            // Reached for a subscription that is neither active nor in an issue
                            // state, when the previous box was delivered.
                            resourceId = R.drawable.vwc_delivered;
                        } else if (SubscriptionStatus.INACTIVE.equals(wineClubSubscription.status)
                        && RemoteConfigManager2.getInstance().getLong(FeatureFlag.wine_club_entry_points) == 1L)
                        {
                            // Inactive subscription with entry points enabled: shows the join
                            // offer, and shouldHideClick stops the listener below from replacing
                            // the one bindJoinButton set.
                            bindJoinButton(profileViewHolder, wineClub);
                            shouldHideClick = true;
                        } else if (SubscriptionStatus.INACTIVE.equals(wineClubSubscription.status))
                        {
                            // Inactive subscription with entry points off: the pill stays hidden.
                            profileViewHolder.wineClubContainer.setVisibility(View.GONE);
                        }

                        // Null when no branch chose an icon, e.g. the scheduled-date case or an
                        // active subscription matching no box rule.
                        if (resourceId != null)
                        {
                            profileViewHolder.alreadyMemberIcon.setImageResource(resourceId);
                            profileViewHolder.alreadyMemberIcon.setVisibility(View.VISIBLE);
                        }

                        // Every subscribed case except the join offer gets the same status
                        // listener, with the club and subscription it was bound with.
                        if (!shouldHideClick)
                        {
                            profileViewHolder.wineClubContainer.setOnClickListener(
                                    new MultiActionClickListener(this, wineClub, wineClubSubscription, 1));
                        }
                    }
                    // Not subscribed: offer to join when the wine club entry points are enabled
                    else if (RemoteConfigManager2.getInstance().getLong(FeatureFlag.wine_club_entry_points) == 1L)
                    {
                        bindJoinButton(profileViewHolder, wineClub);
                    }
                }

                // Hidden by default, then shown in a marketplace country or once the user has at
                // least one purchase order; a null order count counts as none.
                profileViewHolder.ordersContainer.setVisibility(View.GONE);

                if (CountryNames.isMarketplaceCountry() || (purchaseOrderCount != null && purchaseOrderCount > 0))
                {
                    profileViewHolder.ordersContainer.setVisibility(View.VISIBLE);
                }
                // Paging snaps the horizontal carousel one page at a time; creating it only when
                // null stops a second attach on rebinds.
                if (snapHelper == null)
                {
                    snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
                    snapHelper.attachToRecyclerView(profileViewHolder.extendedInfoRecycler);
                }
                // Own profile pages sideways through the carousel with the dot indicator; other
                // users get a vertical list with the indicator hidden.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                profileViewHolder.circleIndicatorRecycler.setVisibility(View.VISIBLE);

                // Both the my wines and ratings tiles show ratingsCount, with "-" while it is
                // unknown.
                profileViewHolder.myWinesCount.setText((ratingsCount != null) ? String.valueOf(ratingsCount) : "-");
                profileViewHolder.ratingsCount.setText((ratingsCount != null) ? String.valueOf(ratingsCount) : "-");
                profileViewHolder.wishlistCount.setText((((ProfileFragment2) callbacks).wishlistCount != null) ? String.valueOf(((ProfileFragment2) callbacks).wishlistCount) : "-");
                // The cellar tile shows the fragment's adventureCount.
                profileViewHolder.cellarCount.setText((((ProfileFragment2) callbacks).adventureCount != null) ? String.valueOf(((ProfileFragment2) callbacks).adventureCount) : "-");
                UserStatistics userStatistics = user.getUserStatistics();
                if (userStatistics != null)
                {
                    // The stories tile appears only for a positive count; it was hidden at the top
                    // of the bind, so zero keeps it hidden.
                    int storiesCount = userStatistics.getActivity_stories_count();
                    if (storiesCount > 0)
                    {
                        profileViewHolder.storiesCount.setText(String.valueOf(storiesCount));
                        profileViewHolder.storiesContainer.setVisibility(View.VISIBLE);
                    }
                }
                profileViewHolder.ordersCount.setText(null);
                // Unlike the other tiles, an unknown order count shows "0" rather than "-".
                profileViewHolder.ordersCount.setText((purchaseOrderCount != null) ? Integer.toString(purchaseOrderCount) : "0");

                // A new user, with a known zero ratings count and no orders, gets the onboarding
                // view in place of the register banner and social details, even if the banner was
                // just shown above. An unknown ratings count (null) never enters this block.
                if (ratingsCount != null && ratingsCount == 0
                    && (purchaseOrderCount == null || purchaseOrderCount == 0))
                {
                    profileViewHolder.userTypeView.setVisibility(View.GONE);
                    profileViewHolder.toggleExtendedImage.clearAnimation();
                    profileViewHolder.toggleExtendedImage.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoContainer.setVisibility(View.GONE);
                    profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
                    profileViewHolder.onBoardingView.setVisibility(View.VISIBLE);

                    // An empty or null display name falls back to the plain welcome string;
                    // otherwise the name is inserted into welcome_x.
                    if (TextUtils.isEmpty(((ProfileFragment2) callbacks).getDisplayName())) {
                        profileViewHolder.userNameView.setText(R.string.welcome_to_soltator);
                    } else {
                        profileViewHolder.userNameView.setText(profileViewHolder.itemView.getContext().getString(R.string.welcome_x, ((ProfileFragment2) callbacks).getDisplayName()));
                    }
                    // pendingCount works as a once-only marker: the onboarding event is tracked on
                    // the first such bind, then setting it to 1 skips the event on later rebinds
                    // until something else changes the value.
                    if (((ProfileFragment2) callbacks).pendingCount == null || ((ProfileFragment2) callbacks).pendingCount != 1)
                    {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES, "Onboarding", Boolean.TRUE, "Variant", 1);
                    }
                    ((ProfileFragment2) callbacks).pendingCount = 1;
                }

            }
            // OTHER USERS
            else
            {
                // Another user's profile: follow toggles are bound from the user's relationship,
                // and the own-profile tiles, stardust and details toggle are hidden.
                profileViewHolder.stardustView.setVisibility(View.GONE);
                profileViewHolder.toggleExtendedImage.setVisibility(View.GONE);
                UserCardHelper.bindFollowButtons(user,
                        profileViewHolder.followStatusToggle, profileViewHolder.followRequestToggle);

                profileViewHolder.myWinesContainer.setVisibility(View.GONE);
                profileViewHolder.cellarContainer.setVisibility(View.GONE);
                profileViewHolder.ordersContainer.setVisibility(View.GONE);
                profileViewHolder.wineClubContainer.setVisibility(View.GONE);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // INVISIBLE rather than GONE keeps the indicator's space in the layout while
                // hiding its dots.
                profileViewHolder.circleIndicatorRecycler.setVisibility(View.INVISIBLE);

                // Cleared first so that missing statistics leave the tiles blank instead of
                // showing the previous user's numbers.
                profileViewHolder.wishlistCount.setText(null);
                profileViewHolder.ratingsCount.setText(null);
                if (user.getUserStatistics() != null && user.getUserStatistics().getRatings_count() != null)
                {
                    profileViewHolder.ratingsCount.setText(String.valueOf(user.getUserStatistics().getRatings_count()));
                }
                if (user.getUserStatistics() != null && user.getUserStatistics().getWishlist_count() != null) {
                    profileViewHolder.wishlistCount.setText(String.valueOf(user.getUserStatistics().getWishlist_count()));
                }

                // When following is required and not granted, the privacy note replaces the
                // ratings and wishlist tiles, and the stories tile stays hidden.
                if (isFollowRestricted(UserCardHelper.getVisibility(user))) {
                    profileViewHolder.privacyAuthorized.setVisibility(View.VISIBLE);
                    profileViewHolder.ratingsContainer.setVisibility(View.GONE);
                    profileViewHolder.wishlistContainer.setVisibility(View.GONE);
                } else {
                    profileViewHolder.privacyAuthorized.setVisibility(View.GONE);
                    profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
                    UserStatistics userStatistics = user.getUserStatistics();
                    if (userStatistics != null)
                    {
                        int storiesCount = userStatistics.getActivity_stories_count();
                        if (storiesCount > 0)
                        {
                            profileViewHolder.storiesCount.setText(String.valueOf(storiesCount));
                            profileViewHolder.storiesContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Registered for both profile branches, after the follow buttons have been bound for
            // another user; on the own profile those buttons stay hidden from the reset at the
            // top.
            UserCardHelper.setFollowClickListeners(
                    new CursorActionHandler(this, 8),
                    user,
                    profileViewHolder.followStatusToggle, profileViewHolder.followRequestToggle
            );
        }
        // WHEN NO USER LOADED
        else if (isPrivateProfile)
        {
            // No user yet: only the privacy note or the ratings and wishlist tiles are switched,
            // from the isPrivateProfile flag.
            profileViewHolder.privacyAuthorized.setVisibility(View.VISIBLE);
            profileViewHolder.ratingsContainer.setVisibility(View.GONE);
            profileViewHolder.wishlistContainer.setVisibility(View.GONE);
        } else
        {
            profileViewHolder.privacyAuthorized.setVisibility(View.GONE);
            profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
            profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // Each created holder wires its own listeners in the ProfileViewHolder constructor.
        return new ProfileViewHolder(
                android.support.v4.media.InflateHelper.inflate(parent, R.layout.profile_binder, parent, false));
    }

    /**
     * Restricted only when the visibility is null or authorized, a user is loaded, the
     * relationship is known and the current user does not follow them. For example, visibility
     * none returns false here, and a null relationship also returns false. The relationship is
     * read from this adapter's user field, not from the argument.
     */
    public boolean isFollowRestricted(UserVisibility userVisibility)
    {
        boolean isRestricted = false;

        if (userVisibility == null || userVisibility.equals(UserVisibility.authorized))
        {
            if (user != null)
            {
                UserRelationship userRelationship = user.getUserRelationship();
                if (userRelationship != null && !userRelationship.getIs_followed_by_me())
                {
                    isRestricted = true;
                }
            }
        }

        return isRestricted;
    }

    /** The ratings, wishlist and cellar tiles open the shown user's list of that kind (as the my wines tile does, once a user has loaded). */
    public void openWineList(Class<?> screen)
    {
        // Does nothing before a user is loaded; otherwise passes the user's id as arg_user_id and
        // opens the screen with the fab transition when available.
        if (user != null)
        {
            startActivityWithTransition(this, new Intent(fragment.getActivity(), screen).putExtra("arg_user_id", user.getId()));
        }
    }

    /**
     * An inner class, so its listeners read the adapter's current user, callbacks and fragment at
     * tap time rather than values captured at bind.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder
    {
        /** The adapter that the holder's taps act on. */
        public ProfileAdapter profileAdapter()
        {
            return ProfileAdapter.this;
        }

        public static final int DEFAULT_INDEX = 0;
        public final View privacyAuthorized;
        public final View stardustView;
        public final ToggleButton followRequestToggle;
        public final OvalImageView profileImage;
        public final View userBackgroundNotPresent;
        public final TextView userNameView;
        public final ViewGroup extendedInfoContainer;
        public final ImageView badgeImage;
        public final ImageView toggleExtendedImage;
        public final TextView userTypeView;
        public final RecyclerView extendedInfoRecycler;
        public final TextView unregisteredUserView;
        public final RecyclerView circleIndicatorRecycler;
        public final ToggleButton followStatusToggle;

        public final View myWinesContainer;
        public final TextView myWinesCount;

        public final View ratingsContainer;
        public final TextView ratingsCount;

        public final View wishlistContainer;
        public final TextView wishlistCount;
        public final View cellarContainer;
        public final TextView cellarCount;
        public final View ordersContainer;
        public final TextView ordersCount;
        public final View wineClubContainer;
        public final TextView wineClubInfo;
        public final ImageView alreadyMemberIcon;
        public final View onBoardingView;
        public final View loadingWinesDivider;
        public final View loadingWinesContainer;
        public final View storiesContainer;
        public final TextView storiesCount;

        public ProfileViewHolder(View view)
        {
            super(view);
            userBackgroundNotPresent = view.findViewById(R.id.user_background_image_not_present);
            extendedInfoContainer = view.findViewById(R.id.extended_info_container);
            extendedInfoRecycler = view.findViewById(R.id.recycler_view_extended_info);
            // Both carousels sit inside the outer list, and turning nested scrolling off keeps
            // their scrolls from being passed to it.
            extendedInfoRecycler.setNestedScrollingEnabled(false);
            circleIndicatorRecycler = view.findViewById(R.id.recycler_view_extended_info_circle_indicator);
            circleIndicatorRecycler.setNestedScrollingEnabled(false);
            storiesContainer = view.findViewById(R.id.stories_container);
            storiesCount = view.findViewById(R.id.stories_count);
            // When a swipe settles, the last visible page is stored in extendedScrollPosition and
            // highlighted in the indicator. For example, settling on the second of two pages
            // stores 1. The instanceof check skips this until a bind has set the indicator
            // adapter.
            extendedInfoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    RecyclerView.Adapter adapter = circleIndicatorRecycler.getAdapter();
                    if (adapter instanceof CircleIndicatorAdapter)
                    {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            extendedScrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                    .findLastVisibleItemPosition();
                            ((CircleIndicatorAdapter) adapter).setSelectedPosition(extendedScrollPosition);
                        }
                    }
                }
            });

            followStatusToggle = view.findViewById(R.id.follow_status);
            followRequestToggle = view.findViewById(R.id.follow_request_status);

            userNameView = view.findViewById(R.id.user_name);
            userTypeView = view.findViewById(R.id.user_type);
            profileImage = view.findViewById(R.id.profile_image);
            stardustView = view.findViewById(R.id.stardust);

            badgeImage = view.findViewById(R.id.badge);
            toggleExtendedImage = view.findViewById(R.id.toggle_extended);

            myWinesContainer = view.findViewById(R.id.my_wines_container);
            myWinesCount = view.findViewById(R.id.my_wines_count);

            ratingsContainer = view.findViewById(R.id.ratings_container);
            ratingsCount = view.findViewById(R.id.ratings_count);

            wishlistContainer = view.findViewById(R.id.wishlist_container);
            wishlistCount = view.findViewById(R.id.wishlist_count);

            cellarContainer = view.findViewById(R.id.cellar_container);
            cellarCount = view.findViewById(R.id.cellar_count);

            ordersContainer = view.findViewById(R.id.orders_container);
            ordersCount = view.findViewById(R.id.orders_count);

            wineClubContainer = view.findViewById(R.id.wine_club_container);
            wineClubInfo = view.findViewById(R.id.wine_club_info);
            alreadyMemberIcon = view.findViewById(R.id.already_a_member_icon);
            unregisteredUserView = view.findViewById(R.id.unregistered_user_view);
            onBoardingView = view.findViewById(R.id.on_boarding_view);

            privacyAuthorized = view.findViewById(R.id.privacy_authorized);
            loadingWinesDivider = view.findViewById(R.id.loading_wines_divider);
            loadingWinesContainer = view.findViewById(R.id.loading_wines_container);
            profileImage.setOnClickListener(new com.stripe.android.paymentsheet.j_2(this, 18));

            storiesContainer.setOnClickListener(new ClickListenerBase()
            {
                @Override
                public void onClicked(View view)
                {
                    // Uses user.getId() without a null check; the stories tile is made visible
                    // only in branches where a user is loaded.
                    Intent intent = new Intent(ProfileAdapter.this.fragment.getContext(), StoriesActivity.class);
                    intent.putExtra("arg_user_id", user.getId());
                    ProfileAdapter.this.fragment.startActivity(intent);
                }
            });

            myWinesContainer.setOnClickListener(new ClickListenerBase()
            {
                @Override
                public void onClicked(View v)
                {
                    // Taps before a user is loaded are ignored.
                    if (user == null)
                    {
                        return;
                    }
                    // The analytics event reports the fragment's ratingsCount as the number of
                    // wines, which may be null.
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My wines", "Number of wines", ((ProfileFragment2) callbacks).ratingsCount);
                    startActivityWithTransition(ProfileAdapter.this, new Intent(fragment.getActivity(), MyWinesActivity.class));
                }
            });

            ratingsContainer.setOnClickListener(new com.stripe.android.paymentsheet.p_2(this, 19));
            wishlistContainer.setOnClickListener(new com.stripe.android.paymentsheet.q_2(this, 21));
            cellarContainer.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 22));
            ordersContainer.setOnClickListener(new com.stripe.android.view.q_2(this, 21));

            // Shows or hides the follow details and, for the own profile, saves the new state as
            // PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY so that the next bind restores it.
            toggleExtendedImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // && binds tighter than ||, so the tap is ignored while either the expand or
                    // the collapse animation has started but not ended.
                    if (expandAnimation.hasStarted() && !expandAnimation.hasEnded()
                            || collapseAnimation.hasStarted() && !collapseAnimation.hasEnded())
                    {
                        return;
                    }

                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", extendedInfoContainer.getVisibility() == View.GONE ? "Expand" : "Collapse");

                    // The state is read before it is flipped: a hidden container plays
                    // collapseAnimation as it opens, and a visible one plays expandAnimation as it
                    // closes.
                    view.startAnimation(extendedInfoContainer.getVisibility() == View.GONE ? collapseAnimation : expandAnimation);

                    if (extendedInfoContainer.getVisibility() == View.GONE)
                    {
                        extendedInfoContainer.setVisibility(View.VISIBLE);
                    } else
                    {
                        extendedInfoContainer.setVisibility(View.GONE);
                    }
                    if (LocationProvider.isCurrentUser(user))
                    {
                        // Only the own profile's choice is persisted; toggling on another user's
                        // profile is not saved.
                        CoreApplication.instance.getPreferences().edit()
                                .putInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", extendedInfoContainer.getVisibility()).apply();
                    }

                }
            });

            unregisteredUserView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_REGISTER_NOW, "Number of wines", ((ProfileFragment2) callbacks).ratingsCount);
                    Intent intent = new Intent(fragment.getActivity(), CreateNewAccountActivity.class);
                    // The from extra carries the simple class name of the hosting activity, taken
                    // at tap time.
                    intent.putExtra("from", fragment.getActivity().getClass().getSimpleName());
                    fragment.startActivity(intent);
                }
            });

            // The bind replaces this listener whenever it shows a wine club pill.
            wineClubContainer.setOnClickListener(v -> {
            });
        }

    }

    /**
     * Pages of the own profile's carousel or rows of another user's vertical list: a stats page
     * with following, followers and rank, and an optional details page with bio and website. The
     * item list is fixed when the adapter is built at each parent bind.
     */
    public class ExtendedInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public List<InfoItem> items;
        public final DecimalFormat decimalFormat;

        public ExtendedInfoAdapter()
        {
            // "#.#" keeps at most one decimal digit and drops a trailing zero, which formatCount
            // uses for thousands.
            decimalFormat = new DecimalFormat("#.#");

            items = new ArrayList<>();
            // With no user the list stays empty. Otherwise type 1 is the stats page and type 2 the
            // details page, added only when the bio or the website text is non-empty.
            if (user != null)
            {
                // Stats page, plus a details page when there is a bio or a website
                items.add(new InfoItem(1));

                if (!TextUtils.isEmpty(((ProfileFragment2) callbacks).getBioText()) || !TextUtils.isEmpty(((ProfileFragment2) callbacks).getWebsiteText()))
                {
                    items.add(new InfoItem(2));
                }
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            return FeatureFlags.ordinal(items.get(position).type);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder holder;
            // View type 0 builds the stats holder; any other value builds the details holder.
            if (viewType == 0)
            {
                holder = new StatsViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.extended_info_stats_layout, parent, false));
            } else
            {
                holder = new DetailsViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.extended_info_details_layout, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // With no user there is nothing to bind, and the click handlers below would need the
            // user's id.
            if (user == null)
            {
                return;
            }

            if (holder instanceof StatsViewHolder)
            {
                StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                UserVisibility userVisibility = user.getVisibility();
                // The follow and rank numbers are shown on the own profile or when the profile is
                // not follow-restricted; otherwise all three show "-".
                if (!isFollowRestricted(userVisibility) || LocationProvider.isCurrentUser(user))
                {
                    UserStatistics stats = user.getUserStatistics();
                    // formatCount would give "-" for zero, so a zero or missing following count is
                    // written as "0" directly.
                    if (stats != null && stats.getFollowings_count() > 0)
                    {
                        statsViewHolder.followingCountView.setText(formatCount(stats.getFollowings_count()));
                    } else
                    {
                        statsViewHolder.followingCountView.setText("0");
                    }

                    // && binds tighter than ||: visibility none, or statistics with a count of
                    // zero or less, show "0"; missing statistics with other visibilities show "-".
                    if (userVisibility != null && userVisibility.equals(UserVisibility.none)
                            || (user.getUserStatistics() != null && user.getUserStatistics().getFollowers_count() <= 0))
                    {
                        statsViewHolder.followersCountView.setText("0");
                    } else
                    {
                        statsViewHolder.followersCountView.setText((user.getUserStatistics() != null)
                                ? formatCount(user.getUserStatistics().getFollowers_count()) : "-");
                    }

                    // Visibility none, or a rank of zero or less, shows "-"; a positive rank is
                    // formatted, e.g. 1500 gives "1.5k".
                    if (userVisibility != null && userVisibility
                            .equals(UserVisibility.none) || (user.getRanking() != null && user.getRanking().rank <= 0))
                    {
                        statsViewHolder.rankCountView.setText("-");
                    } else
                    {
                        statsViewHolder.rankCountView
                                .setText((user.getRanking() != null) ? formatCount(user.getRanking().rank) : "-");
                    }
                } else
                {
                    statsViewHolder.followingCountView.setText("-");
                    statsViewHolder.followersCountView.setText("-");
                    statsViewHolder.rankCountView.setText("-");
                }

                // The country comes from the fragment's own user field, not this adapter's user:
                // the saved pref_key_country for the own profile, the address country for others,
                // and an empty string when neither exists. rank_in_ receives the uppercased code
                // and the raw value.
                ProfileFragment2 controller = (ProfileFragment2) callbacks;
                User profileUser = controller.user;
                String country = null;
                if (profileUser != null)
                {
                    if (LocationProvider.isCurrentUser(profileUser))
                    {
                        country = controller.prefs.getString("pref_key_country", null);
                    } else if (controller.user.getAddress() != null)
                    {
                        country = controller.user.getAddress().country;
                    }
                }
                if (country == null) {
                    country = "";
                }
                statsViewHolder.rankInView
                        .setText(statsViewHolder.rankInView.getContext().getString(R.string.rank_in_,
                                country.toUpperCase(), country));
                // Opens the rank screen under the same gate that shows the numbers; userVisibility
                // is the value captured at this bind, while isFollowRestricted reads the
                // relationship at tap time.
                statsViewHolder.rankContainer.setOnClickListener(new ClickListenerBase()
                {
                    @Override
                    public void onClicked(View v)
                    {
                        if (LocationProvider.isCurrentUser(user)
                            || !isFollowRestricted(userVisibility))
                        {
                            Analytics.getInstance()
                                    .track(Analytics.AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Rank");

                            Intent intent = new Intent(fragment.getActivity(), RankActivity.class);
                            intent.putExtra("arg_user_id", user.getId());
                            statsViewHolder.rankContainer.getContext().startActivity(intent);
                        }
                    }
                });

                // The own profile opens FollowingsActivity; another user's opens
                // FriendsListActivity with task_name get_following_people. Both receive the alias,
                // the user id and the followings count, or 0 without statistics.
                statsViewHolder.followingContainer.setOnClickListener(new ClickListenerBase()
                {

                    @Override
                    public void onClicked(View v)
                    {
                        if (LocationProvider.isCurrentUser(user)
                            || !isFollowRestricted(userVisibility))
                        {
                            Analytics.getInstance()
                                    .track(Analytics.AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Following");

                            Intent intent;
                            if (LocationProvider.isCurrentUser(user))
                            {
                                intent = new Intent(holder.itemView.getContext(), FollowingsActivity.class);
                            } else
                            {
                                intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                intent.putExtra("task_name", "get_following_people");
                            }
                            intent.putExtra("user_name", ((ProfileFragment2) callbacks).getAliasText());
                            intent.putExtra("userId", user.getId());
                            intent.putExtra("followings", (user.getUserStatistics() != null)
                                    ? user.getUserStatistics().getFollowings_count() : DEFAULT_POSITION);
                            fragment.startActivity(intent);
                        }
                    }

                });

                // Stricter than the following gate: for another user the visibility must be known
                // and not none, so a null visibility blocks the followers list even though the
                // following list opens.
                statsViewHolder.followersContainer.setOnClickListener(new ClickListenerBase()
                {

                    @Override
                    public void onClicked(View v)
                    {
                        if (LocationProvider.isCurrentUser(user) || (userVisibility != null
                                && !isFollowRestricted(userVisibility) && !userVisibility.equals(UserVisibility.none)))
                        {
                            Analytics.getInstance()
                                    .track(Analytics.AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Followers");

                            Intent intent;
                            if (LocationProvider.isCurrentUser(user))
                            {
                                intent = new Intent(holder.itemView.getContext(), FollowersActivity.class);
                            } else
                            {
                                intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                intent.putExtra("task_name", "get_followers_people");
                            }
                            intent.putExtra("user_name", ((ProfileFragment2) callbacks).getAliasText());
                            intent.putExtra("userId", user.getId());
                            intent.putExtra("followers", (user.getUserStatistics() != null)
                                    ? user.getUserStatistics().getFollowers_count() : DEFAULT_POSITION);
                            fragment.startActivity(intent);
                        }
                    }

                });
            } else if (holder instanceof DetailsViewHolder)
            {
                // Each field is hidden first and shown only when its text is non-empty, so a
                // recycled page does not keep an earlier bio or website.
                DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
                detailsViewHolder.bioView.setVisibility(View.GONE);
                String bioText = ((ProfileFragment2) callbacks).getBioText();
                if (!TextUtils.isEmpty(bioText))
                {
                    detailsViewHolder.bioView.setVisibility(View.VISIBLE);
                    detailsViewHolder.bioView.setText(bioText);
                }

                detailsViewHolder.websiteView.setVisibility(View.GONE);
                String websiteText = ((ProfileFragment2) callbacks).getWebsiteText();
                if (!TextUtils.isEmpty(websiteText))
                {
                    detailsViewHolder.websiteView.setVisibility(View.VISIBLE);
                    detailsViewHolder.websiteView.setOnClickListener(new WebsiteClickListener(this, holder, websiteText, 5));

                    detailsViewHolder.websiteView.setText(websiteText);
                }
            }
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        /**
         * Counts above 999 are divided by 1000 and given one optional decimal plus "k": 1234 gives
         * "1.2k" and 15000 gives "15k". Counts from 1 to 999 print as they are, and zero or
         * negatives give "-".
         */
        public String formatCount(long count)
        {
            String stringCount;
            if (count > 999)
            {
                stringCount = decimalFormat.format((float)count / 1000) + "k";
            } else if (count > 0)
            {
                stringCount = String.valueOf(count);
            } else
            {
                stringCount = "-";
            }
            return stringCount;
        }

        /**
         * Type 1 marks the stats page and type 2 the details page, as set in the adapter's
         * constructor.
         */
        public class InfoItem
        {
            public int type;

            public InfoItem(int type)
            {
                this.type = type;
            }
        }

        /**
         * Holds the three count labels, the rank-in label and the three tappable areas that the
         * bind wires to the rank, following and followers screens.
         */
        public class StatsViewHolder extends RecyclerView.ViewHolder
        {
            public final TextView followingCountView;
            public final TextView followersCountView;
            public final TextView rankCountView;
            public final TextView rankInView;
            public final View followingContainer;
            public final View followersContainer;
            public final View rankContainer;

            public StatsViewHolder(View itemView)
            {
                super(itemView);

                followingCountView = itemView.findViewById(R.id.following_count);
                followersCountView = itemView.findViewById(R.id.followers_count);
                rankCountView = itemView.findViewById(R.id.rank_count);
                rankInView = itemView.findViewById(R.id.rank_in);
                followersContainer = itemView.findViewById(R.id.followers);
                followingContainer = itemView.findViewById(R.id.following);
                rankContainer = itemView.findViewById(R.id.rank);
            }
        }

        /**
         * Holds the bio and website labels, each hidden by the bind when its text is empty.
         */
        public class DetailsViewHolder extends RecyclerView.ViewHolder
        {
            public final TextView bioView;
            public final TextView websiteView;

            public DetailsViewHolder(View itemView)
            {
                super(itemView);

                bioView = itemView.findViewById(R.id.user_bio);
                websiteView = itemView.findViewById(R.id.user_website);
            }
        }
    }
}
