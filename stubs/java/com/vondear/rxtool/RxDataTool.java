// Stand-in for RxTool (com.vondear:RxKit) RxDataTool: emptiness checks, number parsing, rounding and masking.
package com.vondear.rxtool;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

public class RxDataTool {

    /** True for null, "" or "null". */
    private static boolean isNullString(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /** True for null and for an empty CharSequence, array, Collection or Map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /** 0 when the text is empty or not a number. */
    public static int stringToInt(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0 when the text is empty or not a number. */
    public static double stringToDouble(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Optional sign followed by digits only (the empty text counts). */
    public static boolean isInteger(String str) {
        return str != null && str.matches("^[-+]?\\d*$");
    }

    /** Half-up rounding to digit places, e.g. (47.005, 2) gives "47.01". */
    public static String getRoundUp(BigDecimal value, int digit) {
        return value.setScale(digit, RoundingMode.HALF_UP).toString();
    }

    public static String getRoundUp(double value, int digit) {
        return getRoundUp(BigDecimal.valueOf(value), digit);
    }

    /** Two decimals, e.g. "3.75" stays "3.75", "0.5" gives "0.50"; unparsable text gives "0.00". */
    public static String format2Decimals(String str) {
        return new DecimalFormat("0.00").format(stringToDouble(str));
    }

    /** First and last four digits of a card number: "6222 **** **** 1234". */
    public static String formatCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 8) {
            return "银行卡号有误";
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /** 11-digit mobile with the middle four masked: "138****5678". */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return "手机号码不正确";
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }
}
