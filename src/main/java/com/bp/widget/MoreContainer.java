/*
 * Feeds every touch to a GestureDetector before the normal dispatch, and calls the OnRightFling
 * listener when a fling moves mostly to the right. The children still receive every event and may
 * consume it.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** Panel that reports a fling to the right (used to close it). */
public class MoreContainer extends RelativeLayout {

    public interface OnRightFling {
        void onSlideRight();
    }

    private OnRightFling listener;
    private final GestureDetector detector;

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // e1 can be null when the detector did not see the down event.
                if (e1 == null || listener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // dx 200 with dy 50 fires the listener; dx 100 with dy 150 does not, being mostly
                // vertical.
                if (dx > 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    listener.onSlideRight();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(OnRightFling listener) {
        this.listener = listener;
    }

    /** Sees every touch, also those the children (the list) consume. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // The detector's result is ignored, so the panel itself never claims the touch.
        return super.dispatchTouchEvent(ev);
    }
}
