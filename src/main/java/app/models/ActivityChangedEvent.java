package app.models;

import com.soltator.jsonModels.ActivityItem;

/** Posted on the bus when an activity changed, with the error of the call that changed it, if any. */
public class ActivityChangedEvent {
    public final ActivityItem activity;
    public final Error error;

    public ActivityChangedEvent(ActivityItem activity, Error error) {
        this.activity = activity;
        this.error = error;
    }

    /** What went wrong, in words for the user. */
    public static class Error {
        public final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
