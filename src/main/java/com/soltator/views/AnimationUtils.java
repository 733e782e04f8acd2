/*
 * Animates alpha through each view's ViewPropertyAnimator over DURATION ms. A text or image change
 * spends half of that fading out, swaps the content in the end action, then spends half fading in:
 * 100 ms each way.
 */
package com.soltator.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Short fades for showing, hiding and changing views. */
public class AnimationUtils {
    private static final long DURATION = 200;

    public static void showView(View... views) {
        for (View view : views) {
            // A view already shown and fully opaque is skipped, so a repeated call doesn't restart
            // the fade from 0.
            if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) continue;
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            // A listener set on the view's animator stays until it is replaced, so this clears any
            // listener an earlier animation left behind.
            view.animate().alpha(1f).setDuration(DURATION).setListener(null);
        }
    }

    public static void hideView(View view) {
        // A view that is already invisible or gone is left as it is.
        if (view.getVisibility() != View.VISIBLE) return;
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Alpha goes back to 1 after hiding, so a later plain setVisibility(VISIBLE) shows the
            // view opaque.
            view.setAlpha(1f);
        });
    }

    /** Fades the text out, changes it, and fades it back in. */
    public static void changeText(TextView view, CharSequence text) {
        view.animate().alpha(0f).setDuration(DURATION / 2).withEndAction(() -> {
            view.setText(text);
            view.animate().alpha(1f).setDuration(DURATION / 2);
        });
    }

    public static void changeText(TextView view, int textRes) {
        // getText keeps any styling the string resource has.
        changeText(view, view.getContext().getText(textRes));
    }

    public static void changeImage(ImageView view, int imageRes) {
        view.animate().alpha(0f).setDuration(DURATION / 2).withEndAction(() -> {
            view.setImageResource(imageRes);
            view.animate().alpha(1f).setDuration(DURATION / 2);
        });
    }
}
