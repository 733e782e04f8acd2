package app.dispatch2;

import java.util.List;

/** A database session whose transaction steps are told, with their arguments, to a tracker that logs them. */
public class OverviewHost {
    public final Tracker tracker;

    public OverviewHost(Tracker tracker) {
        this.tracker = tracker;
    }

    public interface Tracker {
        void track(String sql, List<Object> bindArgs);
    }
}
