// Stand-in for JiGuang JShare's JShareInterface: no share or WeChat sign-in service here; calls report that through the app's listeners.
package cn.jiguang.share.android.api;

import android.content.Context;

public final class JShareInterface {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NOT_AVAILABLE = -1;

    private JShareInterface() {
    }

    public static void init(Context context, PlatformConfig config) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isSupportAuthorize(String platformName) {
        return false;
    }

    /**
     * In this stub it always returns false, unlike JShare, which reports whether the platform's
     * client app is installed. init and setDebugMode also do nothing here.
     */
    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(), ACTION_SHARE, ERROR_NOT_AVAILABLE, notAvailable(platformName));
        }
    }

    public static void authorize(String platformName, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(), ACTION_AUTHORIZING, ERROR_NOT_AVAILABLE, notAvailable(platformName));
        }
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(), ACTION_USER_INFO, ERROR_NOT_AVAILABLE, notAvailable(platformName));
        }
    }

    private static Throwable notAvailable(String platformName) {
        return new UnsupportedOperationException(platformName + " share/sign-in is not available here");
    }
}
