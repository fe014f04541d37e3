// Stand-in for the EZVIZ live player: plays nothing; starting a stream posts the SDK's play-failed message (103) to the handler.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private Handler handler;

    EZPlayer() {
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void startRealPlay() {
        if (handler != null) {
            ErrorInfo info = new ErrorInfo();
            info.errorCode = -1;
            info.moduleCode = "";
            info.description = "video service is not available here";
            info.sulution = "";
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, info).sendToTarget();
        }
    }

    public void stopRealPlay() {
    }

    public void release() {
        handler = null;
    }
}
