// Stand-in for NetEase Yidun QuickLogin's LoginListener (login tapped before the privacy box is ticked).
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public abstract class LoginListener {
    public abstract boolean onDisagreePrivacy(TextView privacyTv, Button btnLogin);
}
