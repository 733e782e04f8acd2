package payload;

import java.util.ArrayList;
import java.util.List;

/** A batch of logged events sent together to the collection server. */
public class LogBatch {
    public final List<Object> logRequests = new ArrayList<>();
}
