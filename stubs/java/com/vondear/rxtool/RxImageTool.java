// Stand-in for RxTool (com.vondear:RxKit) RxImageTool: bitmap decode/save and dp conversion.
package com.vondear.rxtool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RxImageTool {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dipValue) {
        return dp2px(dipValue);
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(RxTool.getContext().getResources(), resId);
    }

    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /** Writes src to filePath (parent folders created); false when nothing could be written. */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || !RxFileTool.createFileByDeleteOldFile(filePath)) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(filePath);
            return src.compress(format, 100, os);
        } catch (IOException e) {
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
