package popups;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** A tooltip shown over a view, closed by a touch outside it. */
public class TooltipPopup extends PopupWindow {
    /** Where the tooltip shows relative to its view: no gravity. */
    public static final int FLAGS = 0;

    public TooltipPopup(Context context, View content) {
        super(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }
}
