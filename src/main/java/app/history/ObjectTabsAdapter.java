/*
 * Drives a ViewPager2 of history tabs for one object type. reloadTabs fills the shared tabs list,
 * getItemCount and getTab read it, and createFragment turns each Tab into its fragment with a
 * Bundle of arguments. Within this class, every access to tabs happens inside a block synchronized
 * on the adapter. Subclasses supply the titles and subtitles, and the Tab constants start the
 * preference screens from the application context.
 */
package app.history;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;
import com.soltator.marketsection.fragments.AchievementsFragment;
import com.soltator.marketsection.fragments.DislikeFragment;
import com.soltator.marketsection.fragments.LikeFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import java.util.ArrayList;
import java.util.List;

import location.LocationProvider;

public abstract class ObjectTabsAdapter extends FragmentStateAdapter {

    public abstract String getTitle(Tab tab);

    public abstract String getSubtitle(Tab tab);

    public enum Tab {
        ACHIEVEMENTS,
        TRIED,
        LIKE,
        DISLIKE;

        /** A set preference's row (wine club taste cards): the user's taste profile. */
        public void onInfoButtonPressed(long clubId, String title, ObjectTypeId type) {
            // Ignores clubId, title and type and opens UserPreferenceActivity;
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context rather than from an activity.
            CoreApplication app = CoreApplication.getInstance();
            app.startActivity(new Intent(app, UserPreferenceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /** An unset preference's row: the search to add one of the type, to this tab's likes or dislikes. */
        public void onAddPreferenceButtonPressed(long clubId, String title, ObjectTypeId type) {
            CoreApplication app = CoreApplication.getInstance();
            // Only DISLIKE sends the UNINTERESTED group; ACHIEVEMENTS, TRIED and LIKE all send
            // INTERESTED, along with the object type as an extra.
            app.startActivity(new Intent(app, UserPreferenceStyleSearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("object_type", type)
                    .putExtra("wine_preference_group", this == DISLIKE ? WinePreferenceGroup.UNINTERESTED : WinePreferenceGroup.INTERESTED));
        }
    }

    public final ObjectTypeId objectType;
    /**
     * Ordered tab list shared by the pager methods; it stays empty until reloadTabs runs, so
     * before then the pager has no pages.
     */
    public final List<Tab> tabs = new ArrayList<>(4);

    public ObjectTabsAdapter(FragmentActivity f, ObjectTypeId objectType) {
        super(f);
        this.objectType = objectType;
    }

    @Override
    public int getItemCount() {
        synchronized (this) {
            synchronized (this) {
                return tabs.size();
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (getTab(position)) {
            case ACHIEVEMENTS: {
                // Country is null when LocationProvider has no current location; the achievements
                // fragment also gets the current user id.
                String country = LocationProvider.getCurrentLocation() != null
                        ? LocationProvider.getCurrentLocation().getAddress().country : null;
                return AchievementsFragment.newInstance(country, CoreApplication.getCurrentUserId());
            }
            case TRIED: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", objectType);
                // Only the tried tab gets a user id, the current user's; the like and dislike tabs
                // get just the object type.
                bundle.putLong("arg_user_id", CoreApplication.getCurrentUserId());
                Fragment fragment = new TriedFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case LIKE: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", objectType);
                Fragment fragment = new LikeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            // The default branch serves DISLIKE, the only constant without its own case.
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", objectType);
                Fragment fragment = new DislikeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        long id = holder.getItemId();
    }

    /**
     * Linear scan over at most four tabs; it returns -1 when the tab is not in the current list,
     * e.g. ACHIEVEMENTS after a reload that found no ranked styles.
     */
    public int indexOfTab(Tab tab) {
        synchronized (this) {
            for (int i = 0; i < tabs.size(); i += 1) {
                if (tab.equals(tabs.get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    public Tab getTab(int position) {
        synchronized (this) {
            synchronized (this) {
                return tabs.get(position);
            }
        }
    }

    public String getTabName(int position) {
        synchronized (this) {
            // A position outside the list throws inside the try and falls through to the empty
            // string instead of propagating.
            try {
                switch (tabs.get(position)) {
                    case TRIED:
                        return "Tried";
                    case LIKE:
                        return "Liked";
                    case DISLIKE:
                        return "Disliked";
                    case ACHIEVEMENTS:
                        return "Achievements";
                }
            } catch (Exception ignored) {
            }
            return "";
        }
    }

    /**
     * Rebuilds the list in place as ACHIEVEMENTS (only when StyleTabsAdapter.hasRankedStyles finds
     * ranked styles, whatever this adapter's object type), then TRIED, LIKE and DISLIKE, giving
     * three or four tabs.
     */
    public void reloadTabs() {
        synchronized (this) {
            synchronized (this) {
                // Clearing and refilling under the same lock keeps getItemCount and getTab from
                // seeing a half-built list.
                tabs.clear();
                if (StyleTabsAdapter.hasRankedStyles()) {
                    tabs.add(Tab.ACHIEVEMENTS);
                }
                tabs.add(Tab.TRIED);
                tabs.add(Tab.LIKE);
                tabs.add(Tab.DISLIKE);
            }
        }
    }

}
