// Stand-in for AndroidAutoSize (me.jessyan.autosize): rewrites a Resources' density for a design size.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * Sets the density so that sizeInDp dp span the screen width (isBaseOnWidth) or height.
     * For example a 1080 px wide screen with sizeInDp 375 gets density 2.88.
     */
    @SuppressWarnings("deprecation")
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = AutoSizeConfig.system();
        float density = (isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight()) / sizeInDp;
        float scaledDensity = config.excludeFontScale ? density : density * system.scaledDensity / system.density;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
