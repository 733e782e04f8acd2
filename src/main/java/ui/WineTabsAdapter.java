/*
 * Pager adapter for the wine tabs: all wines at position 0, the user's own wines at 1 and people
 * at 2. With a merchant it shows only the first tab. Without one it shows two or three tabs,
 * depending on the "profile_modified" preference. instantiateItem records each live fragment in
 * fragmentCache by position and destroyItem removes it, so getFragment returns a page only while
 * it is attached. getPageTitle gives the same tab order as getItem.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.activities.MyWinesActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.BaseWineListFragment;
import app.profile.FindFriendsFragment2;
import app.profile.SearchAllSoltatorFragment2;

import soltator.web.app.R;

import tabs.TabFragment;

public class WineTabsAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final Context context;
    public final Merchant merchant;
    public final SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public WineTabsAdapter(FragmentManager fm, Context context, Merchant merchant) {
        // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
        this.context = context;
        this.merchant = merchant;
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment result;
        // Any position other than 1 and 2, including 0, gets the all-wines search fragment.
        switch (position) {
        case 1: {
            Bundle bundle = new Bundle();
            // The my-wines list is sorted by MyWinesActivity.defaultOrderBy.
            bundle.putString("order_by", MyWinesActivity.defaultOrderBy);
            result = new BaseWineListFragment();
            result.setArguments(bundle);
            break;
        }
        case 2: {
            Bundle bundle = new Bundle();
            result = new FindFriendsFragment2();
            result.setArguments(bundle);
            break;
        }
        default:
            result = new SearchAllSoltatorFragment2();
            break;
        }
        return result;
    }

    public TabFragment getFragment(int position) {
        TabFragment result = null;
        // The cache is keyed by position: positions with no cached fragment yield null.
        if (position >= 0) {
            // The cached fragment is cast to TabFragment, so every fragment that getItem returns
            // must extend it or this call throws ClassCastException.
            result = (TabFragment) fragmentCache.get(position);
        }
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass tears the fragment down, so getFragment never
        // returns a destroyed page.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (this.merchant != null)
            return 1;

        // The preference read defaults to false. For example, an unset or false "profile_modified"
        // gives 2 tabs (all wines, my wines), and true adds the people tab.
        return !CoreApplication.instance.getPreferences().getBoolean("profile_modified", false) ? 2 : 3;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        switch (position) {
        case 0:
            return context.getString(R.string.all_wines);
        case 1:
            return context.getString(R.string.my_wines);
        case 2:
            return context.getString(R.string.people);
        default:
            return context.getString(R.string.all_wines); // Default to all_wines
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass either returns a fragment it already holds for this position or creates
        // one through getItem, and either way the cache is updated so that it matches the live
        // page.
        final Fragment result = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, result);
        return result;
    }
}
