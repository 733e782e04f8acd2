package app.history;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.ArrayList;
import java.util.List;

import app.market.band.SearchCache;
import app.search.WineSearchLoader;
import app.tasks.TaskQueue;
import tracking.ItemAction;

/**
 * The market results list: rows keyed by the band type that produced them, inserted at a given
 * position when a band's load finishes (see ViewPostCallback). listView and container are the
 * list it is attached to, or null once detached, so late results are dropped.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TAG_ID = ResultsAdapter.class.hashCode();

    public final List<Pair<ItemAction, Object>> items = new ArrayList<>();
    public RecyclerView listView;
    /** The same list, under the name the search's tasks read it by. */
    public RecyclerView recyclerView;
    public ViewGroup container;
    /** Where band results are posted to be put in the list: the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether the list holds an add-more row. */
    public boolean addMorePending;
    /** Campaigns waiting for the super cards before they are put in the list (DispatchRunnable kind 13). */
    public final List<MerchandizingCampaign> pendingCampaigns = new ArrayList<>();

    /** The text searched for, the page asked for next, and what was found of it. */
    public String query;
    public Request request;
    public final List<Object> results = new ArrayList<>();
    public final Section winesSection = new Section();
    public final UsersSection usersSection = new UsersSection();
    public final Section storesSection = new Section();
    /** Runs the search's page loads, one at a time. */
    public TaskQueue taskQueue = new TaskQueue(1);

    public synchronized void insert(int position, ItemAction key, Object value) {
        items.add(position, new Pair<>(key, value));
    }

    public synchronized void removeAt(int position) {
        items.remove(position);
    }

    public Request createRequest(String query) {
        return new Request(query);
    }

    /** Takes every row out of the list. */
    public synchronized void clearResults() {
        items.clear();
    }

    /**
     * Asks for the request's next page of wines; its rows are added on the main thread. Only the
     * catalogue's wines are searched by text: users and stores have no search call.
     */
    public synchronized void loadMore() {
        if (request == null || winesSection.isLoading) {
            return;
        }
        winesSection.isLoading = true;
        final Request asked = request;
        taskQueue.executor.execute(() -> new WineSearchLoader(new WineSearchLoader.Listener() {
            @Override
            public void onResults(List<WineSearchLoader.Result> found, String text, long page) {
                handler.post(() -> {
                    synchronized (ResultsAdapter.this) {
                        if (asked != request) {
                            return;
                        }
                        winesSection.isLoading = false;
                        asked.page++;
                        results.addAll(found);
                        SearchCache.lastQuery = text;
                        SearchCache.cachedWines.put(text, new ArrayList<>(results));
                        int start = items.size();
                        for (WineSearchLoader.Result result : found) {
                            items.add(new Pair<>(ItemAction.EXPLORE, result.match.vintages.get(0)));
                        }
                        notifyItemRangeInserted(start, found.size());
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                winesSection.isLoading = false;
            }

            @Override
            public boolean isFinishing() {
                return listView == null;
            }
        }).load(asked.page, Request.PAGE_SIZE, asked.query));
    }

    /** Where campaigns go: below the super cards, or at the top when there are none. */
    public synchronized int getCampaignInsertPosition() {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).first.name().startsWith("SUPER_CARD")) {
                position = i + 1;
            }
        }
        return position;
    }

    public synchronized void insertCampaign(int position, MerchandizingCampaign campaign) {
        insert(position, ItemAction.EDITORIAL_ARTICLE, campaign);
        notifyItemInserted(position);
    }

    /** Shows the rows again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).first.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position).second));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        listView = recyclerView;
        this.recyclerView = recyclerView;
        container = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        listView = null;
        this.recyclerView = null;
        container = null;
    }

    /** A search's text and the page of it to ask for next. */
    public static class Request {
        public static final int PAGE_SIZE = 25;
        public final String query;
        public long page;

        public Request(String query) {
            this.query = query;
        }
    }

    /** A part of the search's results that loads a page at a time. */
    public static class Section {
        public volatile boolean isLoading;
    }

    /** The users' part of the search's results. */
    public static class UsersSection {
        public volatile boolean isFetching;
    }
}
