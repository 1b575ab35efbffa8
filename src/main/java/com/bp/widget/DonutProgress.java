/*
 * Draws a full grey track ring, then a coloured arc from the top clockwise, sized by progress.
 * setProgress clamps the value and requests a redraw.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc shows a percentage (0-100). */
public class DonutProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG), arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts a 6 dp stroke to pixels.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x22000000);
        // Copies the track's style and width first, then overrides the colour and the cap.
        arc.set(track);
        arc.setColor(0xFF4CAF50);
        arc.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int p) {
        // Out-of-range values are clamped: 130 gives 100 and -5 gives 0.
        progress = Math.max(0, Math.min(100, p));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        // Insets the oval by half the stroke so the ring's outer edge stays inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, track);
        // -90 degrees starts the arc at the top; a progress of 25 gives a 90 degree sweep.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arc);
    }
}
