// Stand-in for AndroidAutoSize (me.jessyan.autosize): screen size and adaptation settings.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Screen width in pixels, from the system display metrics (unaffected by adapted densities). */
    public int getScreenWidth() {
        return system().widthPixels;
    }

    public int getScreenHeight() {
        return system().heightPixels;
    }

    static DisplayMetrics system() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** When true, text keeps scaling with the density alone and ignores the user's font size. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    /** Callers name the side in each AutoSizeCompat call, so the default side is not kept. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        return this;
    }
}
