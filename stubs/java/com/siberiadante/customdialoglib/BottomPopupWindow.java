// Stand-in for CustomDialog (com.siberiadante.customdialoglib): a bottom action sheet.
package com.siberiadante.customdialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built by builder(). Items are listed in the order added under an optional title, with a cancel
 * row below. Tapping an item closes the sheet and calls its listener with the item's 1-based
 * index.
 */
public class BottomPopupWindow {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private LinearLayout items;
    private int count;

    public BottomPopupWindow(Context context) {
        this.context = context;
    }

    public BottomPopupWindow builder() {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(8 * dp, 0, 8 * dp, 8 * dp);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackground(EnsureDialog.roundedWhite(context));
        title = EnsureDialog.textView(context, 13, 0xFF8F8F8F);
        title.setPadding(0, 12 * dp, 0, 12 * dp);
        title.setVisibility(View.GONE);
        items.addView(title);
        TextView cancel = EnsureDialog.textView(context, 18, 0xFF037BFF);
        cancel.setText("取消");
        cancel.setBackground(EnsureDialog.roundedWhite(context));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 45 * dp);
        cancelParams.topMargin = 8 * dp;
        sheet.addView(items);
        sheet.addView(cancel, cancelParams);
        dialog = EnsureDialog.dialog(context, sheet, Gravity.BOTTOM, 1f);
        return this;
    }

    public BottomPopupWindow setTitle(String title) {
        this.title.setText(title);
        this.title.setVisibility(View.VISIBLE);
        return this;
    }

    public BottomPopupWindow setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BottomPopupWindow setCanceled(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomPopupWindow addSheetItem(String strItem, int color, final OnSheetItemClickListener listener) {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        if (count > 0) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            items.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, dp / 2));
        }
        final int index = ++count;
        TextView item = EnsureDialog.textView(context, 18, color);
        item.setText(strItem);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        items.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, 45 * dp);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
