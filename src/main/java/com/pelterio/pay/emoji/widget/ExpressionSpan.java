/*
 * Draws one drawable resource at a fixed size in place of text. The drawable is loaded lazily on
 * the first getDrawable call and kept for later draws.
 */
package com.pelterio.pay.emoji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

/**
 * A face drawn in place of its [face]name[_face] token, scaled to width x height; align is a
 * DynamicDrawableSpan alignment.
 */
public class ExpressionSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int drawableId;
    private final int width;
    private final int height;
    private Drawable drawable;

    public ExpressionSpan(Context context, int drawableId, int width, int height, int align) {
        super(align);
        // Holds the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.drawableId = drawableId;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable() {
        // If the resource cannot be loaded, null is returned and the load is retried on the next
        // call.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, drawableId);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
            }
        }
        return drawable;
    }
}
