/*
 * Lists the cards it is given and lets the user hide one at a time. Each row shows the name of the
 * card's vintage, followed by its year when there is one. The hide button's
 * DispatchingClickListener gets this adapter and the row's holder. The adapter keeps the caller's
 * list itself, so hiding a card also removes it from that list.
 */
package app.vintage.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Card;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/** A banner's wine cards, each naming its wine and year; the user can hide a card (DispatchingClickListener case 7). */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public final List<Card> cards;

    public CardAdapter(List<Card> cards) {
        this.cards = cards;
    }

    /** Takes the card shown by the row out of the list. */
    public void hideItem(View itemView) {
        // The position comes from the RecyclerView that holds the row. It is NO_POSITION when the
        // row no longer maps to an adapter item, for example when it is already being removed.
        int position = ((RecyclerView) itemView.getParent()).getChildAdapterPosition(itemView);
        if (position != RecyclerView.NO_POSITION) {
            // The card is removed before notifyItemRemoved so the adapter's count already matches
            // what RecyclerView expects. Skipping the removal or reversing the order would make
            // the count disagree with the notification.
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hideable_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Card card = cards.get(position);
        // The vintage of the card's user_vintage comes first; the card's own vintage is used only
        // when there is no user_vintage.
        VintageBackend vintage = card.user_vintage != null ? card.user_vintage.vintage : card.vintage;
        // With no vintage the name is empty. Otherwise it is the wine's name if that is set, else
        // vintage.getName().
        String name = vintage == null ? "" : vintage.wine != null && vintage.wine.name != null ? vintage.wine.name : vintage.getName();
        // For example, name "Reserva" with year "2015" shows "Reserva 2015". An empty year, or no
        // vintage, shows the name alone.
        holder.title.setText(vintage == null || TextUtils.isEmpty(vintage.getYear()) ? name : name + " " + vintage.getYear());
        // A new listener is set on every bind, so a recycled row always refers to its current
        // holder.
        holder.itemView.findViewById(R.id.hideable_card_hide).setOnClickListener(new DispatchingClickListener(this, holder, 7));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public CardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.hideable_card_title);
        }
    }
}
