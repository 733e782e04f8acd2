/*
 * Shows each critics line exactly as the page has already formatted it.
 */
package summary;

import android.widget.TextView;

/** The critics page's lines. */
public class CriticsItemAdapter extends TextListAdapter<String> {
    @Override
    public CharSequence textOf(TextView view, String item) {
        return item;
    }
}
