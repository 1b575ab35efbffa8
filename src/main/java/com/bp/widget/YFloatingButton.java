/*
 * Draws an orange circle labelled with mj_ad_free when no drawable is set, and animates in or out
 * through alpha and vertical offset. hide slides the button down by its own height; show brings it
 * back unless the remove-ads purchase is present.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bp.util.vip.VipHelper;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Round floating "AD-free" button (opens the purchase screen); slides away while the list scrolls. */
public class YFloatingButton extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Shown again after a scroll unless ads were already removed. */
    public void show() {
        // With ads removed, show leaves the button in whatever state hide left it.
        if (VipHelper.isAdRemoved()) {
            return;
        }
        // Cancelling stops a running hide. Its end action runs only on normal completion, so it
        // cannot make the button invisible after this show.
        animate().cancel();
        setVisibility(VISIBLE);
        animate().alpha(1f).translationY(0f).setDuration(200).start();
    }

    public void hide() {
        animate().cancel();
        // INVISIBLE keeps the button's layout space, so the surrounding views do not move.
        animate().alpha(0f).translationY(getHeight()).setDuration(200)
                .withEndAction(() -> setVisibility(INVISIBLE)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A drawable, once set, replaces the drawn circle entirely.
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.rgb(255, 87, 34));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2.2f);
        // Ascent is negative and descent is positive, so this centres the text vertically. A
        // radius of 60 px gives a text size of about 27.3 px.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(getContext().getString(R.string.mj_ad_free), getWidth() / 2f, y, paint);
    }
}
