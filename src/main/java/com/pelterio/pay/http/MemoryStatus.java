package com.pelterio.pay.http;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on internal and external storage, in bytes (used before a download).
 */
public class MemoryStatus {

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableInternalMemorySize() {
        return available(Environment.getDataDirectory().getPath());
    }

    /**
     * -1 when no external storage is mounted.
     */
    public static long getAvailableExternalMemorySize() {
        if (!externalMemoryAvailable()) {
            return -1;
        }
        return available(Environment.getExternalStorageDirectory().getPath());
    }

    private static long available(String path) {
        StatFs stat = new StatFs(path);
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
