package cart;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import soltator.web.app.R;

/** The lines under a cart in the carts overview: its totals, and whether it ships free. */
public final class CartBindings {
    private CartBindings() {
    }

    /** The cart's bottles and amount, as "6 bottles, $90.00"; hidden for a cart without an amount. */
    public static void bindTotals(CartBackend cart, FragmentActivity activity, SpannableTextView view) {
        if (cart.total_amount == null || cart.currency == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(activity.getString(R.string.cart_totals,
                activity.getResources().getQuantityString(R.plurals.bottle_plural, cart.total_bottle_count, String.valueOf(cart.total_bottle_count)),
                TextUtils.avgPriceFormatterWithZeroes(cart.total_amount.doubleValue(), cart.currency, CoreApplication.locale)));
    }

    /** A valid cart ships: it says so; another cart shows no shipping line. */
    public static void bindFreeShipping(CartBackend cart, SpannableTextView view) {
        view.setVisibility(cart.valid ? View.VISIBLE : View.GONE);
        view.setText(R.string.cart_free_shipping);
    }
}
