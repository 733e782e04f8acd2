package com.soltator.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.dispatch2.SwitchRunnable;
import app.profile.SearchAllSoltatorFragment2;
import app.search.SearchQueryListener;
import app.startup.UiTask;
import database.DaoProvider;
import soltator.web.app.R;
import ui.WineTabsAdapter;

/**
 * The wine search: a search field over tabbed result pages, all wines or, with a "merchant_id"
 * extra, one merchant's wines (then without tabs); an "Initial_query" extra starts it typed.
 * The typed text goes to the page shown; the wine search page finds its host here.
 */
public class SearchWineActivity extends BaseActivity implements SearchAllSoltatorFragment2.SearchHost, SearchView.OnQueryTextListener {
    public SearchView searchView;
    public SearchView.OnQueryTextListener queryTextListener;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /** The view that the search tips' popup is shown above. */
    public ImageView anchorView;
    /** The merchant whose wines are searched; null for all wines. */
    public Merchant merchant;
    /** The result rows scrolled sideways; the others scroll back when one does. */
    public final List<View> activeScrollViews = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wine);
        searchView = findViewById(R.id.search_view);
        anchorView = findViewById(R.id.search_anchor);
        tabLayout = findViewById(R.id.search_tabs);
        viewPager = findViewById(R.id.search_pager);
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        if (merchantId > 0) {
            merchant = DaoProvider.getMerchantDao().load(merchantId);
        }
        queryTextListener = this;
        new SwitchRunnable(this, 6).run();
    }

    /** The page shown, as the tabs' adapter keeps it. */
    private Fragment currentPage() {
        return ((WineTabsAdapter) pagerAdapter).fragmentCache.get(viewPager.getCurrentItem());
    }

    @Override
    public void onQueryTextChange(String text) {
        Fragment page = currentPage();
        if (page instanceof SearchView.OnQueryTextListener) {
            ((SearchView.OnQueryTextListener) page).onQueryTextChange(text);
        } else if (page instanceof SearchQueryListener) {
            ((SearchQueryListener) page).onQueryTextChange(text);
        }
    }

    @Override
    public void onQueryTextSubmit(String query) {
        Fragment page = currentPage();
        if (page instanceof SearchView.OnQueryTextListener) {
            ((SearchView.OnQueryTextListener) page).onQueryTextSubmit(query);
        }
    }

    /** The presentation icons show with results, the one in use hidden. */
    @Override
    public void showResultsState() {
        findViewById(R.id.search_icons).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResultsState() {
        findViewById(R.id.search_icons).setVisibility(View.GONE);
    }

    @Override
    public void trackSearch(String method, Integer numResults, Integer queryLenght) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_BUTTON_SEARCH, "Method", method, "Number of results", numResults, "Query length", queryLenght);
    }

    @Override
    public void trackEvent(String event, String additional) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.valueOf(event), "Additional", additional);
    }

    @Override
    public ImageView getPrimaryIcon() {
        return findViewById(R.id.search_icon_primary);
    }

    @Override
    public ImageView getSecondaryIcon() {
        return findViewById(R.id.search_icon_secondary);
    }

    @Override
    public ImageView getTertiaryIcon() {
        return findViewById(R.id.search_icon_tertiary);
    }

    @Override
    public void setIconVisible(ImageView imageView, boolean visible) {
        for (ImageView icon : new ImageView[]{getPrimaryIcon(), getSecondaryIcon(), getTertiaryIcon()}) {
            icon.setVisibility(icon == imageView ? (visible ? View.VISIBLE : View.GONE) : View.VISIBLE);
        }
    }

    @Override
    public Merchant getMerchant() {
        return merchant;
    }

    @Override
    public View getToolbarView() {
        return (View) searchView.getParent();
    }

    /** The wine search page is ready: the search field hands it the text typed, or the one it was opened with. */
    @Override
    public void onFragmentReady() {
        new UiTask(this, 9).run();
    }

    @Override
    public SearchView getSearchView() {
        return searchView;
    }

    @Override
    public View getContentView() {
        return viewPager;
    }
}
