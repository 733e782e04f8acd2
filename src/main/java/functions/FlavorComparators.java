package functions;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.Comparator;

/** Orders of flavour keywords. */
public final class FlavorComparators {
    /** The wine's primary keywords, the most named first. */
    public static final Comparator<FlavorKeywordAndGroup> PRIMARY_KEYWORD_ORDER =
            (first, second) -> Integer.compare(second.flavorKeyword.count, first.flavorKeyword.count);
}
