package review;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.Function;

/** Sorts a group's flavour keywords by how often the wine's reviews name them. */
public final class KeywordSortKey implements Function<FlavorKeywordAndGroup, Integer> {
    public static final KeywordSortKey INSTANCE = new KeywordSortKey();

    @Override
    public Integer apply(FlavorKeywordAndGroup keyword) {
        return keyword.flavorKeyword.count;
    }
}
