/*
 * Adds one row per flavour group found in the shared state's taste characteristics, or none while
 * the section is hidden. Each row shows the group's name and its primary keywords, separated by
 * commas. The row count and each bind read the state again through flavors(), so rows follow
 * whatever the state holds right now. Tapping a row sends the holder and its flavour to an
 * ItemClickListener of kind 9.
 */
package app.vintage.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.views.databinding.TasteCharacteristicItemBinding;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import app.ui.ItemClickListener;
import details.VintageDetailsSections;

/**
 * The wine page's taste section (its tasteItem): a row a flavour group of the wine's taste
 * characteristics, once they came (EditorialObserver kind 0), with its keywords; a tap on a row opens
 * the reviews that mention the flavour (ItemClickListener kind 9).
 */
public class TasteSectionAdapter extends BaseBinder {
    public final Activity activity;
    public final VintageDetailsSections.State state;

    public TasteSectionAdapter(AdapterHost host, Activity activity, VintageDetailsSections.State state) {
        super(host);
        this.activity = activity;
        this.state = state;
    }

    public List<Flavor> flavors() {
        // When there are no characteristics or no flavours yet, it returns an empty list, so there
        // are no rows.
        return state.characteristics != null && state.characteristics.flavor != null ? state.characteristics.flavor : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // This overrides BaseBinder's single row: a visible section has one row per flavour, so
        // three flavours give three rows.
        return visible ? flavors().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TasteCharacteristicItemBinding binding = TasteCharacteristicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FlavorViewHolder(binding, this);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlavorViewHolder row = (FlavorViewHolder) holder;
        Flavor flavor = flavors().get(position);
        // Only the first row hides its divider, so dividers sit between rows and never above the
        // first.
        row.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        row.binding.group.setText(flavor.group);
        List<String> names = new ArrayList<>();
        // A flavour with no primary keywords shows an empty keyword line.
        if (flavor.primary_keywords != null) {
            for (FlavorKeyword keyword : flavor.primary_keywords) {
                names.add(keyword.name);
            }
        }
        // For example, the keywords "cherry" and "plum" show as "cherry, plum".
        row.binding.keywords.setText(String.join(", ", names));
        row.itemView.setOnClickListener(new ItemClickListener(row, flavor, 9));
    }

    public static class FlavorViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final TasteSectionAdapter outer;
        public final TasteCharacteristicItemBinding binding;

        public FlavorViewHolder(TasteCharacteristicItemBinding binding, TasteSectionAdapter outer) {
            super(binding.getRoot());
            this.context = itemView.getContext();
            this.outer = outer;
            this.binding = binding;
        }
    }
}
