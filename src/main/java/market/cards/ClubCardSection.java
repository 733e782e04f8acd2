package market.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import sections.BandSection;
import soltator.web.app.R;

/** A wine club card of one row: a title, a message, and a button when the card has something to open. */
public class ClubCardSection extends BandSection<RecyclerView.ViewHolder> {
    public final int title;
    /** The card's fixed message, or 0 where getMessage puts it together. */
    public final int message;
    public final View.OnClickListener clickListener;

    public ClubCardSection(AdapterHost host, int title, View.OnClickListener clickListener) {
        this(host, title, 0, clickListener);
    }

    public ClubCardSection(AdapterHost host, int title, int message, View.OnClickListener clickListener) {
        super(host);
        this.title = title;
        this.message = message;
        this.clickListener = clickListener;
    }

    /** The card's message as it stands now: its fixed message, unless a card puts it together. */
    public CharSequence getMessage(android.content.Context context) {
        return context.getString(message);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_card, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.club_card_title)).setText(title);
        ((TextView) view.findViewById(R.id.club_card_message)).setText(getMessage(view.getContext()));
        View button = view.findViewById(R.id.club_card_button);
        button.setVisibility(clickListener != null ? View.VISIBLE : View.GONE);
        button.setOnClickListener(clickListener);
    }
}
