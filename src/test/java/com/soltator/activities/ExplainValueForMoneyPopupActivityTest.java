/*
 * A tap on a value-for-money entry starts the explanation popup through ActionClickListener. The
 * test builds that popup from the started intent and checks that its sentence combines the style
 * name, the rating and both prices.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.ValueForMoneyHelper.ValueForMoneyData;
import app.callbacks.ActionClickListener;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class ExplainValueForMoneyPopupActivityTest {
    @Test
    public void aGoodValueEntrysTapExplainsTheStyleRatingAndPrices() {
        // A bare FragmentActivity is enough as the host, since the listener only needs it to start
        // the popup.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WineStyle style = new WineStyle();
        style.setName("Rioja Red");
        // Prices are passed already formatted, so they appear in the sentence as given; the rating
        // 4.2f prints as "4.2".
        new ActionClickListener(page, new ValueForMoneyData(style, 4.2f, "$12.00", "$18.00"), 11).onClick(new View(page));

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ExplainValueForMoneyPopupActivity.class.getName(), intent.getComponent().getClassName());
        // The popup is built from the very intent the listener started, so its text depends only
        // on that intent's extras.
        ExplainValueForMoneyPopupActivity popup = Robolectric.buildActivity(ExplainValueForMoneyPopupActivity.class, intent).setup().get();
        assertEquals("Drinkers rate this Rioja Red 4.2. It costs $12.00 here, where such a wine usually costs $18.00.",
                ((TextView) popup.findViewById(R.id.value_for_money_explained)).getText().toString());
    }
}
