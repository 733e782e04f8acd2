package androidx.activity.contextaware;

import android.content.Context;

/**
 * Stand-in for androidx.activity 1.2's listener, which the Hilt activity bases add: that version
 * needs lifecycle 2.3, whose main-thread check refuses the fragments that the code's network
 * callbacks make off the main thread under the host. BaseActivity calls it as 1.2 does, in onCreate.
 */
public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
