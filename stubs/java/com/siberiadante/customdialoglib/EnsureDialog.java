// Stand-in for CustomDialog (com.siberiadante.customdialoglib): a title / sub-title dialog with two buttons.
package com.siberiadante.customdialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built by builder(). A button calls its listener and then closes the dialog; a button that was
 * never set stays hidden, and so does an unset sub-title.
 */
public class EnsureDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView subTitle;
    private TextView negative;
    private TextView positive;

    public EnsureDialog(Context context) {
        this.context = context;
    }

    public EnsureDialog builder() {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundedWhite(context));
        title = text(17, 0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(15 * dp, 20 * dp, 15 * dp, 8 * dp);
        subTitle = text(14, 0xFF666666);
        subTitle.setPadding(15 * dp, 0, 15 * dp, 12 * dp);
        subTitle.setVisibility(View.GONE);
        box.addView(title);
        box.addView(subTitle);
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        box.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp / 2));
        LinearLayout buttons = new LinearLayout(context);
        negative = text(16, 0xFF666666);
        positive = text(16, 0xFF037BFF);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        box.addView(buttons);
        dialog = dialog(context, box, Gravity.CENTER, 0.8f);
        return this;
    }

    static TextView textView(Context context, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    private TextView text(int sizeSp, int color) {
        return textView(context, sizeSp, color);
    }

    static GradientDrawable roundedWhite(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return background;
    }

    /** A dialog without title bar or window background, widthRatio of the screen wide. */
    static Dialog dialog(Context context, View content, int gravity, float widthRatio) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(gravity);
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    static void bind(final Dialog dialog, TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public EnsureDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public EnsureDialog setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
        this.subTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public EnsureDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(dialog, positive, text, listener);
        return this;
    }

    public EnsureDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(dialog, negative, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
