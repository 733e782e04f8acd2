package app.sync;

/** Guards the event store: a section runs while no other section does. */
public interface SyncGuard {
    interface Section {
        Object execute();
    }
}
