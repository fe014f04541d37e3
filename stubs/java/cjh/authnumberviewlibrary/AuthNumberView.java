// Stand-in for AuthNumberView (cjh.authnumberviewlibrary): a six-box verification code input.
package cjh.authnumberviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes show the digits typed into a transparent field laid over them. Once all six are
 * typed the CodeFinishListener gets the code.
 */
public class AuthNumberView extends FrameLayout {
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private CodeFinishListener listener;

    public AuthNumberView(Context context) {
        this(context, null);
    }

    public AuthNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF333333);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, dp), 0xFFCCCCCC);
            frame.setCornerRadius(4 * dp);
            box.setBackground(frame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 45 * dp, 1);
            params.setMargins(4 * dp, 0, 4 * dp, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (s.length() == LENGTH && listener != null) {
                    listener.addCodeFinishListener(s.toString());
                }
            }
        });
        addView(input, LayoutParams.MATCH_PARENT, 45 * dp);
    }

    public void addCodeFinishListene(CodeFinishListener listener) {
        this.listener = listener;
    }

    public interface CodeFinishListener {
        void addCodeFinishListener(String code);
    }
}
