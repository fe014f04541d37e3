/*
 * EditText limited to six numeric characters that hides its own background and caret. It draws the
 * code itself as six rounded square boxes, with one character centred in each. A TextWatcher
 * compares the length before and after each edit. Reaching six characters is reported through
 * onComplete, and dropping below six through InputCompleteListener.invalidContent. The selection
 * is forced to the end of the text, so input and deletion always act on the last box. While the
 * view has focus, the box after the last typed character is outlined in blue.
 */
package com.pelterio.pay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit code input drawn as six boxes (the current box is highlighted). inputComplete() runs
 * when the sixth digit is typed, invalidContent() whenever a digit is removed from a full code.
 */
public class VerifyCodeView extends AppCompatEditText {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    protected static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setGravity(Gravity.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter cuts any extra typed or pasted characters, so the length never exceeds
        // LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            // Length before the current edit, stored in beforeTextChanged and read in
            // afterTextChanged.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only on the step into six characters. Typing the sixth digit goes from 5
                // to 6 and completes. An edit that starts and ends at 6 does not fire again.
                if (s.length() == LENGTH && before < LENGTH) {
                    onComplete(s.toString());
                } else if (s.length() < LENGTH && before == LENGTH && inputCompleteListener != null) {
                    // Going from 6 to any shorter length, such as one delete to 5 or clearing to
                    // 0, reports invalid content once.
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    /** Called with the full code; the base view tells its InputCompleteListener. */
    protected void onComplete(String code) {
        if (inputCompleteListener != null) {
            inputCompleteListener.inputComplete();
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getEditContent() {
        // Null text becomes an empty string, so drawing code and callers need no null check.
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // the caret always stays at the end
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls this method again with the end position, which then reaches
            // super. Returning here skips super for the rejected position.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // The box side is the smaller of two values. The first is each box's share of the inner
        // width after five 8 dp gaps. The second is the inner height minus the stroke width.
        // Example at density 3: an inner width of 600 px less 120 px of gaps gives 480 / 6 = 80,
        // so the boxes are 80 px if the height allows.
        float side = Math.min((getWidth() - getPaddingLeft() - getPaddingRight() - gap * (LENGTH - 1)) / LENGTH,
                getHeight() - getPaddingTop() - getPaddingBottom() - boxPaint.getStrokeWidth());
        // Centres the row of boxes across the full view width without regard to padding, and
        // centres the boxes vertically.
        float left = (getWidth() - side * LENGTH - gap * (LENGTH - 1)) / 2;
        float top = (getHeight() - side) / 2;
        String code = getEditContent();
        // Text height is set to half the box side.
        textPaint.setTextSize(side / 2);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < LENGTH; i++) {
            box.set(left + i * (side + gap), top, left + i * (side + gap) + side, top + side);
            // The highlighted index equals the typed length, which is the next box to fill. With
            // all six digits typed, no box is highlighted.
            boxPaint.setColor(i == code.length() && isFocused() ? Color.parseColor("#108EE9") : Color.parseColor("#DDDDDD"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < code.length()) {
                // Subtracting the mean of ascent and descent puts the glyph's vertical middle on
                // the box centre.
                canvas.drawText(code.substring(i, i + 1), box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
