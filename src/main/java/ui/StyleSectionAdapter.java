/*
 * Shows a user's top wine styles as one section row that holds a nested list of at most three
 * styles and a "show more" link. The constructor loads the user and their styles, keeps the first
 * three in a TasteProfileAdapter, and records whether more exist and how many. createViewHolder
 * wires the nested list, the link click and the decorations once. bindViewHolder sets the link
 * text and visibility. setStyles later replaces the shown styles and dispatches a DiffUtil result,
 * so only changed rows update.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;

import androidx.core.content.ContextCompat;
import stats.RegionSummary;
import database.DaoProvider;
import decorations.SectionHeaderDecoration;
import app.history.TasteProfileAdapter;
import app.merchandising.StyleRepository;
import sections.Section;
import sections.SectionHost;

import java.util.List;

import soltator.web.app.R;

public class StyleSectionAdapter extends Section {

    public TasteProfileAdapter styleAdapter;
    public final FragmentActivity activity;
    public final long userId;
    public boolean hasMoreStyles;
    /**
     * The number of styles beyond the first three; it is negative when there are fewer than three,
     * but it is read only when hasMoreStyles is true.
     */
    public int hiddenStyleCount;
    public final User user;

    public static class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final TextView showAllView;

        public ShowAllViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);
            showAllView = itemView.findViewById(R.id.show_all);
        }
    }

    public StyleSectionAdapter(SectionHost h, @NonNull FragmentActivity activity, long userId) {
        super(h);
        this.userId = userId;
        user = DaoProvider.getUserDao().load(userId);
        List<RegionSummary> styles = StyleRepository.getUserStyles(userId);

        this.activity = activity;

        // subList returns a view of styles rather than a copy; for example, 5 styles keep indexes
        // 0 to 2 and give hiddenStyleCount 2.
        List<RegionSummary> subList = styles.subList(0, Math.min(3, styles.size()));
        styleAdapter = new TasteProfileAdapter(activity, subList, userId);
        // Stable ids let the nested list match rows across updates.
        styleAdapter.setHasStableIds(true);
        styleAdapter.objectType = ObjectTypeId.STYLE;

        // the rest of the styles are hidden.
        hasMoreStyles = styles.size() > 3;
        hiddenStyleCount = styles.size() - 3;
    }

    @Override public int getItemCount() {
        // The section is one row when any style exists; otherwise it has zero rows and disappears
        // entirely.
        return styleAdapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ShowAllViewHolder viewHolder = new ShowAllViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.user_achievements, parent, false));
        viewHolder.recyclerView.setAdapter(styleAdapter);
        viewHolder.showAllView.setOnClickListener(new com.stripe.android.paymentsheet.q_2(this, 14));

        SectionHeaderDecoration sectionHeaderDecoration = new SectionHeaderDecoration(activity.getResources().getDimensionPixelSize(R.dimen.section_header_top_height),
                true,
                position -> {
                    // A negative position disables the link and sets its bottom padding to its
                    // left padding; otherwise the link is enabled, its top padding is cleared and
                    // its bottom padding is set to its right padding.
                    if(position < 0) {
                        viewHolder.showAllView.setEnabled(false);
                        viewHolder.showAllView.setPadding(viewHolder.showAllView.getPaddingLeft(),
                                viewHolder.showAllView.getPaddingTop(),
                                viewHolder.showAllView.getPaddingRight(),
                                viewHolder.showAllView.getPaddingLeft());
                    } else {
                        viewHolder.showAllView.setEnabled(true);
                        viewHolder.showAllView.setPadding(viewHolder.showAllView.getPaddingLeft(),
                                0,
                                viewHolder.showAllView.getPaddingRight(),
                                viewHolder.showAllView.getPaddingRight());
                    }
                    return null;
                });
        viewHolder.recyclerView.addItemDecoration(sectionHeaderDecoration);

        // The divider between style rows uses the glass backdrop drawable instead of the default
        // list divider.
        DividerItemDecoration decorator = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        decorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.glass_backdrop_divider));
        viewHolder.recyclerView.addItemDecoration(decorator);

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowAllViewHolder viewHolder = (ShowAllViewHolder) holder;
        if (hasMoreStyles) {
            // The plural form is chosen by hiddenStyleCount, which also fills the placeholder; for
            // example, 2 hidden styles give the form for 2.
            viewHolder.showAllView.setText(activity.getResources()
                    .getQuantityString(R.plurals.show_x_more_styles, hiddenStyleCount, hiddenStyleCount));
        }
        // GONE rather than INVISIBLE, so the link takes no space when there are three or fewer
        // styles.
        viewHolder.showAllView.setVisibility(!hasMoreStyles ? View.GONE : View.VISIBLE);
    }

    public synchronized void setStyles(List<RegionSummary> styles) {
        // the rest of the styles are hidden.
        hasMoreStyles = styles.size() > 3;
        hiddenStyleCount = styles.size() - 3;

        // show only 3 styles at max.
        final List<RegionSummary> newStyleList = styles.subList(0, Math.min(3, styles.size()));
        // Computed before items is cleared, while the adapter still holds the styles currently
        // shown.
        final StyleDiffCallback callback = new StyleDiffCallback(styleAdapter.getItems(), newStyleList);
        // true turns on move detection, so reordered styles are reported as moves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
        // Holding the adapter's lock keeps other code that synchronizes on styleAdapter from
        // reading items between clear and addAll.
        synchronized (styleAdapter) {
            styleAdapter.items.clear();
            styleAdapter.items.addAll(newStyleList);
        }
        // Dispatched only after the items are swapped, so the adapter's notifications match its
        // new contents.
        diffResult.dispatchUpdatesTo(styleAdapter);
    }

    public static class StyleDiffCallback extends DiffUtil.Callback {

        public final List<RegionSummary> newItems;
        public final List<RegionSummary> oldItems;

        public StyleDiffCallback(List<RegionSummary> oldItems, List<RegionSummary> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // No payload is given, so changed rows are rebound in full.
            return null;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Reached only for rows already matched by id, and uses RegionSummary.equals to decide
            // whether the row needs rebinding.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // The same id means the same row, even if other fields differ; those differences then
            // surface through areContentsTheSame.
            return oldItems.get(oldItemPosition).id == newItems.get(newItemPosition).id;
        }
    }
}
