/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the moving level bars of the floating player; stop() freezes them.
 */
package com.fenrorex.moui.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FluctuateView extends View {

    private static final int BARS = 8;

    private final Paint paint = new Paint();
    private boolean running = true;
    private int phase;

    public FluctuateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2E7D32);
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (BARS * 2f);
        for (int i = 0; i < BARS; i++) {
            float level = running ? 0.3f + 0.7f * Math.abs((float) Math.sin(phase / 4f + i)) : 0.2f;
            canvas.drawRect((2 * i + 0.5f) * width, getHeight() * (1 - level), (2 * i + 1.5f) * width, getHeight(), paint);
        }
        if (running) {
            phase++;
            postInvalidateDelayed(100);
        }
    }
}
