/*
 * A shared stateless instance that maps a FlavorKeywordAndGroup to its flavor keyword's count; any
 * other argument type throws ClassCastException.
 */
package ui;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorKeywordCountFunction
        implements ToIntFunction {

    public static final FlavorKeywordCountFunction INSTANCE =
            new FlavorKeywordCountFunction();

    @Override
    public final int applyAsInt(Object object) {
        return ((FlavorKeywordAndGroup) object).flavorKeyword.count;
    }
}
