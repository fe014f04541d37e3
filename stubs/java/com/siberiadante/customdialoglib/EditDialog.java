// Stand-in for CustomDialog (com.siberiadante.customdialoglib): a dialog with a title, a text field and two buttons.
package com.siberiadante.customdialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built by builder(). getMsg returns what was typed. A button calls its listener and then closes
 * the dialog; a button that was never set stays hidden.
 */
public class EditDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private EditText input;
    private TextView negative;
    private TextView positive;

    public EditDialog(Context context) {
        this.context = context;
    }

    public EditDialog builder() {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(EnsureDialog.roundedWhite(context));
        title = EnsureDialog.textView(context, 17, 0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(15 * dp, 20 * dp, 15 * dp, 10 * dp);
        input = new EditText(context);
        input.setTextSize(15);
        input.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(15 * dp, 0, 15 * dp, 10 * dp);
        LinearLayout buttons = new LinearLayout(context);
        negative = EnsureDialog.textView(context, 16, 0xFF666666);
        positive = EnsureDialog.textView(context, 16, 0xFF037BFF);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        box.addView(title);
        box.addView(input, inputParams);
        box.addView(buttons);
        dialog = EnsureDialog.dialog(context, box, Gravity.CENTER, 0.8f);
        return this;
    }

    public EditDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public String getMsg() {
        return input.getText().toString();
    }

    public EditDialog setPositiveButton(String text, View.OnClickListener listener) {
        EnsureDialog.bind(dialog, positive, text, listener);
        return this;
    }

    public EditDialog setNegativeButton(String text, View.OnClickListener listener) {
        EnsureDialog.bind(dialog, negative, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
