/*
 * Opens AddPriceActivity, enters a lone decimal point and triggers the toolbar's done action,
 * expecting nothing stored.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DaoProvider;
import soltator.web.app.R;

/** The price screen's save: an amount that is no number stores nothing and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class AddPriceActivityTest {
    @Test
    public void anAmountThatIsNoNumberIsNotSaved() {
        AddPriceActivity screen = Robolectric.buildActivity(AddPriceActivity.class).setup().get();
        screen.amountInput.setText(".");
        ((Toolbar) screen.findViewById(R.id.add_price_toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // A count of zero means no row at all was written, and isFinishing being false means the
        // screen did not close itself.
        assertEquals(0, DaoProvider.getDaoSession().getPriceDao().count());
        assertFalse(screen.isFinishing());
    }
}
