/*
 * Home activity feed screen: a RecyclerView whose ActivityAdapter keeps a header at index 0 and
 * may pin a top stories, onboarding or register card at index 1. On view creation it fills the
 * list from locally stored feed activities. It then pages activities from the REST service 25 at a
 * time through loadActivities, passing the last loaded id as the cursor and 0 for the first page.
 * Each page is enriched and marked viewed in FeedLoadTask off the main thread before being
 * appended, and price data later rebinds those rows. EventBus events received between onStart and
 * onStop edit rows, pin top stories or trigger refreshes, and reloadFeed is their shared reset.
 */
package app.profile;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.TopStory;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import analytics.Analytics;
import app.auth.ActivityItemBuilder;
import app.auth.ActivityItems;
import app.auth.ActivityRepository;
import app.auth.ErrorDisplay;
import app.auth.PagingState;
import app.auth.PriceAvailabilityHelper;
import app.commands.CommandQueue;
import app.commands.RefreshCommand;
import database.DaoProvider;
import lists.UserListUtils;
import location.LocationProvider;
import app.models.ActivityChangedEvent;
import app.models.ActivityHolder;
import app.models.ActivityRemovalEvent;
import app.models.ActivityUpdateEvent;
import app.models.EmptyLongHolder;
import app.models.HomeFeed;
import app.models.RefreshEvent;
import app.util.DateStyle;
import ui.ActivityAdapter;
import ui.ActivityFeedHost;

public class FeedFragment extends Fragment implements ActivityFeedHost {

    public static final int NO_OFFSET = 0;
    /**
     * Load guard: the refresh paths stop unless canStartLoad allows a load, and every outcome of
     * loadActivities calls finishLoad.
     */
    public final PagingState pagingState = new PagingState();
    public ActivityAdapter adapter;
    public PaginatedRecyclerView recyclerView;
    public View newPostsButton;
    /**
     * Furthest last-visible position already reported to analytics.
     */
    public int lastScrollPosition = 0;
    /**
     * Paging cursor: the id of the last appended activity, sent with the next load-more request; 0
     * asks for the first page.
     */
    public long lastActivityId = 0;
    /**
     * Last value passed to setUserVisibleHint; onCreateView fetches the first page only when this
     * is true.
     */
    public boolean userVisible;
    public SharedPreferences preferences;
    public CommandQueue tracker;
    public SoltatorSwipeRefreshLayout swipeRefresh;
    public SoltatorGoRestInterface restInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
        recyclerView = (PaginatedRecyclerView) view.findViewById(R.id.feed);
        swipeRefresh = (SoltatorSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        newPostsButton = view.findViewById(R.id.new_posts);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Each load-more request continues after the last loaded id.
        recyclerView.addOnLoadMoreListener(
                () -> loadActivities(lastActivityId)
        );
        newPostsButton.setOnClickListener(
                l -> {
                    recyclerView.scrollToPosition(1);
                    newPostsButton.setVisibility(View.GONE);
                }
        );
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // When position 1 is the last visible row, the user is at the top and the
                    // new-posts prompt is hidden.
                    if (lastPosition == 1) {
                        newPostsButton.setVisibility(View.GONE);
                    }
                    // Reports only in steps larger than 5: starting from 0, reaching position 7
                    // logs 7, and the next log needs a position above 12.
                    if (lastPosition > lastScrollPosition + 5) {
                        lastScrollPosition = lastPosition;
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.FRIENDS_FEED_SCROLLED, "Activities scrolled", lastScrollPosition);
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!pagingState.canStartLoad()) {
                            return;
                        }
                        // Clears the list down to the header and any pinned card before fetching;
                        // the id-0 response clears it again.
                        reloadFeed();
                        tracker.enqueue(new RefreshCommand());
                        loadActivities(0);
                    }
                }
        );
        // With the flag set, an onboarding card is added only for a user who follows no one;
        // without the flag, a register card is added. Either card lands at index 1, after the
        // header.
        if (preferences.getBoolean("profile_modified", false)) {
            if (
                LocationProvider.getCurrentUser() != null &&
                LocationProvider.getCurrentUser().getUserStatistics() != null &&
                LocationProvider.getCurrentUser().getUserStatistics().getFollowings_count() == 0
            ) {
                ActivityItem activityItem = new ActivityItem();
                activityItem.object_type = ActivityObjectType.onboarding;
                adapter.addItem(activityItem);
            }
        } else {
            ActivityItem activityItem = new ActivityItem();
            activityItem.object_type = ActivityObjectType.registerNow;
            adapter.addItem(activityItem);
        }
        // Cached activities joined with their feed view entries
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getActivityDao().queryBuilder();
        // Joins on the activity primary key and keeps only rows tagged with the FEED view number,
        // capped at 50.
        org.greenrobot.greendao.query.Join join = queryBuilder.join(
                DaoProvider.getActivityDao().getPkProperty(), ViewToActivity.class, ViewToActivityDao.Properties.ActivityId
        );
        ViewToActivity.ViewType viewType = ViewToActivity.ViewType.FEED;
        join.where(ViewToActivityDao.Properties.View.eq(viewType.number()), new org.greenrobot.greendao.query.WhereCondition[0]);
        queryBuilder.limit(50);
        List<ActivityItem> activities = ActivityRepository.toActivityItems(queryBuilder.list());
        if (!activities.isEmpty()) {
            // Seeds the paging cursor from the stored items so that load-more continues after
            // them.
            lastActivityId = activities.get(activities.size() - 1).id;
        }
        adapter.addAll(ActivityItems.toItems(activities));
        // Read before reloadFeed below deletes the FEED view rows, so these viewed activities
        // survive the reset and are re-added after it.
        List<ActivityItem> activityItemList = ActivityItems.toItems(
                ActivityRepository.toActivityItems(
                        ActivityRepository.loadViewedActivities(viewType, 25)
                )
        );
        // Removes the stored rows added just above, leaving the header and any pinned card; the
        // viewed activities are appended next.
        reloadFeed();
        // First index the appended rows occupy, e.g. 2 when the header and a card remain.
        int insertedAt = adapter.getItemCount();
        adapter.addAll(activityItemList);
        adapter.notifyItemRangeInserted(insertedAt, activityItemList.size());
        (new FeedRefreshTask()).execute();
        // Only when online: the spinner is shown, and the first page is requested if the fragment
        // is visible. Otherwise a later setUserVisibleHint(true) may request it.
        boolean loggedIn = DeviceHelper.isOnline();
        if (loggedIn) {
            swipeRefresh.setInRefreshState(true);
            if (userVisible) {
                loadActivities(0);
            }
        }
        return view;
    }

    public final void reloadFeed() {
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getViewToActivityDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition condition = ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number());
        queryBuilder.where(condition, new org.greenrobot.greendao.query.WhereCondition[0]);
        // Deletes every stored FEED view mapping without detaching entities already loaded in the
        // session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // Relies on index 0 holding the header added in onCreate.
        ActivityItem header = adapter.getItem(0);
        ActivityItem secondItem = null;
        if (adapter.getItemCount() > 1) {
            secondItem = adapter.getItem(1);
        }
        adapter.clear();
        adapter.addItem(header);
        // Only a pinned card type survives at index 1; an ordinary activity there is dropped along
        // with the rest.
        if (secondItem != null && (
                ActivityObjectType.topStories.equals(secondItem.object_type) ||
                        ActivityObjectType.onboarding.equals(secondItem.object_type) ||
                        ActivityObjectType.registerNow.equals(secondItem.object_type)
        )) {
            adapter.addItem(secondItem);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EmptyLongHolder activityId) {
        // Same reset-and-fetch as pull-to-refresh, but the spinner is turned on explicitly because
        // no gesture started it.
        if (!pagingState.canStartLoad()) {
            return;
        }
        swipeRefresh.setInRefreshState(true);
        reloadFeed();
        tracker.enqueue(new RefreshCommand());
        loadActivities(0);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityRemovalEvent activityRemovalEvent) {
        // Removing the sticky event makes it apply only once; otherwise EventBus would redeliver
        // it on the next register. Null ids leave the list unchanged.
        EventBus.getDefault().removeStickyEvent(activityRemovalEvent);
        if (activityRemovalEvent.ids != null) {
            for (Long id : activityRemovalEvent.ids) {
                adapter.removeActivity(id);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityUpdateEvent activityUpdateEvent) {
        EventBus.getDefault().removeStickyEvent(activityUpdateEvent);
        if (activityUpdateEvent.ids != null) {
            for (Long id : activityUpdateEvent.ids) {
                adapter.updateActivity(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(HomeFeed homeFeed) {
        // Prevents a second top stories card: if index 1 already holds one, the event is dropped.
        if (adapter.getItemCount() > 1) {
            ActivityItemBase secondItem = adapter.getItem(1);
            if (ActivityObjectType.topStories.equals(secondItem.object_type)) {
                return;
            }
        }
        int position = 1;
        ActivityItem feedItem = new ActivityItem();
        // One below the header's Integer.MAX_VALUE id, so the two synthetic rows have different
        // ids.
        feedItem.id = 2147483646L;
        feedItem.object_type = ActivityObjectType.topStories;
        feedItem.setObject(homeFeed.topStories);
        // Index 1 pushes any onboarding or register card down to index 2.
        adapter.insertItem(position, feedItem);
        adapter.notifyDataSetChanged();
        // When the list is scrolled more than 500 pixels down, the new-posts button offers a jump
        // back up to the stories.
        if (recyclerView.computeVerticalScrollOffset() > 500) {
            newPostsButton.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityHolder activityHolder) {
        EventBus.getDefault().removeStickyEvent(activityHolder);
        int position = 1;
        ActivityItemBase item = adapter.getItem(position);
        // Insert below a top stories, onboarding or register item
        if (
                item != null &&
                        (
                                ActivityObjectType.topStories.equals(item.object_type) ||
                                        ActivityObjectType.onboarding.equals(item.object_type) ||
                                        ActivityObjectType.registerNow.equals(item.object_type)
                        )
        ) {
            // Example: with header, top stories, then the first activity, the new item becomes
            // index 2, just above that activity.
            position = 2;
        }
        adapter.insertItem(position, activityHolder.activityItem);
        adapter.notifyItemInserted(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Both stay null until onCreate and onCreateView have run, so early hints only record the
        // flag.
        if (isVisibleToUser && adapter != null && recyclerView != null) {
            // At the top, the first page is fetched again and its response resets the list;
            // further down, rows are only rebound, so the scroll position stays.
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                loadActivities(0);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for 25 items after id. The lock covers only enqueueing; the callback runs after this
     * method returns.
     */
    public final synchronized void loadActivities(long id) {
        Call<List<ActivityItem>> activityItemsCall =
                restInterface.getActivities(id, 25L);
        activityItemsCall.enqueue(new Callback<List<ActivityItem>>() {
            @Override
            public void onResponse(Call<List<ActivityItem>> call, Response<List<ActivityItem>> response) {
                // Runs first on every outcome, before the early return below.
                pagingState.finishLoad();
                if (response.isSuccessful()) {
                    List<ActivityItem> result = response.body();
                    // An empty page marks the end of the list, so load-more stops firing.
                    if (result.size() == 0) {
                        recyclerView.setLastPage();
                        swipeRefresh.setInRefreshState(false);
                        return;
                    }
                    if (!result.isEmpty()) {
                        lastActivityId = result.get(result.size() - 1).id;
                    }
                    // A first-page response replaces the list instead of appending to it.
                    if (id == 0) {
                        reloadFeed();
                        adapter.notifyDataSetChanged();
                    }
                    (new FeedLoadTask(adapter)).execute(result);
                }
                // A non-successful response only stops the spinner.
                swipeRefresh.setInRefreshState(false);
            }

            @Override
            public void onFailure(Call<List<ActivityItem>> call, Throwable t) {
                pagingState.finishLoad();
                Log.e("HomeFeedFragment", "getActivities onFailure: " + t);
                swipeRefresh.setInRefreshState(false);
            }
        });
    }

    public final void maybeShowOnboarding() {
        boolean onboarding = false;
        synchronized (adapter) {
            for (ActivityAdapter.ItemType itemType : adapter.itemTypes) {
                if (ActivityAdapter.ItemType.ONBOARDING.equals(itemType)) {
                    onboarding = true;
                    break;
                }
            }
        }
        // The card is removed once the user follows anyone; a missing user or missing statistics
        // keeps it.
        if (onboarding && LocationProvider.getCurrentUser() != null && LocationProvider.getCurrentUser().getUserStatistics() != null && LocationProvider.getCurrentUser().getUserStatistics().getFollowings_count() != 0) {
            // Queued on the view's message queue; a failure such as an out-of-range index is only
            // printed.
            recyclerView.post(
                    () -> {
                        try {
                            // Index 1 is where onCreateView placed the onboarding card.
                            adapter.removeItem(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        maybeShowOnboarding();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityChangedEvent event) {
        // An error is shown only while the fragment is attached to an activity and a message is
        // present.
        if (getActivity() != null && event.error != null && !TextUtils.isEmpty(event.error.getMessage())) {
            ErrorDisplay.show(getActivity(), event.error.message);
        }
        // -1 means the activity is not in the list, so nothing is rebound.
        int position = ActivityItems.indexOf(event.activity, adapter.getItems());
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped are missed, except sticky ones, which arrive
        // on the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a follow made while the fragment was paused, then rebinds every row.
        maybeShowOnboarding();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = com.soltator.CoreApplication.instance.getPreferences();
        restInterface = app.network.ApiClient.getInstance().getService();
        tracker = CommandQueue.getInstance();
        // Created before any view exists, so onCreateView can attach it and events can fill it.
        adapter = new ActivityAdapter((ActivityFeedHost) this, getActivity(), DateStyle.SHORT);
        ActivityItem activityItem = new ActivityItem();
        activityItem.object_type = ActivityObjectType.header;
        activityItem.id = Integer.MAX_VALUE;
        adapter.addItem(activityItem);
    }

    /**
     * Background step of paging: prepares one page off the main thread, then appends it and
     * requests prices on the main thread.
     */
    public static class FeedLoadTask extends AsyncTask<List<ActivityItem>, Void, List<ActivityItem>> {
        public final ActivityAdapter adapter;

        public FeedLoadTask(ActivityAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public List<ActivityItem> doInBackground(List<ActivityItem>... lists) {
            List<ActivityItem> activityItems = lists[0];
            for (ActivityItem activityItem : activityItems) {
                // Prefetches large images into Picasso's cache, using the item's own image if it
                // has one and otherwise the vintage's image.
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    UserVintageBackend userVintage = (UserVintageBackend) activityItem.getObject();
                    Uri uri = userVintage.image != null ? userVintage.image.variations.large : userVintage.vintage.image.variations.large;
                    com.squareup.picasso.Picasso.get().load(uri).fetch(null);
                }
            }
            for (ActivityItem activityItem : activityItems) {
                // The loaded entities are not kept; these lookups run here, off the main thread.
                DaoProvider.getUserDao().load(activityItem.subject_id);
                DaoProvider.getActivityDao().load(activityItem.id);
                DaoProvider.getDaoSession().getActivityStatisticsDao().load(activityItem.id);
                activityItem.likes = UserListUtils.getItems(activityItem.id);
                if (activityItem.context != null) {
                    // Zero ids are skipped.
                    if (activityItem.context.parameters.level_id != 0) {
                        DaoProvider.getWineStyleLevelDao().load(activityItem.context.parameters.level_id);
                    }
                    if (activityItem.context.parameters.style_id != 0) {
                        DaoProvider.getWineStyleDao().load(activityItem.context.parameters.style_id);
                    }
                }
            }
            // Tags the page with the FEED view, so onCreateView can read it back from the
            // database.
            ActivityRepository.markViewed(activityItems, ViewToActivity.ViewType.FEED);
            return ActivityItems.toItems(activityItems);
        }

        @Override
        public void onPostExecute(List<ActivityItem> result) {
            // Rows go after the current last row: with 12 rows and 25 results they take indices 12
            // to 36, and PriceRangeCallback later rebinds that same range.
            int startPosition = adapter.getItemCount();
            adapter.addAll(result);
            int count = result.size();
            adapter.notifyItemRangeInserted(startPosition, count);
            // Only user vintage items add a vintage id to the price request.
            ArrayList<Long> ids = new ArrayList<>(result.size());
            for (ActivityItem item : result) {
                if (ActivityObjectType.user_vintage.equals(item.object_type)) {
                    UserVintageBackend userVintage = (UserVintageBackend) item.getObject();
                    ids.add(userVintage.vintage.getId());
                }
            }
            PriceAvailabilityHelper.fetchPriceAvailabilityAsync(ids, new PriceRangeCallback(this, startPosition, count));
        }
    }

    public static class FeedRefreshTask extends AsyncTask<Void, Void, List<TopStory>> {
        @Override
        public List<TopStory> doInBackground(Void... params) {
            // Reads up to 100 viewed FEED activities and condenses them into top stories.
            List<Activity> activities = ActivityRepository.loadViewedActivities(ViewToActivity.ViewType.FEED, 100);
            return new ActivityItemBuilder().build(ActivityRepository.toActivityItems(activities));
        }

        @Override
        public void onPostExecute(List<TopStory> activities) {
            // An empty result posts nothing, so no top stories card is added.
            if (!activities.isEmpty()) {
                HomeFeed homeFeed = new HomeFeed(activities, null);
                EventBus.getDefault().post(homeFeed);
            }
        }
    }
}
