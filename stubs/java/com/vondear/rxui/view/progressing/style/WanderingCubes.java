// Stand-in for RxTool (com.vondear:RxUI) WanderingCubes: animated loading drawable, two squares circling the bounds.
package com.vondear.rxui.view.progressing.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class WanderingCubes extends Drawable implements Animatable {

    private static final long CYCLE = 1800;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStartTime;
    private boolean mRunning;

    public WanderingCubes() {
        mPaint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        float cube = size / 4f;
        float travel = size - cube;
        float left = b.centerX() - size / 2f;
        float top = b.centerY() - size / 2f;
        float phase = mRunning ? ((SystemClock.uptimeMillis() - mStartTime) % CYCLE) / (float) CYCLE : 0f;
        for (int i = 0; i < 2; i++) {
            // The two squares only slide along the edges of the square area, half a lap apart.
            // SpinKit's wandering cubes also turn and shrink as they move; these do neither.
            float p = (phase + i * 0.5f) % 1f * 4f;
            int side = (int) p;
            float f = p - side;
            float x = side == 0 ? f : side == 1 ? 1f : side == 2 ? 1f - f : 0f;
            float y = side == 0 ? 0f : side == 1 ? f : side == 2 ? 1f : 1f - f;
            canvas.drawRect(left + x * travel, top + y * travel, left + x * travel + cube, top + y * travel + cube, mPaint);
        }
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
