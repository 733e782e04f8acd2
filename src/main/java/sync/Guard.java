package sync;

/** Guards the event store: a section runs while no other section does. */
public final class Guard {
    public interface Section {
        Object execute();
    }
}
