/*
 * Holds what the focus markers are drawn with: a context, the camera controller and one paint,
 * each set once in its final field.
 */
package app.camera;

import android.content.Context;
import android.graphics.Paint;

import controller.CameraController;

/** Draws the camera's focus markers (CameraApplicationInterface.drawFocusMarkers) with its own paint. */
public class FocusPainter {
    public final Context context;
    public final CameraController cameraController;
    /**
     * Anti-aliasing smooths the edges of the drawn markers.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusPainter(Context context, CameraController cameraController) {
        this.context = context;
        this.cameraController = cameraController;
    }
}
