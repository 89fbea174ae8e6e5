/*
 * Draws a square ring centred in the view: a full track oval, then an arc that starts at the top
 * and sweeps by the angle field. setValue runs a ValueAnimator from the current angle to the
 * target. Each frame stores the value and invalidates, so onDraw paints the latest frame. A new
 * setValue first cancels the running animation, so the ring continues from wherever it stopped.
 */
package com.fenrimex.team.beeshare.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose coloured arc runs clockwise from the top up to the value set by setValue.
 */
public class DiscView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float angle;
    private ValueAnimator animator;

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Animates the arc from its current angle to angle degrees (360 is a full ring) over
     * durationMillis.
     */
    public void setValue(int angle, int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from this.angle rather than 0 means calling with 90 and then 180 sweeps only
        // from 90 to 180.
        animator = ValueAnimator.ofFloat(this.angle, angle);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DiscView.this.angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // For a 240x120 view: size is 120, stroke is 10, left is (240-120+10)/2 = 65 and top is 5,
        // so the rect is 65..175 by 5..115. Insetting by half the stroke keeps the stroke, which
        // is centred on the oval's edge, inside the 60..180 square.
        float left = (getWidth() - size + stroke) / 2;
        float top = (getHeight() - size + stroke) / 2;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawOval(rect, paint);
        paint.setColor(0xFF448CEE);
        // Minus 90 degrees is the top and a positive sweep runs clockwise; a sweep of 360 or more
        // draws the whole ring.
        canvas.drawArc(rect, -90, angle, false, paint);
    }
}
