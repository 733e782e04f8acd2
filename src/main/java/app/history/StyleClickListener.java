/*
 * Reports a click on a row with no rating to show, passing a null rating and the style id to the
 * adapter's listener. bindView installs it on every row before a rated row replaces it.
 */
package app.history;

import android.view.View;

import app.vintage.query.ClickListenerBase;

public class StyleClickListener extends ClickListenerBase {
    public final StyleBrowserAdapter adapter;
    public final long styleId;

    public StyleClickListener(StyleBrowserAdapter adapter, long styleId) {
        super();
        this.adapter = adapter;
        this.styleId = styleId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(null, styleId);
    }
}
