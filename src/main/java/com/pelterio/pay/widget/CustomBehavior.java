package com.pelterio.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout behaviour whose running fling can be stopped (set with app:layout_behavior).
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Aborts the fling scroller of the header behaviour (a private field, reached by reflection).
     */
    public void stopFling() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (String name : new String[]{"scroller", "mScroller"}) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    Object scroller = field.get(this);
                    if (scroller instanceof OverScroller) {
                        ((OverScroller) scroller).abortAnimation();
                    }
                    return;
                } catch (NoSuchFieldException ignored) {
                    // try the next name / superclass
                } catch (IllegalAccessException e) {
                    return;
                }
            }
        }
    }
}
