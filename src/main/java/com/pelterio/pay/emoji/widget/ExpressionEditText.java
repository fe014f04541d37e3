/*
 * Adds face rendering and back-key callbacks to an AppCompatEditText. After text is inserted,
 * ExpressionTransformEngine re-scans the whole content and turns face tokens into images sized
 * from the current text size. On a back-key release before the IME handles it, the two optional
 * listeners run in a fixed order, and the event still goes on to the default handling.
 */
package com.pelterio.pay.emoji.widget;

import android.content.Context;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelterio.pay.emoji.core.ExpressionTransformEngine;

/**
 * Comment input that shows [face]..[_face] tokens as faces at the text size. The back key (which
 * also closes the keyboard) is reported to the BackListener and then as a keyboard hide.
 */
public class ExpressionEditText extends AppCompatEditText {

    public interface BackListener {
        void back(TextView textView);
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide();
    }

    /**
     * Both listeners may stay null, and each is then skipped.
     */
    private BackListener backListener;
    private OnKeyBoardHideListener onKeyBoardHideListener;

    public ExpressionEditText(Context context) {
        super(context);
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.onKeyBoardHideListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs only when characters were added, so pure deletions do not trigger a rescan. For
        // example, a 40 px text size gives 52 x 52 px faces.
        if (getText() != null && lengthAfter > 0) {
            int size = (int) (getTextSize() * 1.3f);
            ExpressionTransformEngine.transformExoression(getContext(), getText(), size, size, DynamicDrawableSpan.ALIGN_BOTTOM);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one press fires the callbacks once, not on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null) {
                backListener.back(this);
            }
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyHide();
            }
        }
        // The event is always passed on, so the default back handling still runs after the
        // callbacks.
        return super.onKeyPreIme(keyCode, event);
    }
}
