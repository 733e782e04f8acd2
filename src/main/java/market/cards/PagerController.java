/*
 * Holds a list of UserVintage rows and shows them as one band row whose inner horizontal list has
 * one card per wine. The steps run in order: loadData replaces items and calls back; a later
 * scrollToPage with pendingReset set recomputes visible, tracks showEvent the first time, and
 * refreshes the outer list; binding keeps the inner RecyclerView so that scrolling can reach it.
 * Subclasses change which wines appear by overriding queryItems.
 */
package market.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import analytics.Analytics;
import app.auth.ScreenName;
import app.data.SuccessCallback;
import app.merchandising.BandViewHolders;
import database.DaoProvider;
import sections.BandSection;
import soltator.web.app.R;

/**
 * A profile band of wine cards, paged sideways: the user's wishlisted wines. It is added hidden;
 * loadData fills it off the main thread, and a reset to the first page (on the main thread) shows
 * it when it has wines, tracking showEvent once.
 */
public class PagerController extends BandSection {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public int titleResId;
    public Analytics.AnalyticsEvent showEvent;
    public Analytics.AnalyticsEvent actionEvent;
    public ScreenName screenName;
    /**
     * This starts true, so the band counts a row as soon as items is non-empty, even before any
     * reset.
     */
    public boolean visible = true;
    /**
     * Set by callers such as CardsSection.loadPage, it asks the next scrollToPage to recompute
     * visibility, and that call clears it.
     */
    public boolean pendingReset;
    /**
     * Keeps showEvent to a single track per instance, however many resets follow.
     */
    public boolean shownTracked;
    public List<UserVintage> items = new ArrayList<>();
    /**
     * Holds the inner list from the latest bind and stays null until the row is first bound.
     */
    public RecyclerView recyclerView;

    public PagerController(AdapterHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /** The band's wines, read from the local database. */
    public List<UserVintage> queryItems() {
        // Returns only the current user's rows that have a wishlist time, newest wishlisted first.
        return DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Wishlisted_at)
                .list();
    }

    public void loadData(SuccessCallback callback) throws IOException {
        // The list is replaced without notifying any adapter, so the band changes on screen only
        // at the next reset.
        items = queryItems();
        callback.onSuccess();
    }

    /** Shows the band's page; a pending reset first shows or hides the band by its wines. */
    public void scrollToPage(int page) {
        if (pendingReset) {
            pendingReset = false;
            // An empty result hides the band, because getItemCount then returns 0.
            visible = !items.isEmpty();
            if (visible && !shownTracked && showEvent != null) {
                shownTracked = true;
                // The event is tracked with the band's title string as its "Band type".
                Analytics.getInstance().track(showEvent, "Band type", activity.getString(titleResId));
            }
            listAdapter.notifyDataSetChanged();
        }
        // With 3 wines, page 2 scrolls to the third card and page 5 is skipped; nothing scrolls
        // before the row is bound.
        if (recyclerView != null && page < items.size()) {
            recyclerView.scrollToPosition(page);
        }
    }

    @Override
    public int getItemCount() {
        return visible && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        BandViewHolders.BandViewHolder holder = new BandViewHolders.BandViewHolder(LayoutInflater.from(activity).inflate(R.layout.market_band_base_layout, parent, false));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandViewHolders.BandViewHolder band = (BandViewHolders.BandViewHolder) holder;
        band.title.setText(titleResId);
        // Kept so that scrollToPage can scroll the row that is on screen.
        recyclerView = band.recyclerView;
        // A new inner adapter is made on every bind and reads items directly, so it shows whatever
        // list the field holds at that moment.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder card, int position) {
                // A wine with year 2015 shows as its name, a space, then 2015, and without a year
                // only the name shows; with no local vintage or wine the card is blank.
                Vintage vintage = items.get(position).getLocal_vintage();
                ((TextView) card.itemView).setText(vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : "") : "");
            }
        });
    }
}
