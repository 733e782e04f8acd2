/*
 * Binds a title and an optional subtitle into a list band that reuses the wine club card layout.
 */
package header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import sections.BandSection;
import soltator.web.app.R;

/** A list's title row, with a subtitle under it when there is one. */
public class TitleSection extends BandSection<RecyclerView.ViewHolder> {
    public final String title;
    public final String subtitle;

    public TitleSection(AdapterHost host, String title, String subtitle) {
        super(host);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The card's title and message views carry the title and subtitle; the anonymous subclass
        // is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_card, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.club_card_title)).setText(title);
        TextView message = holder.itemView.findViewById(R.id.club_card_message);
        message.setText(subtitle);
        // A null subtitle hides the message view with GONE, so no empty line is left under the
        // title.
        message.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.club_card_button).setVisibility(View.GONE);
    }
}
