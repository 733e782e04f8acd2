package app.details;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/**
 * A section of a details list. RunnableDispatcher kind 8 has it bind its rows again; nothing in
 * the app posts that kind yet, so no section derives from it.
 */
public abstract class DetailsBinder extends BaseBinder {
    public DetailsBinder(AdapterHost host) {
        super(host);
    }
}
