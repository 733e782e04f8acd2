/*
 * Item click handler on the all-styles list that opens the style page for the tapped style.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.StylePageDetailActivity;

public class WineStyleItemClickListener implements AdapterView.OnItemClickListener {
    public final AllWinesStylesActivity activity;

    public WineStyleItemClickListener(AllWinesStylesActivity allWinesStylesActivity) {
        this.activity = allWinesStylesActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Clicks are ignored until styleAdapter is set, and whenever the position is negative.
        if (this.activity.styleAdapter != null && i >= 0) {
            Object item = this.activity.stylesList.getAdapter().getItem(i);
            // The id comes from style_id for a UserWineStyle or from id for a WineStyle. Any other
            // item, or null, leaves it at 0, and the page is still opened.
            long styleId = 0;
            if (item != null && (item instanceof UserWineStyle)) {
                styleId = ((UserWineStyle) item).getStyle_id();
            } else if (item != null && (item instanceof WineStyle)) {
                styleId = ((WineStyle) item).getId();
            }
            Intent intent = new Intent(this.activity, StylePageDetailActivity.class);
            intent.putExtra("object_id", styleId);
            // The from extra names the launching screen.
            intent.putExtra("from", "AllWinesStylesActivity");
            this.activity.startActivity(intent);
        }
    }
}
