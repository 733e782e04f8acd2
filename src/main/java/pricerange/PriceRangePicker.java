/*
 * Binds a price range to a two-thumb slider and keeps the optional header showing the selected
 * band as formatted prices. setRange must run before anything reads the selection, because it sets
 * range and attaches this object as the slider's listener. After that, each thumb move refreshes
 * the header and is passed on to the outer listener.
 */
package pricerange;

import android.view.View;
import android.widget.TextView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.Currency;
import java.util.Locale;

import app.pricing.ErrorParser;
import io.apptik.widget.MultiSlider;
import pricing.PriceRangeProvider;

/**
 * The two-thumb price slider of a layout (price_range_seek_bar) with its header line: the header
 * follows the thumbs, and the listener, when given, hears each move too.
 */
public class PriceRangePicker implements MultiSlider.OnThumbValueChangeListener {
    public final MultiSlider slider;
    public final TextView header;
    public final MultiSlider.OnThumbValueChangeListener listener;
    public PriceRange range;

    public PriceRangePicker(View view, MultiSlider.OnThumbValueChangeListener listener) {
        this.slider = view.findViewById(R.id.price_range_seek_bar);
        // The layout may lack a header; showSelection then does nothing.
        this.header = view.findViewById(R.id.header);
        this.listener = listener;
    }

    /** Sets the slider's bounds and thumbs to the range's; null takes the market's range, or 0 to 100 in the locale's currency. */
    public void setRange(PriceRange priceRange) {
        if (priceRange == null) priceRange = PriceRangeProvider.getPriceRange();
        if (priceRange == null) {
            priceRange = new PriceRange();
            priceRange.currency = Currency.getInstance(Locale.getDefault());
            priceRange.price_range = new Range();
            priceRange.price_range.maximum = 100;
            priceRange.defaults = priceRange.price_range;
        }
        range = priceRange;
        // Detached while the bounds and thumbs change, so these programmatic moves reach neither
        // the header nor the outer listener; the header is refreshed once at the end.
        slider.setOnThumbValueChangeListener(null);
        slider.setMin(range.price_range.minimum, true, true);
        slider.setMax(range.price_range.maximum, true, true);
        // Thumbs start at the range's defaults, or at its full bounds when it has none.
        Range defaults = range.defaults != null ? range.defaults : range.price_range;
        slider.getThumb(0).d(defaults.minimum);
        slider.getThumb(1).d(defaults.maximum);
        slider.setOnThumbValueChangeListener(this);
        showSelection();
    }

    public PriceRangeSelection getPriceRangeSelection() {
        // Each thumb's value is mapped to a price for this range by ErrorParser.priceAt and
        // rounded to whole units; thumb 0 gives the lower price and thumb 1 the upper.
        return new PriceRangeSelection(Math.round(ErrorParser.priceAt(range, slider.getThumb(0).c)),
                Math.round(ErrorParser.priceAt(range, slider.getThumb(1).c)), range.currency);
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        showSelection();
        // The header is updated before the outer listener hears the move.
        if (listener != null) listener.onValueChanged(multiSlider, thumb, thumbIndex, value);
    }

    private void showSelection() {
        if (header == null) return;
        PriceRangeSelection selection = getPriceRangeSelection();
        header.setText(header.getContext().getString(R.string.i_usually_spend_x_to_y_per_bottle,
                ErrorParser.formatPrice(selection.getLowerValue(), range.currency, header.getContext(), range),
                ErrorParser.formatPrice(selection.getUpperValue(), range.currency, header.getContext(), range)));
    }
}
