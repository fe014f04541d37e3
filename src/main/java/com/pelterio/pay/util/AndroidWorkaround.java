/*
 * Sizes a view to the bottom edge of the window's visible frame, recomputed on every global layout
 * pass, and separately reports whether an on-screen navigation bar exists from a system resource
 * that a system property may override.
 */
package com.pelterio.pay.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * Keeps a content view above a software navigation bar (and the keyboard): its height follows the
 * visible window frame.
 */
public class AndroidWorkaround {

    private final View content;
    private final ViewGroup.LayoutParams params;
    private int lastHeight;

    /**
     * The new instance is kept alive only by the listener it registers; nothing removes that
     * listener.
     */
    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        this.content = content;
        this.params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // r.bottom is the frame's bottom edge, not its height, so the view reaches down to where
        // the bar or keyboard begins.
        int height = r.bottom;
        // requestLayout causes another global layout, so without this check each pass would
        // trigger the next.
        if (height != lastHeight && params != null) {
            params.height = height;
            content.requestLayout();
            lastHeight = height;
        }
    }

    /**
     * Whether the device shows an on-screen navigation bar (system config, overridden by the
     * qemu.hw.mainkeys property).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasBar = false;
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasBar = res.getBoolean(id);
        }
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            String mainKeys = (String) get.invoke(props, "qemu.hw.mainkeys");
            // "1" forces no bar and "0" forces one; any other value or a failed lookup keeps the
            // resource result.
            if ("1".equals(mainKeys)) {
                hasBar = false;
            } else if ("0".equals(mainKeys)) {
                hasBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasBar;
    }
}
