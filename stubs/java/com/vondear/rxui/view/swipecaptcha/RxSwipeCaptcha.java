// Stand-in for RxTool (com.vondear:RxUI) RxSwipeCaptcha: image with a gap and a sliding piece matched by offset.
package com.vondear.rxui.view.swipecaptcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class RxSwipeCaptcha extends ImageView {

    private final Random mRandom = new Random();
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final int mMatchDeviation;
    private OnCaptchaMatchCallback mOnCaptchaMatchCallback;
    private boolean mCreatePending;
    private Bitmap mPiece;
    private int mPieceSize;
    private int mTargetX;
    private int mTargetY;
    private int mSwipeValue;

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tolerance is a fixed 3dp, because attrs is passed on but never read. A match
        // deviation set in XML takes no effect in this stub, unlike the library, which reads it
        // from its attributes.
        mMatchDeviation = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        mMaskPaint.setColor(0x88000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        mOnCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    /** Cuts a new piece at a random spot of the current image (done at the next draw, once laid out). */
    public void createCaptcha() {
        mCreatePending = true;
        invalidate();
    }

    private void buildPiece() {
        int w = getWidth();
        int h = getHeight();
        mPieceSize = Math.min(w, h) / 4;
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(full));
        mTargetX = mPieceSize + mRandom.nextInt(Math.max(1, w - 2 * mPieceSize));
        mTargetY = mRandom.nextInt(Math.max(1, h - mPieceSize));
        // The piece is a plain square cut straight from the rendered image. The library cuts a
        // jigsaw-shaped piece with rounded bumps.
        mPiece = Bitmap.createBitmap(full, mTargetX, mTargetY, mPieceSize, mPieceSize);
        mSwipeValue = 0;
        mCreatePending = false;
    }

    /** Largest offset the piece can be moved to. */
    public int getMaxSwipeValue() {
        return getWidth() - mPieceSize;
    }

    public void setCurrentSwipeValue(int value) {
        mSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** Reports success when the piece lies within 3dp of its gap, failure otherwise. */
    public void matchCaptcha() {
        if (mOnCaptchaMatchCallback == null) {
            return;
        }
        if (mPiece != null && Math.abs(mSwipeValue - mTargetX) < mMatchDeviation) {
            mOnCaptchaMatchCallback.matchSuccess(this);
        } else {
            mOnCaptchaMatchCallback.matchFailed(this);
        }
    }

    /** Moves the piece back to the start. */
    public void resetCaptcha() {
        mSwipeValue = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCreatePending && getWidth() > 0 && getHeight() > 0 && getDrawable() != null) {
            buildPiece();
        }
        super.onDraw(canvas);
        if (mPiece != null) {
            canvas.drawRect(mTargetX, mTargetY, mTargetX + mPieceSize, mTargetY + mPieceSize, mMaskPaint);
            canvas.drawBitmap(mPiece, mSwipeValue, mTargetY, null);
            canvas.drawRect(mSwipeValue, mTargetY, mSwipeValue + mPieceSize, mTargetY + mPieceSize, mBorderPaint);
        }
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha);

        void matchFailed(RxSwipeCaptcha rxSwipeCaptcha);
    }
}
