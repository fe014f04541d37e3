// Stand-in for NetEase Yidun QuickLogin's LoginUiHelper (custom view click callback).
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
