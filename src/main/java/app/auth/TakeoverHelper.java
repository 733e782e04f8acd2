package app.auth;

import com.soltator.jsonModels.Banner;
import com.soltator.models.MessageLocation;
import com.soltator.models.Survey;
import com.soltator.models.TakeoverMessage;

import java.util.HashSet;
import java.util.Set;

/** The takeover pages' survey messages, and the banners the user closed. */
public final class TakeoverHelper {
    /** The banners closed in this run; their takeover is not shown again. */
    public static final Set<Banner> closed = new HashSet<>();

    private TakeoverHelper() {
    }

    /** The survey's message at the location, for that answer option (any option when none is given); null when there is none. */
    public static TakeoverMessage findMessage(Survey survey, MessageLocation location, String option) {
        for (TakeoverMessage message : survey.messages) {
            if (message.location == location && (option == null || option.equals(message.option))) return message;
        }
        return null;
    }

    public static void close(Banner banner) {
        closed.add(banner);
    }
}
