// Stand-in for RxTool (com.vondear:RxKit) RxFileTool: external storage path and file creation.
package com.vondear.rxtool;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class RxFileTool {

    /** External storage root with a trailing separator. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }

    /** Creates the file if it does not exist yet (its folder must exist). */
    public static void initFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Deletes any old file at the path and creates an empty one, with its folders. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null || (file.exists() && !file.delete())) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
