package app.models;

import java.util.List;

/** Posted (sticky) on the bus with the ids of activities whose rows are to be drawn again. */
public class ActivityUpdateEvent {
    public final List<Long> ids;

    public ActivityUpdateEvent(List<Long> ids) {
        this.ids = ids;
    }
}
