package tracking;

import java.util.HashMap;
import java.util.Map;

/** Properties sent with the camera flow's events, such as the last match status. */
public final class AnalyticsProperties {
    public static final Map<String, String> properties = new HashMap<>();
}
