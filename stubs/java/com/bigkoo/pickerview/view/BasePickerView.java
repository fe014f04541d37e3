// Stand-in for Android-PickerView (com.bigkoo.pickerview): the dialog shell shared by the pickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A title bar (cancel, title, confirm) above a row of wheels, shown in a Dialog: at the bottom of
 * the screen by default, centred in dialog mode. Only dialog mode exposes the Dialog through
 * getDialog. Confirm reports the selection and closes; cancel calls the cancel listener and
 * closes.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheelRow;
    private final PickerOptions options;
    private final LinearLayout container;
    private final Dialog dialog;

    protected BasePickerView(final PickerOptions options) {
        this.options = options;
        context = options.context;
        int dp = (int) context.getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消", 0xFF057DFF, 15 * dp);
        TextView title = barText(options.textContentTitle, options.textColorTitle, 0);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", 0xFF057DFF, 15 * dp);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setPadding(10 * dp, 0, 10 * dp, 0);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, 44 * dp);
        container.addView(wheelRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (options.isDialog) {
            params.leftMargin = 30 * dp;
            params.rightMargin = 30 * dp;
        }
        root.addView(container, params);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /** Adds a wheel to the row, with its unit label after it when label is not null. */
    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView unit = new TextView(context);
            unit.setText(label);
            unit.setTextColor(0xFF333333);
            wheelRow.addView(unit);
        }
        return wheel;
    }

    /** Reports the current selection; v is the confirm button. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The picker's Dialog in dialog mode (isDialog(true)), otherwise null. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The panel holding the title bar and the wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
