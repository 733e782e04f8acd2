package review;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Sorts flavour groups by how often the wine's reviews name their keywords, all counted together. */
public final class GroupSortKey implements Function<Map.Entry<?, List<FlavorKeywordAndGroup>>, Integer> {
    public static final GroupSortKey INSTANCE = new GroupSortKey();

    @Override
    public Integer apply(Map.Entry<?, List<FlavorKeywordAndGroup>> group) {
        int count = 0;
        for (FlavorKeywordAndGroup keyword : group.getValue()) {
            count += keyword.flavorKeyword.count;
        }
        return count;
    }
}
