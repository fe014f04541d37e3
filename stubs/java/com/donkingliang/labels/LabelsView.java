// Stand-in for LabelsView (com.donkingliang.labels): wrapping rows of selectable text labels.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Labels flow left to right and wrap. Exactly one label can be selected: a tap selects it and
 * deselects the other (a tap on the selected label changes nothing). Every change of a label's
 * state, also through setSelects, is reported to the listener.
 */
public class LabelsView extends ViewGroup {
    private final int gap;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 10dp, and the attrs are passed only to super. The library reads its
        // word and line margins, text size and colours from these layout attributes.
        gap = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(14);
            label.setPadding(12 * dp, 5 * dp, 12 * dp, 5 * dp);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always selects the label, and a second tap on the same label never
                    // deselects it. The library's other select types, such as none or multiple,
                    // are not offered here.
                    if (!label.isSelected()) {
                        select(indexOfChild(label));
                    }
                }
            });
            style(label);
            addView(label);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setSelects(int... positions) {
        if (positions.length > 0) {
            select(positions[0]);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i != position) {
                setLabelSelect(i, false);
            }
        }
        if (position >= 0 && position < getChildCount()) {
            setLabelSelect(position, true);
        }
    }

    private void setLabelSelect(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() != selected) {
            label.setSelected(selected);
            style(label);
            if (listener != null) {
                listener.onLabelSelectChange(label, label.getText().toString(), selected, position);
            }
        }
    }

    private void style(TextView label) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(gap);
        // The colours here are fixed. The library takes the label background and text colour from
        // attributes or setters.
        background.setColor(label.isSelected() ? 0xFF057DFF : 0xFFF2F2F2);
        label.setBackground(background);
        label.setTextColor(label.isSelected() ? 0xFFFFFFFF : 0xFF333333);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
