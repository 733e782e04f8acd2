/*
 * Shows a wine description card: the text is set on each bind, while the read-more click and the
 * optional translate button are wired once when the holder is created.
 */
package app.vintage.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import soltator.web.app.R;

public class WineDescriptionSection extends BaseBinder {
    public final FragmentActivity activity;
    public final String description;
    public final boolean translatable;

    public static class DescriptionHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set when these views
         * are looked up.
         */
        public final TextView descriptionText = ((TextView) this.itemView.findViewById(R.id.wine_description_text));
        public final TextView translateButton = ((TextView) this.itemView.findViewById(R.id.translate));

        public DescriptionHolder(View view) {
            super(view);
        }
    }

    public WineDescriptionSection(AdapterHost host, FragmentActivity activity, String description, boolean translatable) {
        super(host);
        this.activity = activity;
        this.description = description;
        this.translatable = translatable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DescriptionHolder) holder).descriptionText.setText(this.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        DescriptionHolder holder = new DescriptionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wine_description_card_layout, viewGroup, false));
        // A click anywhere on the card goes to ReadMoreClickListener with this section and the
        // holder.
        holder.itemView.setOnClickListener(new ReadMoreClickListener(this, holder));
        // Hidden by default; only a translatable description shows the button and gets a
        // TranslateClickListener tied to this section.
        holder.translateButton.setVisibility(View.GONE);
        if (this.translatable) {
            holder.translateButton.setVisibility(View.VISIBLE);
            holder.translateButton.setOnClickListener(new TranslateClickListener(this));
        }
        return holder;
    }
}
