package app.vintage.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import soltator.web.app.R;

/**
 * A card of the wine page with a row of pages inside (R.id.review_pages), one page an item of
 * adapter, under tabs (R.id.review_tabs), a tab a page, that pick the page. The card's layout is getLayoutId.
 */
public abstract class ListAdapter extends BaseBinder {
    public final FragmentActivity activity;
    public final Pages adapter = new Pages();

    public ListAdapter(AdapterHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    public abstract int getLayoutId();

    /** Sets up the card once, when its row is made. */
    public void bindHeader(ViewHolder holder, ViewGroup parent) {
    }

    public void bindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TabHolder holder = new TabHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false), parent);
        holder.list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        holder.list.setAdapter(adapter);
        bindHeader(holder, parent);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /** A page of the card: it makes and fills its own view. */
    public interface Page {
        /** The page's tab title, a string resource. */
        int getTitle();

        /** Whether the page and its tab show. */
        boolean isEnabled();

        View onCreateView(ViewGroup parent);

        void bind(View view);
    }

    /** The card's pages, each its own view type; the enabled ones show. */
    public static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Page> items = new ArrayList<>();

        public List<Page> shown() {
            List<Page> shown = new ArrayList<>();
            for (Page page : items) {
                if (page.isEnabled()) {
                    shown.add(page);
                }
            }
            return shown;
        }

        @Override
        public int getItemViewType(int position) {
            return items.indexOf(shown().get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(items.get(viewType).onCreateView(parent)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            shown().get(position).bind(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return shown().size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView list;
        public final ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.list = itemView.findViewById(R.id.review_pages);
            this.parent = parent;
        }
    }

    /** The card's row with its tabs: picking a tab shows its page. */
    public static class TabHolder extends ViewHolder {
        public final Tabs tab;

        public TabHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            this.tab = itemView.findViewById(R.id.review_tabs);
            tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab selected) {
                    list.smoothScrollToPosition(selected.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab unselected) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab reselected) {
                }
            });
        }
    }

    /** Tabs whose tab at a position can show a view of its own. */
    public static class Tabs extends TabLayout {
        private final SparseArray<View> customViews = new SparseArray<>();

        public Tabs(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** The view of the tab at position, once the tabs are linked to the list. */
        public void setCustomView(int position, View view) {
            customViews.put(position, view);
        }

        /**
         * A tab for each page that the list shows, and the list shows its pages anew; follows the list: when it
         * comes to rest on a page, that page's tab is picked.
         */
        public void setRecyclerView(RecyclerView list) {
            removeAllTabs();
            List<Page> pages = ((Pages) list.getAdapter()).shown();
            for (int i = 0; i < pages.size(); i++) {
                addTab(newTab().setText(pages.get(i).getTitle()).setCustomView(customViews.get(i)));
            }
            list.getAdapter().notifyDataSetChanged();
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                        return;
                    }
                    Tab tab = getTabAt(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                    if (tab != null && !tab.isSelected()) {
                        tab.select();
                    }
                }
            });
        }
    }
}
