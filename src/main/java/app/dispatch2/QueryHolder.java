package app.dispatch2;

import java.util.List;

/** A query's answer on its way to the one who asked: the query's key and the items found (UiTask kind 1). */
public final class QueryHolder {
    /** Hears a query's items. */
    public interface Delegate {
        void onQuery(String key, List items);
    }

    public final Delegate delegate;
    public final String key;
    public final List items;

    public QueryHolder(Delegate delegate, String key, List items) {
        this.delegate = delegate;
        this.key = key;
        this.items = items;
    }
}
