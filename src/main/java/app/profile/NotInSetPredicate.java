package app.profile;

import com.soltator.fragments.MerchantFilterStore;

import java.util.function.Predicate;

/**
 * True for ids absent from fragment.requestedIds. The set is read on every test, so later changes
 * to it apply.
 */
public final class NotInSetPredicate implements Predicate {

    public final MerchantFilterStore fragment;

    @Override
    public final boolean test(Object value) {
        MerchantFilterStore fragment = this.fragment;
        return !fragment.requestedIds.contains((Long) value);
    }

    public NotInSetPredicate(MerchantFilterStore fragment) {
        this.fragment = fragment;
    }
}
