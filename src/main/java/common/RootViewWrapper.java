package common;

import android.view.View;

/** A bound layout that only its root view is used of. */
public final class RootViewWrapper {
    public final View root;

    public RootViewWrapper(View root) {
        this.root = root;
    }
}
