package sections;

import android.view.View;

import com.soltator.restmanager.vivinomodels.ContentWidget;

/**
 * The campaign shown in the wine page (a take-under content widget): the widget, whether it shows,
 * and the page's view that holds it.
 */
public class EditorialTakeUnderState {
    public final View view;
    public ContentWidget content;
    public boolean visible;

    public EditorialTakeUnderState(View view) {
        this.view = view;
    }

    /** Shows the view while the state is visible and has a widget, and hides it otherwise. */
    public void show() {
        view.setVisibility(visible && content != null ? View.VISIBLE : View.GONE);
    }
}
