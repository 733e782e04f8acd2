package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The rising-bubbles backdrop of the market's pages; drawn as its plain background here. */
public class BubblesTextureView extends View {
    /** The colours the bubbles rise in. */
    public enum Scheme {
        BARREL
    }

    public Scheme scheme;

    public BubblesTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }
}
