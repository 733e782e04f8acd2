package app.database.base;

/** Told when a store's work is done, with its result. */
public interface CompletionListener extends ListenerRegistry.Callback {
    void onComplete(Object result);
}
