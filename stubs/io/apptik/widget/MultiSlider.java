package io.apptik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the multi-thumb range slider (its library is not served): thumbs hold values between min and max; moving one tells the listener. */
public class MultiSlider extends View {
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        public int c;

        /** Moves the thumb to the value, kept between min and max. */
        public void d(int value) {
            c = Math.max(min, Math.min(max, value));
            if (listener != null) listener.onValueChanged(MultiSlider.this, this, thumbs[0] == this ? 0 : 1, c);
        }
    }

    private final Thumb[] thumbs = {new Thumb(), new Thumb()};
    private int min, max = 100;
    private OnThumbValueChangeListener listener;

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(int min, boolean extendMax, boolean repositionThumbs) {
        this.min = min;
    }

    public void setMax(int max, boolean extendMin, boolean repositionThumbs) {
        this.max = max;
    }

    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }
}
