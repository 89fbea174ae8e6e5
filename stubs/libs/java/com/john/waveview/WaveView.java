// Stand-in for the WaveView library: written from this app's calls; a moving wave filled up to setProgress percent of the height.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed and the layout's attributes go only to View; the WaveView library
        // reads its wave colours and settings from those attributes.
        paint.setColor(0xAA33B5E5);
    }

    /** 0 is empty, 100 is full. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float level = height * (100 - progress) / 100f;
        float amplitude = height / 25f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + phase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        phase += 0.2f;
        postInvalidateDelayed(30);
    }
}
