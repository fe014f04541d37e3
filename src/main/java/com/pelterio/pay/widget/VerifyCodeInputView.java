/*
 * VerifyCodeView that adds one FinishListener. When the base view reports a complete code, the
 * base onComplete runs first and tells any InputCompleteListener. The finished code string then
 * goes to the FinishListener.
 */
package com.pelterio.pay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-box code input of the payment dialogs: reports the finished code to its FinishListener.
 */
public class VerifyCodeInputView extends VerifyCodeView {

    public interface FinishListener {
        void finish(String code);
    }

    private FinishListener finishListener;

    public VerifyCodeInputView(Context context) {
        super(context);
    }

    public VerifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected void onComplete(String code) {
        // Keeping the super call keeps InputCompleteListener working alongside the FinishListener.
        super.onComplete(code);
        if (finishListener != null) {
            finishListener.finish(code);
        }
    }
}
