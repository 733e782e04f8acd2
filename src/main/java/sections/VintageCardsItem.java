package sections;

import java.util.List;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/** A wine page section of vintage cards, one row a card; the page's observer hands it the cards. */
public abstract class VintageCardsItem extends BaseBinder {
    public List items;

    public VintageCardsItem(AdapterHost host) {
        super(host);
    }

    @Override
    public int getItemCount() {
        return visible && items != null ? items.size() : 0;
    }
}
