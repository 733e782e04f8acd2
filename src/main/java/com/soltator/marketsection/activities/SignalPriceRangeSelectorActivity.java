/*
 * Lets the user pick a price-per-bottle range on a two-thumb slider inside a bottom sheet.
 * onCreate bounds the slider by the PriceRange's price_range and places thumb 0 and thumb 1 at its
 * defaults, using ErrorParser.toSliderPosition. The header shows both ends, rounded and formatted.
 * getMinPrice and getMaxPrice map the thumbs back to prices through ErrorParser.priceAt. Thumb
 * moves and the done button are routed to dispatchers that receive this activity.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.callbacks2.CallbackDispatcher;
import app.pricing.ErrorParser;
import pricing.PriceRangeProvider;
import app.ui2.OnClickDispatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import androidx.core.content.ContextCompat;

import io.apptik.widget.MultiSlider;

public class SignalPriceRangeSelectorActivity extends BaseActivity {
    public static final int PLACEHOLDER_INT = 0;
    public TextView header;
    public PriceRange priceRange;
    public MultiSlider priceSlider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_price_range_selector);
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.container));
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only state 5 finishes the activity; every other state change, and every slide,
                // is ignored.
                if (newState == 5) {
                    SignalPriceRangeSelectorActivity.this.supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
        behavior.addBottomSheetCallback(callback);
        this.header = (TextView) findViewById(R.id.header);
        this.priceSlider = (MultiSlider) findViewById(R.id.price_range_seek_bar);
        this.priceRange = PriceRangeProvider.getPriceRange();
        // Without a price range, the slider keeps its layout bounds and the header is left as laid
        // out, but both listeners below are still attached.
        if (this.priceRange != null) {
            Range defaults = this.priceRange.defaults;
            float minValue = defaults.minimum;
            float maxValue = defaults.maximum;
            this.priceSlider.setMin(this.priceRange.price_range.minimum, true, true);
            this.priceSlider.setMax(this.priceRange.price_range.maximum, true, true);
            this.priceSlider.getThumb(0).d(ErrorParser.toSliderPosition(this.priceRange, minValue));
            this.priceSlider.getThumb(1).d(ErrorParser.toSliderPosition(this.priceRange, maxValue));
            // Each end is rounded to a whole price before formatting; for example, a minimum of
            // 12.6 is shown as 13.
            showPriceRange(ErrorParser.formatPrice((double) Math.round(getMinPrice()), this.priceRange.currency, CoreApplication.locale, this.priceRange), ErrorParser.formatPrice((double) Math.round(getMaxPrice()), this.priceRange.currency, CoreApplication.locale, this.priceRange));
        }
        this.priceSlider.setOnThumbValueChangeListener(new CallbackDispatcher(this, 17));
        findViewById(R.id.done).setOnClickListener(new OnClickDispatcher(this, 1));
    }

    public final void showPriceRange(String min, String max) {
        this.header.setText(getString(R.string.i_usually_spend_x_to_y_per_bottle, new Object[]{min, max}));
    }

    public final float getMinPrice() {
        // Converts thumb 0 back to a price. It relies on priceRange having loaded, because a null
        // range is passed straight to ErrorParser.priceAt.
        return ErrorParser.priceAt(this.priceRange, this.priceSlider.getThumb(0).c);
    }

    public final float getMaxPrice() {
        // Converts thumb 1, the upper thumb, to a price in the same way.
        return ErrorParser.priceAt(this.priceRange, this.priceSlider.getThumb(1).c);
    }
}
