package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sparkle drawn around the taste profile's checked chip: a ring of dots around the point it
 * was moved to, turning while it runs. Drawn as a plain view here.
 */
public class StardustTextureView extends View {
    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point center;
    private int radiusX;
    private int radiusY;
    private boolean running;
    private float angle;

    public StardustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFD54F);
    }

    /** Starts the sparkle turning. */
    public static void start(StardustTextureView view) {
        view.running = true;
        view.invalidate();
    }

    /** Centres the ring on the point, in window coordinates, with the given radii. */
    public void moveTo(Point center, int radiusX, int radiusY) {
        int[] location = new int[2];
        getLocationInWindow(location);
        this.center = new Point(center.x - location[0], center.y - location[1]);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center == null) {
            return;
        }
        float dot = getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < DOTS; i++) {
            double a = angle + 2 * Math.PI * i / DOTS;
            canvas.drawCircle(center.x + (float) (radiusX * Math.cos(a)), center.y + (float) (radiusY * Math.sin(a)), dot, paint);
        }
        if (running) {
            angle += 0.05f;
            postInvalidateOnAnimation();
        }
    }
}
