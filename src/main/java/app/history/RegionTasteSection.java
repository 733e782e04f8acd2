package app.history;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.merchandising.StyleRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

/**
 * The region counterpart of GrapeTasteSection, with region strings and region stats.
 */
public class RegionTasteSection extends ObjectTabsAdapter {

    public final Context context;

    public RegionTasteSection(FragmentActivity fa) {
        super(fa, ObjectTypeId.REGION);
        context = fa.getBaseContext();
    }

    @Override
    public String getTitle(Tab tab) {
        switch (tab) {
            case LIKE:  return context.getString(R.string.regions_you_like);
            // This string is shared with the grape section.
            case DISLIKE: return context.getString(R.string.not_for_you);
            case TRIED:
            default: return context.getString(R.string.regions_you_tried);
        }
    }

    @Override
    public String getSubtitle(Tab tab) {
        switch (tab) {
            case LIKE: return this.context.getString(R.string.you_like_sub);
            case DISLIKE: return this.context.getString(R.string.regions_not_for_you_sub);
            case TRIED:
            // The stats are fetched for the current user on every call. first and second fill the
            // subtitle's two format arguments, in that order.
            default: final Pair<Integer, Integer> stats = StyleRepository.getRegionStats(CoreApplication.getCurrentUserId());
                return this.context.getString(R.string.regions_you_tried_sub, stats.first, stats.second);
        }
    }
}
