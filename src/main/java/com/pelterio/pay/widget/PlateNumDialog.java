/*
 * Abstract helper that builds, but does not show, a full-width Dialog at the bottom of the screen,
 * holding a plate text view and a key grid. One StringBuilder holds the plate for the helper's
 * whole life. The initial setup, every key tap and every delete run the same refresh Runnable.
 * refresh redraws the text and switches the grid between the province keys (8 columns) when the
 * plate is empty and the letter and digit keys (10 columns) otherwise. Subclasses get the result
 * through onDone, which receives a copy, or hear of cancelling through onCancle; either is called
 * after the dialog is dismissed.
 */
package com.pelterio.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pelterio.pay.R;
import com.vondear.rxtool.view.RxToast;

/**
 * Plate-number keyboard at the bottom of the screen: the first character comes from the province
 * keys, the rest from letters and digits (7 characters, 8 for new-energy plates). Done hands the
 * plate to onDone (at least 7 characters); cancel calls onCancle. Use: new PlateNumDialog(ctx, plate)
 * { ... }.builder().show().
 */
public abstract class PlateNumDialog {

    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    private static final String[] CHARS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "Z", "X", "C", "V", "B", "N", "M", "学", "挂", "警"};
    /**
     * Hard cap on plate length, applied both to key input and to the starting value.
     */
    private static final int MAX_LENGTH = 8;

    private final Context context;
    /**
     * Shared by all handlers and kept between builder() calls, so a second dialog from the same
     * helper starts with the same text.
     */
    private final StringBuilder plate = new StringBuilder();

    public PlateNumDialog(Context context, String plate) {
        this.context = context;
        if (plate != null) {
            // The starting plate is trimmed, and anything longer is cut to its first MAX_LENGTH
            // characters, so a 10-character value keeps 8.
            this.plate.append(plate.trim().length() > MAX_LENGTH ? plate.trim().substring(0, MAX_LENGTH) : plate.trim());
        }
    }

    public abstract void onDone(StringBuilder plateStr);

    public abstract void onCancle();

    public Dialog builder() {
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        View view = View.inflate(context, R.layout.dialog_plate_num, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        final TextView plateTv = view.findViewById(R.id.plateTv);
        final GridView keyGv = view.findViewById(R.id.keyGv);
        final KeyAdapter adapter = new KeyAdapter();
        keyGv.setAdapter(adapter);
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                plateTv.setText(plate);
                // The key set follows the plate length, so deleting back to empty brings the
                // province keys back.
                adapter.keys = plate.length() == 0 ? PROVINCES : CHARS;
                keyGv.setNumColumns(plate.length() == 0 ? 8 : 10);
                adapter.notifyDataSetChanged();
            }
        };
        refresh.run();
        keyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Taps after the eighth character are ignored without any message.
                if (plate.length() < MAX_LENGTH) {
                    // position indexes the key set shown at tap time, which refresh keeps in step
                    // with the adapter.
                    plate.append(adapter.keys[position]);
                    refresh.run();
                }
            }
        });
        view.findViewById(R.id.delIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plate.length() > 0) {
                    // Removes only the last character. On an empty plate the delete key does
                    // nothing.
                    plate.deleteCharAt(plate.length() - 1);
                    refresh.run();
                }
            }
        });
        view.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // onCancle runs after the dialog is dismissed.
                onCancle();
            }
        });
        view.findViewById(R.id.doneTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 7 characters shows a toast and keeps the dialog open. Only 7 or 8
                // characters pass.
                if (plate.length() < 7) {
                    RxToast.info("请输入正确的车牌号");
                    return;
                }
                dialog.dismiss();
                // A new StringBuilder is passed, so edits by the receiver leave the dialog's
                // buffer unchanged.
                onDone(new StringBuilder(plate));
            }
        });
        return dialog;
    }

    private class KeyAdapter extends BaseAdapter {
        /**
         * Replaced by refresh. getCount and getView read it on every call, so notifyDataSetChanged
         * shows the new set.
         */
        String[] keys = PROVINCES;

        @Override
        public int getCount() {
            return keys.length;
        }

        @Override
        public Object getItem(int position) {
            return keys[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused and only given new text. Padding, colours and size are
            // set only on a freshly created key.
            TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            if (convertView == null) {
                // 12 dp of vertical padding, for example 36 px at density 3.
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                key.setPadding(0, pad, 0, pad);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(16);
                key.setTextColor(Color.parseColor("#333333"));
                key.setBackgroundColor(Color.WHITE);
            }
            key.setText(keys[position]);
            return key;
        }
    }
}
