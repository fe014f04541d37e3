package com.pelterio.pay.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Android P+ WebView start-up fix: a webview_data.lock left locked by a dead process makes the
 * next WebView crash, so a lock that cannot be taken is replaced by a fresh file.
 */
public class WebViewUtil {

    public static void handleWebViewDir(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String dataDir = context.getDataDir().getAbsolutePath();
        for (String dir : new String[]{"/app_webview", "/app_hws_webview"}) {
            File lock = new File(dataDir + dir + "/webview_data.lock");
            if (lock.exists()) {
                recreateIfLocked(lock);
            }
        }
    }

    private static void recreateIfLocked(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.release();
                return;
            }
        } catch (Exception e) {
            Log.w("WebViewUtil", "lock check failed", e);
            return;
        }
        if (file.delete()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                Log.w("WebViewUtil", "recreate failed", e);
            }
        }
    }
}
