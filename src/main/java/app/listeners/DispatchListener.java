package app.listeners;

import ui.MentionUserAdapter;

/** The listener a list hands its rows: it names the object that owns the list and what kind of list it is. */
public class DispatchListener implements MentionUserAdapter.MentionListener {
    public final Object owner;
    public final int kind;

    public DispatchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
