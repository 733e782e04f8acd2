package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.soltator.CoreApplication;
import com.soltator.viewModels.MainViewModel;

import app.di.AppComponent;
import app.network.ApiClient;
import soltator.web.app.R;
import ui.HomePagerAdapter;

/**
 * The home screen: a pager of the four home pages, opened on the page that the extra "show_tab"
 * names.
 */
public class MainActivity extends BaseActivity {
    public ViewPager viewPager;
    public MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built with its dependencies, so it loads the market's wine clubs.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new MainViewModel(ApiClient.getInstance().getService(), CoreApplication.instance.getPreferences(),
                        dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent.class).analyticsTracker());
            }
        }).get(MainViewModel.class);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(getIntent().getIntExtra("show_tab", 0), false);
    }
}
