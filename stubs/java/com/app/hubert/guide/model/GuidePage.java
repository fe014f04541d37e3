// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): one page of a guide.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimmed layer with clear holes over the highlighted views and the page layout on top. A tap
 * anywhere (when everywhere-cancelable, the default) or on one of the given view ids moves to the
 * next page, and past the last page removes the guide.
 */
public class GuidePage {
    private static final int BACKGROUND = 0xB2000000;
    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToNextIds = new int[0];
    private OnLayoutInflatedListener onLayoutInflatedListener;
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... id) {
        layoutResId = resId;
        clickToNextIds = id;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    /** Builds this page's layer for the controller; next runs when the page is tapped away. */
    public View createView(ViewGroup parent, Controller controller, final Runnable next) {
        Context context = parent.getContext();
        FrameLayout layer = new FrameLayout(context) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final int[] origin = new int[2];
            private final int[] spot = new int[2];

            {
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(BACKGROUND);
                getLocationInWindow(origin);
                for (View view : highLights) {
                    view.getLocationInWindow(spot);
                    float left = spot[0] - origin[0];
                    float top = spot[1] - origin[1];
                    canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clear);
                }
            }
        };
        View.OnClickListener toNext = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.run();
            }
        };
        layer.setClickable(true);
        if (everywhereCancelable) {
            layer.setOnClickListener(toNext);
        }
        if (layoutResId != 0) {
            View content = LayoutInflater.from(context).inflate(layoutResId, layer, false);
            layer.addView(content);
            for (int id : clickToNextIds) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(toNext);
                }
            }
            if (onLayoutInflatedListener != null) {
                onLayoutInflatedListener.onLayoutInflated(content, controller);
            }
        }
        return layer;
    }
}
