package adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The items of a wine adventure chapter; an explore item is replaced by the wines it finds. The
 * reviews loaded for those wines, and the vintages whose review failed, are shared by their rows.
 */
public abstract class ExploreController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ChapterContentItemBase> items = new ArrayList<>();
    public final Map<Long, ReviewBackend> reviewMap = new HashMap<>();
    public final Set<Long> failedReviews = new HashSet<>();

    /** Puts the rows found for an explore item in its place (the item goes when nothing was found). */
    public void replaceExplore(Explore explore, List<? extends ChapterContentItemBase> rows) {
        int position = items.indexOf(explore);
        if (position < 0) {
            return;
        }
        items.remove(position);
        items.addAll(position, rows);
        notifyDataSetChanged();
    }

    /** The position of the first wine row of the type, null when there is none. */
    public Integer getPositionOf(Adventure.ItemType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ExploreShowDetail && ((ExploreShowDetail) items.get(i)).type == type) {
                return i;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
