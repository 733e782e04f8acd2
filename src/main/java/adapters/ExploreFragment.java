/*
 * Renders a chapter's items as plain padded TextViews. A search row shows blank text and starts
 * its background lookup, while a found wine shows its name and year. View type 1 marks a search
 * row and 0 any other item, but both types get the same holder.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;

import tasks.BackgroundTask;

/** Lists a chapter's explore searches and the wines they find; a search row starts its search when it shows. */
public class ExploreFragment extends ExploreController {
    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Explore ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // setPadding takes pixels, so this padding does not scale with screen density.
        row.setPadding(48, 24, 48, 24);
        return new ExploreItemHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChapterContentItemBase item = items.get(position);
        TextView row = (TextView) holder.itemView;
        if (item instanceof Explore) {
            Explore explore = (Explore) item;
            row.setText("");
            // callComplete is the only gate: while it stays false, every bind of this row starts
            // another thread with BackgroundTask kind 3.
            if (!explore.callComplete) {
                new Thread(new BackgroundTask(this, explore, holder, 3)).start();
            }
        } else if (item instanceof ExploreShowDetail) {
            ExploreShowDetail detail = (ExploreShowDetail) item;
            // With a local wine, the text is its name plus a space and the year, or the name alone
            // when the year is null; without one, it is the year alone. For example, name Rioja
            // with year 2015 gives "Rioja 2015".
            row.setText(detail.vintage.getLocal_wine() != null ? detail.vintage.getLocal_wine().getName() + (detail.vintage.getYear() != null ? " " + detail.vintage.getYear() : "") : detail.vintage.getYear());
        }
    }

    /** A row of the chapter's list. */
    public static class ExploreItemHolder extends RecyclerView.ViewHolder {
        public ExploreItemHolder(TextView itemView) {
            super(itemView);
        }
    }
}
