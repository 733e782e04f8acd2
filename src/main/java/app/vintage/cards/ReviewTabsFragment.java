/*
 * Binds the review tabs of a wine page. The wine, recent and friends tabs are added in that order
 * to the inherited adapter, and each takes the current vintage through setVintage. Binding the
 * header loads a vintage by ids.userId and runs a type 0 BackgroundTask on its own executor to
 * fetch images and reviews. It also attaches a scroll listener that tracks which tab the list
 * settled on. Binding a row refreshes the tab rows and, while pendingUpdate is set, starts a
 * thread with l_2.
 */
package app.vintage.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l3.l_2;

import adapters.AdapterHost;

import up.FriendsTab;
import up.RecentTab;
import up.TabCallback;
import up.WineTab;

import soltator.web.app.R;

import database.DaoProvider;

import analytics.Analytics;

public class ReviewTabsFragment extends ListAdapter {
    public static final int INITIAL_TAB = 0;
    public final TabIds ids;
    public final WineTab wineTab;
    public final FriendsTab friendsTab;
    public final RecentTab recentTab;

    /**
     * Can be null; setVintage passes null through to every tab.
     */
    public UserVintage vintage;
    /**
     * Checked on each bindViewHolder; while it is true, every bind starts one more thread.
     */
    public boolean pendingUpdate;
    public View tabView;
    /**
     * Kept so the previous listener can be removed before a new one is added; otherwise each
     * header bind would stack another listener and track one tab change several times.
     */
    private RecyclerView.OnScrollListener tabScrollListener;

    public ReviewTabsFragment(final AdapterHost host,
                              final FragmentActivity activity,
                              final TabIds ids,
                              final UserVintage vintage,
                              final TabCallback callback) {
        super(host, activity);
        this.ids = ids;
        wineTab = new WineTab(adapter, callback);
        recentTab = new RecentTab(adapter, callback);
        friendsTab = new FriendsTab(adapter, callback);
        // The add order fixes the positions: wine at 0, recent at 1, friends at 2.
        adapter.items.add(wineTab);
        adapter.items.add(recentTab);
        adapter.items.add(friendsTab);

        // Called only after the tabs exist, because setVintage writes into all three of them.
        setVintage(vintage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.review_tabs;
    }

    @Override
    public void bindHeader(final ViewHolder holder, final ViewGroup parent) {
        Vintage vintage = DaoProvider.getVintageDao().load(ids.userId);
        // Each header bind creates a new executor; shutdown() still lets the submitted task run to
        // its end, and then the thread stops.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new BackgroundTask(this, vintage, holder, 0));
        executorService.shutdown();

        holder.list.removeOnScrollListener(tabScrollListener);
        tabScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Assumes a LinearLayoutManager; the position is -1 when no item is visible.
                    final int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    final String tabMetaValue;
                    if (-1 != pos) {
                        adapter.items.get(pos);
                        // Only the friends and recent tabs are tracked, so settling on the wine
                        // tab at position 0 logs nothing.
                        if (adapter.items.get(pos) instanceof FriendsTab) {
                            tabMetaValue = "Friends";
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", tabMetaValue);
                        } else if (adapter.items.get(pos) instanceof RecentTab) {
                            tabMetaValue = "Recent";
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", tabMetaValue);
                        }
                    }
                }

            }
        };
        holder.list.addOnScrollListener(tabScrollListener);
        // Inflated without attaching; holder.parent only supplies the layout params.
        tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_friends, holder.parent, false);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Rebinds all three tab rows on every bind.
        adapter.notifyDataSetChanged();

        if (pendingUpdate) {
            Thread thread = new Thread(new l_2(this, holder, 6));
            thread.start();
        }

    }

    /** Shows the tabs' rows again. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setVintage(final UserVintage vintage) {
        this.vintage = vintage;
        wineTab.setVintage(vintage);
        recentTab.setVintage(vintage);
        // The friends tab takes only the local id, which is null when there is no vintage.
        friendsTab.vintageLocalId = vintage != null ? vintage.getLocal_id() : null;
    }

    /**
     * Ids used to load the reviews shown in the tabs.
     */
    public static class TabIds {
        public Long wineId;
        /** The shown vintage's id, despite its name: bindHeader loads the vintage by it. */
        public Long userId;


    }
}
