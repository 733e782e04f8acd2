package com.soltator.activities;

import android.graphics.Matrix;
import android.view.TextureView;

/** The video screen: only its sizing of a video in a TextureView is in the code. */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Scales the texture so that the video keeps its proportions, centred: filling the view and
     * cropping the overflow when crop is true, else fitted inside the view.
     */
    public static void adjustTextureSize(TextureView textureView, int videoWidth, int videoHeight, boolean crop) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scaleX = (float) videoWidth / viewWidth;
        float scaleY = (float) videoHeight / viewHeight;
        float scale = crop ? Math.max(1 / scaleX, 1 / scaleY) : Math.min(1 / scaleX, 1 / scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX * scale, scaleY * scale, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }
}
