/*
 * Records a read-more event for the screen's explainer category and the item's name, then opens
 * the detail page class with the type id as the "object_id" extra. The public constructor fixes
 * that page to the style page, and subclasses pass another page class through the package-private
 * constructor.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;

/** The signal screen's read-more link for a wine style: opens the style's page. */
public class TypeDefaultClickListener implements View.OnClickListener {
    public final TasteProfileSearchSignalBaseActivity activity;
    public final long typeId;
    public final String name;
    public final Class<?> page;

    public TypeDefaultClickListener(TasteProfileSearchSignalBaseActivity activity, long typeId, String name) {
        this(activity, typeId, name, StylePageDetailActivity.class);
    }

    /**
     * Package-private so that only subclasses in this package, such as the grape listener, choose
     * which page opens.
     */
    TypeDefaultClickListener(TasteProfileSearchSignalBaseActivity activity, long typeId, String name, Class<?> page) {
        this.activity = activity;
        this.typeId = typeId;
        this.name = name;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs on the current screen before the new page is started.
        activity.trackReadMore(activity.getExplainerCategory(), name);
        activity.startActivity(new Intent(activity, page).putExtra("object_id", typeId));
    }
}
