package com.soltator.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * The wine search: a search field over tabbed result pages, all wines or, with a "merchant_id"
 * extra, one merchant's wines (then without tabs); an "Initial_query" extra starts it typed.
 */
public class SearchWineActivity extends BaseActivity {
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
    }
}
