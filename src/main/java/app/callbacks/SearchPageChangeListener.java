package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.SearchWineActivity;

/** When the wine search switches tabs, the tab shown searches for what the search box holds. */
public class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SearchWineActivity activity;

    public SearchPageChangeListener(SearchWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.queryTextListener != null && activity.searchView != null) {
            activity.queryTextListener.onQueryTextChange(activity.searchView.J1.getText().toString());
        }
    }
}
