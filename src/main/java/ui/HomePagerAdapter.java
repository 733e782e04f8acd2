/*
 * Supplies the four home pages. Page 1 is the explorer, page 2 the feed, and page 3 the current
 * user's profile. Every other position, in practice 0, gets either a merchandising screen or top
 * lists, depending on market settings. Live fragments are mirrored in a SparseArray through
 * instantiateItem and destroyItem so callers can reach a page's fragment by position. The pager's
 * fragments can also be removed by their switcher tags.
 */
package ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import app.profile.FeedFragment;
import com.soltator.fragments.TopListsFragment;
import com.soltator.marketsection.MerchandizingFragment;
import com.soltator.wineexplorer.fragments.WineExplorerFragment;

import data.ResetTask;
import app.merchandising.DataSync;
import app.profile.ProfileFragment2;

public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Passed as the "top_shop_item" argument and read only when the merchandising page is built,
     * so setting it later does not reach an existing fragment.
     */
    public ResetTask.ShopItem shopItem = null;

    public static boolean shouldShowMerchandizing() {
        MarketSettings marketSettings = DataSync.getMarketSettings();
        // True when the market has either flag set; it is checked each time page 0 is built, so
        // the choice follows the settings at that moment.
        return marketSettings.getHas_vc() || marketSettings.getHas_deals();
    }

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
        // default comes first but only handles positions other than 1, 2 and 3.
        default:
            if (shouldShowMerchandizing()) {
                Bundle args = new Bundle();
                args.putSerializable("top_shop_item", shopItem);
                fragment = new MerchandizingFragment();
                fragment.setArguments(args);
            } else {
                fragment = new TopListsFragment();
            }

            break;
        case 1:
            fragment = new WineExplorerFragment();
            break;
        case 2:
            fragment = new FeedFragment();
            break;
        case 3:
            fragment = ProfileFragment2.newInstance(CoreApplication.getCurrentUserId(),
                    null, false, false);
            break;
        }
        return fragment;
    }

    public void removeFragments(ViewGroup container) {
        // Tags are "android:switcher:" plus the container id, a colon and the position, the format
        // the base adapter uses; each found fragment is removed in its own commit.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:"
                    + container.getId() + ":" + i);
            if (fragment != null) {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }

    public Fragment getCachedFragment(int position) {
        // Returns null for a position whose fragment is not currently instantiated or was
        // destroyed.
        return fragmentCache.get(position);
    }

    @Override
    public int getCount() {
        // Show 4 total pages.
        return 4;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed from the cache before the base class detaches the fragment, so the cache holds
        // only live pages.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    // Returns the fragment to display for that page
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        // The base class may return an existing fragment found by tag instead of calling getItem,
        // so caching here also covers restored fragments.
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
