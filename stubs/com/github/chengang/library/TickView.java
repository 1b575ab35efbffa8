// Stand-in for the TickView library view: draws a green tick mark.
package com.github.chengang.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2EAD4B);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStrokeWidth(Math.min(w, h) / 10f);
        path.reset();
        path.moveTo(w * 0.25f, h * 0.5f);
        path.lineTo(w * 0.42f, h * 0.68f);
        path.lineTo(w * 0.75f, h * 0.32f);
        canvas.drawPath(path, paint);
    }
}
