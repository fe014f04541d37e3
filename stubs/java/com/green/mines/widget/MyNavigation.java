// Stand-in for the MyNavigation bottom navigation bar (com.green.mines.widget).
package com.green.mines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are declared with addItem and laid out by initItem, equally wide, icon above text. The
 * current item shows its selected icon and blue text. A tap selects the item and calls the
 * listener, also for the item already selected; setCurrentItem only changes the look.
 */
public class MyNavigation extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF057DFF;
    private static final int COLOR_NORMAL = 0xFF999999;
    private final List<int[]> icons = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<ImageView> images = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private int currentItem;
    private OnNavigationListener onNavigationListener;

    public MyNavigation(Context context) {
        this(context, null);
    }

    public MyNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(int iconRes, int selectedIconRes, String text) {
        icons.add(new int[]{iconRes, selectedIconRes});
        texts.add(text);
    }

    public void initItem() {
        removeAllViews();
        images.clear();
        labels.clear();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < icons.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(getContext());
            TextView label = new TextView(getContext());
            label.setText(texts.get(i));
            label.setTextSize(11);
            label.setGravity(Gravity.CENTER);
            item.addView(image, new LayoutParams(24 * dp, 24 * dp));
            item.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (onNavigationListener != null) {
                        onNavigationListener.onClick(position);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            images.add(image);
            labels.add(label);
        }
        setCurrentItem(currentItem);
    }

    /** The icon view of the item whose normal icon is iconRes, or null. */
    public ImageView getImageView(int iconRes) {
        for (int i = 0; i < icons.size() && i < images.size(); i++) {
            if (icons.get(i)[0] == iconRes) {
                return images.get(i);
            }
        }
        return null;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        for (int i = 0; i < images.size(); i++) {
            boolean selected = i == currentItem;
            images.get(i).setImageResource(icons.get(i)[selected ? 1 : 0]);
            labels.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public OnNavigationListener getOnNavigationListener() {
        return onNavigationListener;
    }

    public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.onNavigationListener = onNavigationListener;
    }

    public interface OnNavigationListener {
        void onClick(int position);
    }
}
