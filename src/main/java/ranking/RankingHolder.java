package ranking;

import java.util.List;

/** Holds a ranking's pages; its listener gets each loaded page with the key of the next. */
public final class RankingHolder {
    public interface StateListener {
        void onResults(List results, Long cursorToken);
    }
}
