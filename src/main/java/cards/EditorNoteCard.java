package cards;

import android.app.Activity;
import android.view.View;

import app.listeners.ClickHandler;
import app.market.band.SearchCache;

/** The editor's note line of a deal's card: a tap opens the deal's note (ClickHandler kind 13). */
public class EditorNoteCard {
    /** The deal's part of a card: the screen it is on, and the wine's price that carries the deal. */
    public static class Section {
        public final Activity activity;
        public final SearchCache.CheckoutPrice item;

        public Section(Activity activity, SearchCache.CheckoutPrice item) {
            this.activity = activity;
            this.item = item;
        }
    }

    public final Section section;

    public EditorNoteCard(Section section, View noteLine) {
        this.section = section;
        noteLine.setOnClickListener(new ClickHandler(this, 13));
    }
}
