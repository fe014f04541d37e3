/*
 * Methods that a WebView exposes to page JavaScript through @JavascriptInterface. Page scripts can
 * read the stored location, token and theme, show a toast, close the current activity or open a
 * map. These methods act on app-wide values in AppConstant and on whichever activity
 * RxActivityTool reports as current.
 */
package com.pelterio.pay.base;

import android.webkit.JavascriptInterface;

import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.util.MyUtilJava;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJs {
    @JavascriptInterface
    public String getLocation() {
        // Builds a two-key JSON string with Gson; for example, a fix at 31.2, 121.5 yields
        // latitude 31.2 and longitude 121.5.
        Map map = new HashMap();
        map.put("latitude", AppConstant.BD_LOCATION.getLatitude());
        map.put("longitude", AppConstant.BD_LOCATION.getLongitude());
        return GsonBinder.toJsonStr(map);
    }

    /**
     * token
     */
    @JavascriptInterface
    public String getToken() {
        return AppConstant.Token;
    }

    /**
     * 提示信息
     */
    @JavascriptInterface
    public void showInfo(String msg) {
        RxToast.info(msg);
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void finish() {
        // Interface methods are called on the WebView's JavaScript thread, not the UI thread; this
        // one finishes whichever activity RxActivityTool reports as current.
        RxActivityTool.currentActivity().finish();
    }

    @JavascriptInterface
    public void setUpMap(String data) {
        // Each missing key stays an empty string, so the map still opens with partial data. Only
        // input that is not valid JSON is caught and printed, and then no map is opened.
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            String factory_name = "";
            String factory_lat = "";
            String factory_lot = "";
            if (json.has("factory_name")) {
                factory_name = json.getString("factory_name");
            }
            if (json.has("factory_lat")) {
                factory_lat = json.getString("factory_lat");
            }
            if (json.has("factory_lot")) {
                factory_lot = json.getString("factory_lot");
            }
            MyUtilJava.setUpMapByMine(RxActivityTool.currentActivity(), factory_name, factory_lat, factory_lot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主题样式
     */
    @JavascriptInterface
    public String getTheme() {
        // Fixed value, so pages always receive light.
        return "light";
    }

}
