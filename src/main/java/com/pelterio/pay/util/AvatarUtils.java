package com.pelterio.pay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Group avatar: up to nine pictures tiled on a light grey square (one fills it, two to four in a
 * 2x2 grid, five to nine in a 3x3 grid). An item is a Bitmap or a String: a local image path, or
 * else a name whose first character is drawn on a tile.
 */
public class AvatarUtils {

    private static final int GAP = 4;

    public static Bitmap getAvatar(List<Object> items, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDEE0"));
        int count = Math.min(items.size(), 9);
        if (count == 0) {
            return result;
        }
        int cols = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + cols - 1) / cols;
        float cellW = (width - GAP * (cols + 1f)) / cols;
        float cellH = (height - GAP * (cols + 1f)) / cols;
        float top = (height - rows * cellH - (rows - 1) * GAP) / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // a short first row is centred, as in chat group avatars
        int firstRow = count - (rows - 1) * cols;
        for (int i = 0; i < count; i++) {
            int row = i < firstRow ? 0 : 1 + (i - firstRow) / cols;
            int col = i < firstRow ? i : (i - firstRow) % cols;
            int inRow = i < firstRow ? firstRow : cols;
            float left = (width - inRow * cellW - (inRow - 1) * GAP) / 2f + col * (cellW + GAP);
            RectF cell = new RectF(left, top + row * (cellH + GAP), left + cellW, top + row * (cellH + GAP) + cellH);
            drawItem(canvas, items.get(i), cell, paint);
        }
        return result;
    }

    private static void drawItem(Canvas canvas, Object item, RectF cell, Paint paint) {
        Bitmap bitmap = null;
        if (item instanceof Bitmap) {
            bitmap = (Bitmap) item;
        } else if (item != null) {
            bitmap = BitmapFactory.decodeFile(item.toString());
        }
        if (bitmap != null) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - side) / 2;
            int y = (bitmap.getHeight() - side) / 2;
            canvas.drawBitmap(bitmap, new Rect(x, y, x + side, y + side), cell, paint);
            return;
        }
        paint.setColor(Color.parseColor("#108EE9"));
        canvas.drawRect(cell, paint);
        String text = item == null || item.toString().isEmpty() ? "" : item.toString().substring(0, 1);
        paint.setColor(Color.WHITE);
        paint.setTextSize(cell.height() / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, cell.centerX(), cell.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
