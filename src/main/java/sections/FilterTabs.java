package sections;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.wineexplorer.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import adapters.WineExplorerAdapter;
import app.wine.ui.WineTypeText;

/** The explorer's row of wine type tabs; the list's row and its pinned copy keep the same tab selected. */
public class FilterTabs extends Section {
    public final List<WineType> tabs = Arrays.asList(WineType.RED, WineType.WHITE, WineType.SPARKLING,
            WineType.ROSE, WineType.DESSERT, WineType.FORTIFIED);
    public final Activity activity;
    public FilterTabsController controller;

    public FilterTabs(SectionHost host, Activity activity) {
        super(host);
        this.activity = activity;
    }

    /** Posted once the list's tab row exists, so the pinned copy can be built from it. */
    public static class FilterTabsShowEvent {
    }

    /** Posted when the user picks a tab. */
    public static class FilterSelectedEvent {
        public final int position;

        public FilterSelectedEvent(int position) {
            this.position = position;
        }
    }

    /** Fills a view group with one tab per wine type. */
    public static class FilterTabsController {
        public final ViewGroup view;
        public int selectedTab;
        /** Reloaded whenever a tab is selected here (the list's row, not its pinned copy). */
        public Section results;

        public FilterTabsController(Activity activity, View view, List<WineType> tabs) {
            this.view = (ViewGroup) view;
            this.view.removeAllViews();
            for (int i = 0; i < tabs.size(); i++) {
                TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.filter_tab_item, this.view, false);
                tab.setText(WineTypeText.localizedName(tabs.get(i), activity));
                int position = i;
                tab.setOnClickListener(v -> selectTab(activity, position, true));
                this.view.addView(tab);
            }
        }

        public void selectTab(Activity activity, int position, boolean notify) {
            selectedTab = position;
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setSelected(i == position);
            }
            if (results != null) {
                results.refresh();
            }
            if (notify) {
                EventBus.getDefault().post(new FilterSelectedEvent(position));
            }
        }
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_tabs, parent, false);
        controller = new FilterTabsController(activity, row, tabs);
        controller.results = ((WineExplorerAdapter) host).resultSection;
        controller.selectTab(activity, 0, false);
        EventBus.getDefault().post(new FilterTabsShowEvent());
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
