/*
 * Predicate with two modes chosen by kind. Kind 0 compares a Merchant's id with the target
 * Merchant's id; any other kind checks whether the target List contains the value as a String.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.List;
import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
    public final int kind;

    public final Object target;

    @Override
    public final boolean test(Object value) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Here the tested value is a list element and the target is the merchant being
                // looked up.
                return ((Merchant) value).getId() == ((Merchant) target).getId();

            default:
                return ((List) target).contains((String) value);
        }
    }

    public MatchPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
