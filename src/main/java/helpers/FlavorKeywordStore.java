package helpers;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The flavour keywords the review editor knows, by group (keywordCount of them), and the ones that
 * the last parsed text names (matches).
 */
public final class FlavorKeywordStore {
    private static final FlavorKeywordStore INSTANCE = new FlavorKeywordStore();

    public final Map<FlavorGroup, List<FlavorKeyword>> keywordsByGroup = new LinkedHashMap<>();
    public int keywordCount;
    public List<Match> matches = new ArrayList<>();

    public static FlavorKeywordStore getInstance() {
        return INSTANCE;
    }

    /** A keyword that a text names, where it stands in the text. */
    public static class Match {
        public final FlavorKeyword keyword;
        public final FlavorGroup group;
        public final int start;

        public Match(FlavorKeyword keyword, FlavorGroup group, int start) {
            this.keyword = keyword;
            this.group = group;
            this.start = start;
        }
    }

    /** Finds the known keywords that the text names, case aside. */
    public void parse(String text) {
        List<Match> found = new ArrayList<>();
        String lower = text.toLowerCase(Locale.ROOT);
        for (Map.Entry<FlavorGroup, List<FlavorKeyword>> group : keywordsByGroup.entrySet()) {
            for (FlavorKeyword keyword : group.getValue()) {
                int start = lower.indexOf(keyword.name.toLowerCase(Locale.ROOT));
                if (start >= 0) {
                    found.add(new Match(keyword, group.getKey(), start));
                }
            }
        }
        matches = found;
    }
}
