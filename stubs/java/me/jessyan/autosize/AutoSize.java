// Stand-in for AndroidAutoSize (me.jessyan.autosize): library initialisation.
package me.jessyan.autosize;

import android.content.Context;

/**
 * The screen size is read from the system display when first needed, so nothing has to be set
 * up here; the app adapts its resources itself through AutoSizeCompat.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance();
    }
}
