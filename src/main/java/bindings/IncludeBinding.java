package bindings;

import android.view.View;

/** The views of an included layout: its root, and the binding of the layout included. */
public final class IncludeBinding {
    public final View root;
    public final Object content;

    public IncludeBinding(View root, Object content) {
        this.root = root;
        this.content = content;
    }
}
