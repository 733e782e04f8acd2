package summary;

import android.widget.TextView;

import app.auth.ValueForMoneyHelper.ValueForMoneyData;
import soltator.web.app.R;

/** The highlights page's lines: a good buy's style, rating and price against its usual one. */
public class HighlightsItemAdapter extends TextListAdapter<ValueForMoneyData> {
    @Override
    public CharSequence textOf(TextView view, ValueForMoneyData item) {
        return view.getContext().getString(R.string.summary_tabs_good_value, item.wineStyle != null ? item.wineStyle.getName() : "",
                item.rating, item.price, item.usualPrice);
    }
}
