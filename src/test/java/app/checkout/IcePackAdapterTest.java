/*
 * Checks how the checkout's ice-pack row reacts to a cart's ice-pack support and bottle count. The
 * cart helper builds and saves a cart whose merchant has one price tier per ceiling given. The
 * bind helper builds a row holding the three views the holder reads, then attaches listeners and
 * binds it. Listener calls are recorded in order in a list shared by every bind in the test.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import app.auth.CartActions;
import app.auth.CartValidator;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class IcePackAdapterTest {
    /**
     * Receives a Boolean for each onAction call and the string "info" for each onIcePackInfo call,
     * in the order they arrive; JUnit makes a new instance per test, so it starts empty each time.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Each ceiling becomes one price tier, kept in the order given, so passing 12 then 6 checks
     * that the tiers are not read first-to-last; the cart starts with ice_pack off, at 4.50 USD.
     */
    private CartBackend cart(long id, IcePacksBackend.Support support, int bottles, int... ceilings) {
        CartBackend cart = new CartBackend();
        cart.id = id;
        cart.ice_pack_support = support;
        cart.ice_pack = false;
        cart.ice_pack_option_amount = new BigDecimal("4.50");
        cart.currency = Currency.getInstance("USD");
        cart.total_bottle_count = bottles;
        cart.merchant = new MerchantBackend();
        cart.merchant.shipping_options = new MerchantBackend.ShippingOptions();
        cart.merchant.shipping_options.ice_packs = new IcePacksBackend();
        cart.merchant.shipping_options.ice_packs.prices = new ArrayList<>();
        for (int ceiling : ceilings) {
            IcePacksBackend.Price price = new IcePacksBackend.Price();
            price.bottles_ceiling = ceiling;
            cart.merchant.shipping_options.ice_packs.prices.add(price);
        }
        // The adapter is handed only the id in bind, so the cart is saved before the id is
        // returned.
        CartValidator.saveCart(cart);
        return cart;
    }

    /**
     * The ids set here are the ones the holder's infoIcon, priceText and switchView are read
     * through below; listeners are attached before binding, the order this helper keeps.
     */
    private IcePackAdapter.IcePackViewHolder bind(AppCompatActivity activity, long cartId) {
        FrameLayout row = new FrameLayout(activity);
        ImageView info = new ImageView(activity);
        info.setId(R.id.ice_pack_info);
        TextView price = new TextView(activity);
        price.setId(R.id.ice_pack_price);
        SwitchCompat toggle = new SwitchCompat(activity);
        toggle.setId(R.id.ice_pack_switch);
        for (View view : Arrays.asList(info, price, toggle)) row.addView(view);
        IcePackAdapter adapter = new IcePackAdapter(activity, cartId, new CartActions.CartActionsListener() {
            public void onAction(boolean confirmed) { heard.add(confirmed); }
            public void onIcePackInfo() { heard.add("info"); }
        });
        IcePackAdapter.IcePackViewHolder holder = new IcePackAdapter.IcePackViewHolder(row);
        adapter.attachListeners(holder);
        adapter.bindViewHolder(holder);
        return holder;
    }

    @Test
    public void aPaidIcePackIsOfferedUpToTheLargestTierAndItsSwitchAsksForIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // Eight bottles is above the 6 tier but within the 12 tier, so the larger ceiling governs
        // and the switch is enabled.
        IcePackAdapter.IcePackViewHolder eight = bind(activity, cart(1, IcePacksBackend.Support.PAID, 8, 12, 6).id);
        assertTrue(eight.switchView.isEnabled());
        assertEquals(View.VISIBLE, eight.infoIcon.getVisibility());
        assertTrue(eight.priceText.getText().toString().startsWith("+"));
        // A tap on the whole row, not only the switch, reports true because the cart's ice_pack
        // starts off; the info icon then reports "info".
        eight.itemView.performClick();
        eight.infoIcon.performClick();
        assertEquals(Arrays.asList(true, "info"), heard);

        // Thirteen bottles is above the largest ceiling of 12, so the switch is disabled and the
        // info icon is hidden; these binds add nothing to the recorded calls.
        IcePackAdapter.IcePackViewHolder thirteen = bind(activity, cart(2, IcePacksBackend.Support.PAID, 13, 12, 6).id);
        assertFalse(thirteen.switchView.isEnabled());
        assertEquals(View.GONE, thirteen.infoIcon.getVisibility());
        // Free support with no tiers at all still shows "Free", even at 40 bottles.
        assertEquals("Free", bind(activity, cart(3, IcePacksBackend.Support.FREE, 40).id).priceText.getText().toString());
    }
}
