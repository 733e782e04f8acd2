package app.models;

import java.util.List;

/** Posted (sticky) on the bus with the ids of activities to drop from the lists that show them. */
public class ActivityRemovalEvent {
    public final List<Long> ids;

    public ActivityRemovalEvent(List<Long> ids) {
        this.ids = ids;
    }
}
