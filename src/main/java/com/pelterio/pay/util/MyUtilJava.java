package com.pelterio.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.Base64;
import android.widget.TextView;

import com.pelterio.pay.base.MyUtil;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static helpers for Java and Kotlin callers; the shared ones forward to base.MyUtil.
 */
public class MyUtilJava {

    private static final int CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when the click may go ahead, i.e. at least one second after the last accepted one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Whether the WeChat client (com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * JPEG (quality 100), Base64 without line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void callPhone(Context context, String phone) {
        MyUtil.INSTANCE.callPhone(context, phone == null ? "" : phone);
    }

    public static void countDown(TextView textView, long waitTime, long interval, String hint) {
        MyUtil.INSTANCE.countDown(textView, waitTime, interval, hint);
    }

    /**
     * Splits an amount into {number, unit}: below 10 000 "元" with two decimals, below 100 000 000
     * "万元", else "亿元". For example "123456.7" gives {"12.35", "万元"}. Unparsable input is
     * returned as is with "元".
     */
    public static String[] formatMoney(String money) {
        BigDecimal value;
        try {
            value = new BigDecimal(money.trim());
        } catch (Exception e) {
            return new String[]{money == null ? "" : money, "元"};
        }
        BigDecimal abs = value.abs();
        if (abs.compareTo(new BigDecimal("100000000")) >= 0) {
            return new String[]{value.divide(new BigDecimal("100000000"), 2, RoundingMode.HALF_UP).toPlainString(), "亿元"};
        }
        if (abs.compareTo(new BigDecimal("10000")) >= 0) {
            return new String[]{value.divide(new BigDecimal("10000"), 2, RoundingMode.HALF_UP).toPlainString(), "万元"};
        }
        return new String[]{value.setScale(2, RoundingMode.HALF_UP).toPlainString(), "元"};
    }

    public static Spanned getMoreStyleText(String[] strings, String[] colors) {
        return MyUtil.INSTANCE.getMoreStyleText(strings, colors);
    }

    /**
     * Keeps the first 3 and last 4 digits of an 11-digit number: 13812345678 gives 138****5678.
     * Other lengths are returned unchanged.
     */
    public static String hideMobilePhone4(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isLightColor(int color) {
        return MyUtil.INSTANCE.isLightColor(color);
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double keepPrecision(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static void setUpMapByMine(Context context, String name, String lat, String lon) {
        MyUtil.INSTANCE.setUpMapByMine(context, name == null ? "" : name, lat == null ? "" : lat, lon == null ? "" : lon);
    }

    /**
     * Starts clazz and finishes context when it is an Activity.
     */
    public static void startActivityAndFinish(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
