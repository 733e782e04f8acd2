package app.ui;

import com.soltator.jsonModels.Card;

import java.util.Comparator;

/**
 * Orders a banner's cards for showing: a card with the user's own vintage first, then one with a
 * vintage, then the rest. The sort is stable, so the backend's order holds within each kind.
 */
public final class CardComparator implements Comparator<Card> {
    public static final CardComparator INSTANCE = new CardComparator();

    @Override
    public int compare(Card a, Card b) {
        return rank(a) - rank(b);
    }

    private static int rank(Card card) {
        return card.user_vintage != null ? 0 : card.vintage != null ? 1 : 2;
    }
}
