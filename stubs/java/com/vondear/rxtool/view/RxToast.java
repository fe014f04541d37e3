// Stand-in for RxTool (com.vondear:RxKit) RxToast: plain android Toasts on the RxTool context.
package com.vondear.rxtool.view;

import android.content.Context;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    public static void info(String message) {
        info(RxTool.getContext(), message);
    }

    public static void info(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Plain Toast as info here, unlike RxTool's coloured, icon-styled success and error toasts.
     */
    public static void success(String message) {
        info(message);
    }

    public static void error(String message) {
        info(message);
    }

    public static void showToast(String message) {
        info(message);
    }
}
