package app.auth;

import com.soltator.restmanager.vivinomodels.IcePacksBackend;

import java.util.Comparator;

/** Orders of a cart's options. */
public class CartComparators {
    /** Ice pack price tiers, smallest bottle ceiling first. */
    public static final Comparator<IcePacksBackend.Price> ICE_PACK_PRICES = Comparator.comparingInt(price -> price.bottles_ceiling);
}
