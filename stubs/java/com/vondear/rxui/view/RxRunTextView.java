// Stand-in for RxTool (com.vondear:RxUI) RxRunTextView: single-line TextView that marquees without focus.
package com.vondear.rxui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RxRunTextView extends TextView {

    public RxRunTextView(Context context) {
        this(context, null);
    }

    public RxRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
