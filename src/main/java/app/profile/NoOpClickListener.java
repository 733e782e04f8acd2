/*
 * Click listener whose onClick does nothing; the shared INSTANCE serves any view whose taps should
 * be swallowed.
 */
package app.profile;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener() {
    }
}
