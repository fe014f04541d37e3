/*
 * Builds the list of payment choices offered to the user. getPayTypes pairs, by index, a display
 * name, an image resource and a type code taken from three parallel static arrays.
 */
package com.pelterio.pay.bean;

import com.pelterio.pay.R;

import java.util.ArrayList;

public class PayTypeVo {

    String name;
    int imgRes;

    public static final String[] PAY_TYPE_NAMES = {"账户支付", "微信支付", "支付宝支付", "银行卡支付"};
    public static final int[] PAY_TYPE_IDS = {R.mipmap.ic_money_package,
            R.mipmap.ic_wx_pay,
            R.mipmap.ic_alipay,
            R.mipmap.ic_bank_pay};


    public static final int PAY_TYPE_ALI = 0;
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_QB = 2;
    public static final int PAY_TYPE_YH = 3;//银行卡
    public static final int PAY_TYPE_CD = 4;
    public static final int PAY_TYPE_DESQ = 5;
    public static final int PAY_TYPE_YBT = 6;
    /**
     * Sets both which codes are offered and their order, namely 2, 1, 0, 3; codes 4 to 6 are never
     * returned by getPayTypes.
     */
    public static final int[] PAY_TYPES = { PAY_TYPE_QB,PAY_TYPE_WX, PAY_TYPE_ALI, PAY_TYPE_YH};

    int payType;

    public static ArrayList<PayTypeVo> getPayTypes() {
        ArrayList<PayTypeVo> list = new ArrayList<>();
        // Bounded by PAY_TYPES, so PAY_TYPE_NAMES and PAY_TYPE_IDS need at least as many entries
        // or indexing throws. Entry i takes element i of all three; for example, i = 0 gives the
        // first name and icon with code 2.
        for (int i = 0; i < PAY_TYPES.length; i++) {
            PayTypeVo vo = new PayTypeVo();
            vo.setName(PAY_TYPE_NAMES[i]);
            vo.setImgRes(PAY_TYPE_IDS[i]);
            vo.setPayType(PAY_TYPES[i]);
            list.add(vo);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }
}
