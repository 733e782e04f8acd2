/*
 * Builds a checkout layout by hand with the ids LegalTermsHelper looks up, sets up the legal
 * section for a cart shipping to France, and checks that the container becomes visible and that
 * the legal text carries two links, the second opening the store's terms of sale for that country.
 * confirmTermsAccepted then holds back the order callback and shows a dialog until the agree
 * switch is on.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.SpannableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.WebLauncher;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class LegalTermsHelperTest {

    @Test
    public void aFrenchCheckoutLinksBothTermsAndWaitsForTheSwitch() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout checkout = new LinearLayout(activity);
        FrameLayout legal = new FrameLayout(activity);
        legal.setId(R.id.legal_container);
        // Hidden at first so the visibility check proves setupLegalSection showed it.
        legal.setVisibility(View.GONE);
        SwitchCompat agree = new SwitchCompat(activity);
        agree.setId(R.id.legal_switch);
        SpannableTextView text = new SpannableTextView(activity, null), label = new SpannableTextView(activity, null);
        text.setId(R.id.legal_text);
        label.setId(R.id.i_agree);
        // Only the switch sits inside the container; the text and label are siblings in the root,
        // so the helper finds them from the root passed in.
        legal.addView(agree);
        checkout.addView(legal);
        checkout.addView(text);
        checkout.addView(label);
        CartBackend cart = new CartBackend();
        cart.shipping_country = "fr";
        cart.merchant = new MerchantBackend();
        cart.merchant.tos_url = "https://merchant.example/cgv";
        WebLauncher launcher = new WebLauncher(activity);

        // The launcher is handed over through a supplier; the page it opens is read back as the
        // next activity the shadowed activity started.
        LegalTermsHelper.setupLegalSection(checkout, "FR", cart, () -> launcher);
        assertEquals(View.VISIBLE, legal.getVisibility());
        // Spans are collected over the whole text, so the count of two covers every link in it.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second link's URL carries the country in lower case as a query parameter.
        links[1].onClick(text);
        assertEquals("https://www.winestore.example/terms-of-sale?country=fr", shadowOf(activity).getNextStartedActivity().getDataString());

        // A one-element array lets the lambda record that the order callback ran.
        boolean[] placed = {false};
        // With the switch off, the callback is not run and a dialog is shown instead.
        LegalTermsHelper.confirmTermsAccepted(checkout, () -> placed[0] = true);
        assertFalse(placed[0]);
        assertNotNull(ShadowDialog.getLatestDialog());
        agree.setChecked(true);
        // Once checked, the same call runs the callback at once.
        LegalTermsHelper.confirmTermsAccepted(checkout, () -> placed[0] = true);
        assertTrue(placed[0]);
    }
}
