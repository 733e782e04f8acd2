/*
 * Checks two text helpers. The price formatter drops a zero fraction only in its plain form, and a
 * null rating gives an empty string. The spannable text view strips its markup and turns each
 * marked part into a clickable span, each handed to its own listener.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {
    @Test
    public void pricesDropZeroDecimalsOnlyWithoutZeroes() {
        // 12.0 loses its zero decimals and 12.5 keeps two, giving $12 and $12.50.
        assertEquals("$12", TextUtils.avgPriceFormatter(12.0, "USD", Locale.US));
        assertEquals("$12.50", TextUtils.avgPriceFormatter(12.5, "USD", Locale.US));
        // The with-zeroes variant keeps the fraction, giving $12.00.
        assertEquals("$12.00", TextUtils.avgPriceFormatterWithZeroes(12.0, "USD", Locale.US));
        assertEquals("", TextUtils.getRatingString((Float) null));
    }

    @Test
    public void eachMarkedPartGoesToItsListenerWithItsValue() {
        SpannableTextView view = new SpannableTextView(RuntimeEnvironment.getApplication(), null);
        List<String> clicks = new ArrayList<>();
        // Listeners pair with marked parts in the order both appear: the first goes with <link>,
        // the second with <big-name>.
        view.addMultiOnTextClickedListener(v -> clicks.add("first:" + v.getTag()));
        view.addMultiOnTextClickedListener(v -> clicks.add("second:" + v.getTag()));
        view.setText("Read <link>the terms</link> and <big-name user_id='7'>Ann</big-name>.");
        // The markup is stripped, leaving only the inner text.
        assertEquals("Read the terms and Ann.", view.getText().toString());
        android.text.Spanned text = (android.text.Spanned) view.getText();
        // Calling onClick on each span fires its listener without any touch events.
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            span.onClick(view);
        }
        // The link part leaves an empty tag on the view, and the big-name part sets its user_id,
        // 7, as the tag.
        assertEquals(List.of("first:", "second:7"), clicks);
    }
}
