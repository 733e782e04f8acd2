/*
 * Tests whether a given Merchant has the same id as any merchant in the held list. Each comparison
 * is delegated to a MatchPredicate of kind 0.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.List;
import java.util.function.Predicate;

public final class AnyMerchantMatchPredicate implements Predicate {

    public final List merchants;

    @Override
    public final boolean test(Object value) {
        List merchants = this.merchants;

        // anyMatch stops at the first match, and an empty list gives false. The cast to Merchant
        // happens before the stream runs.
        return merchants.stream().anyMatch(
                (new MatchPredicate((Merchant) value, 0))
        );
    }

    public AnyMerchantMatchPredicate(List merchants) {
        this.merchants = merchants;
    }
}
