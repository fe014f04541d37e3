/*
 * Dialog that inflates any given layout with the dialog_style theme and sends clicks on the listed
 * view ids to one item listener. The listener also receives the dialog itself, so it can dismiss
 * it. The constructor sets the cancel behaviour and window gravity and stretches the window to
 * full width. It applies a window animation only when animStyle is non-zero.
 */
package com.pelterio.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelterio.pay.R;

/**
 * Dialog built from any layout: clicks on the views listed in clickIds go to the item listener.
 * gravity places the window (Gravity.BOTTOM gives a full-width bottom sheet); animStyle 0 keeps the
 * default window animation.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(ShareDialog dialog, View view);
    }

    private OnCustomDialogItemClickListener listener;

    public ShareDialog(Context context, int layoutResId, int[] clickIds, int animStyle,
                       boolean isCancelable, boolean isCanceledOnTouchOutside, int gravity) {
        super(context, R.style.dialog_style);
        View view = View.inflate(context, layoutResId, null);
        setContentView(view);
        // Ids not found in the layout are skipped, so one id list can serve several layouts.
        for (int id : clickIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(this);
            }
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width is applied for every gravity, not only for BOTTOM.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
        }
    }

    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.OnCustomDialogItemClick(this, v);
        }
    }
}
