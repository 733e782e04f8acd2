package androidx.activity;

import android.view.View;

/** Runs one UI step on a view, a the kind: 16 hides a loading view. */
public final class d_2 implements Runnable {
    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        b = target;
        a = kind;
    }

    @Override
    public void run() {
        ((View) b).setVisibility(View.GONE);
    }
}
