/*
 * Pages the user's purchase orders into a list. onCreateView wires pull-to-refresh, the adapter
 * over the fragment's orders list and a scroll listener, then asks for the first page.
 * loadNextPage uses Pagination to keep loads from overlapping, shows the adapter's loading row and
 * enqueues a request; LoadCallback clears that guard, appends or replaces rows and records whether
 * more pages may follow. The orders list is owned by the fragment and passed to the adapter when
 * it is built.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.CallbackDispatcher;
import app.dispatch2.RunnableDispatcher;
import app.history.OrderHistoryAdapter;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's orders, newest first, loaded a page at a time as the list is scrolled to its
 * end; pulling down loads them again from the start.
 */
public class OrderHistoryOverviewFragment extends Fragment {
    /**
     * Sent as the limit of each request; a page shorter than this ends the paging, e.g. 20
     * returned keeps hasMore true, 13 sets it false.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Grows as pages arrive; its size is the offset of the next page.
     */
    public final List<PurchaseOrder> orders = new ArrayList<>();
    public final Pagination pagination = new Pagination();
    public OrderHistoryAdapter adapter;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        swipeRefreshLayout = view.findViewById(R.id.order_history_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 0));
        adapter = new OrderHistoryAdapter(this, requireActivity(), getParentFragmentManager(), orders);
        RecyclerView list = view.findViewById(R.id.order_history_recycler_view);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Asks for the next page once the last order row is visible; the empty check keeps
                // it from firing before the first page has arrived. With 20 orders, seeing
                // position 19 asks for offset 20.
                if (manager != null && !orders.isEmpty() && manager.findLastVisibleItemPosition() >= orders.size() - 1) {
                    loadNextPage(orders.size());
                }
            }
        });
        // The first load, at offset 0, which passes the hasMore check in loadNextPage.
        loadNextPage(0L);
        return view;
    }

    /** Loads the page of orders from the offset on, unless a load is running or the last page came. */
    public void loadNextPage(long offset) {
        // Scrolling fires onScrolled many times, so any call is dropped while a load is in flight;
        // offset 0 ignores hasMore so a load from the start still runs after the last page came.
        if (pagination.loading || (offset > 0 && !pagination.hasMore)) {
            return;
        }
        // Set before the request is enqueued, so scroll events during the request are ignored.
        pagination.loading = true;
        adapter.showLoading = true;
        adapter.notifyDataSetChanged();
        ApiClient.getInstance().getService().getPurchaseOrders(offset, PAGE_SIZE).enqueue(new LoadCallback(this, offset));
    }

    /** Where the paging stands: a page is loading, or more pages may follow. */
    public static class Pagination {
        public boolean loading;
        public boolean hasMore = true;

        /**
         * Returns to the starting state: nothing loading, more pages assumed.
         */
        public void reset() {
            loading = false;
            hasMore = true;
        }
    }

    /** Puts a loaded page in the list (the first page replaces it) and ends the loading and refresh states. */
    public static class LoadCallback implements Callback<List<PurchaseOrder>> {
        public final OrderHistoryOverviewFragment owner;
        /**
         * Remembered so the response knows whether it answers the first page.
         */
        public final long offset;

        public LoadCallback(OrderHistoryOverviewFragment owner, long offset) {
            this.owner = owner;
            this.offset = offset;
        }

        @Override
        public void onResponse(Call<List<PurchaseOrder>> call, Response<List<PurchaseOrder>> response) {
            // Cleared before the body is checked, so an unsuccessful or empty response does not
            // block later loads.
            owner.pagination.loading = false;
            owner.adapter.showLoading = false;
            if (response.isSuccessful() && response.body() != null) {
                // A first page replaces the rows, so loading from the start again does not
                // duplicate orders.
                if (offset == 0) {
                    owner.orders.clear();
                }
                owner.orders.addAll(response.body());
                // With exactly 40 orders, the second page returns 20 and keeps hasMore true; the
                // third request returns 0 rows and sets it false.
                owner.pagination.hasMore = response.body().size() == PAGE_SIZE;
            }
            owner.adapter.notifyDataSetChanged();
            new RunnableDispatcher(this, 15).run();
        }

        @Override
        public void onFailure(Call<List<PurchaseOrder>> call, Throwable error) {
            // On failure the rows and hasMore stay as they were, so scrolling to the end again
            // retries the same offset.
            owner.pagination.loading = false;
            owner.adapter.showLoading = false;
            owner.adapter.notifyDataSetChanged();
            new RunnableDispatcher(this, 15).run();
        }
    }
}
