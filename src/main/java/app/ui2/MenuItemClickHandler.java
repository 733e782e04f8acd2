/*
 * Finishes one of two activities when a menu item is tapped, picking the branch by the integer
 * type. Type 0 treats the target as the grape browser, sets RESULT_OK and finishes it. Any other
 * type finishes the questionnaire activity without setting a result. Both branches return true, so
 * the click counts as handled.
 */
package app.ui2;

import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import android.app.Activity;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final Object target;

    /**
     * Nothing is checked here. A target of the wrong class for the type fails only later, at the
     * cast in onMenuItemClick.
     */
    public MenuItemClickHandler(BaseActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.type) {
            case 0: {
                GrapeBrowserActivity grapeBrowserActivity = (GrapeBrowserActivity) this.target;
                grapeBrowserActivity.setResult(Activity.RESULT_OK);
                grapeBrowserActivity.supportFinishAfterTransition();
                return true;
            }
            default:
                ((TasteProfileQuestionnaireActivity) this.target).supportFinishAfterTransition();
                return true;
        }
    }
}
