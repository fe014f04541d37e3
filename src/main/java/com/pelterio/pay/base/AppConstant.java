package com.pelterio.pay.base;

import android.location.Location;

import com.pelterio.pay.R;
import com.pelterio.pay.bean.CashOutBankVo;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.MyBankCardVo;
import com.pelterio.pay.bean.UserVo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide session state and keys. Plain static fields, so Java and Kotlin read and assign them
 * the same way (AppConstant.Token = ...).
 */
public class AppConstant {

    // SharedPreferences keys
    public static final String CUSTOMER_CHOOSE_ID = "CUSTOMER_CHOOSE_ID";
    public static final String CUSTOMER_CHOOSE_NAME = "CUSTOMER_CHOOSE_NAME";
    /** int; -1 (or absent) means the dynamic-tab dot was dismissed. */
    public static final String SP_NOTIFY_NUM = "SP_NOTIFY_NUM";
    /** splash video address */
    public static final String SP_VIDEO = "SP_VIDEO";
    /** int; memberLevel.configInfoId of the logged-in user */
    public static final String SP_VIP_TAG = "SP_VIP_TAG";
    /** The token is kept under this key (the login screens write the same literal). */
    private static final String SP_TOKEN = "Authorization";

    /**
     * 2 = the CPCN (中金) pay sheet and the bank-card features; it is the only method the code
     * handles, so it is fixed here.
     */
    public static final int PAY_METHOD = 2;

    /** Rows of the older pay sheet (AdapterCCBPay): row 0 sends type 2, row 1 type 3. */
    public static final String[] PAY_CCB_TYPES = {"支付宝支付", "微信支付"};
    public static final int[] PAY_CCB_TYPE_IDS = {R.mipmap.ic_alipay, R.mipmap.ic_wx_pay};

    // session
    public static String Token = "";
    public static UserVo USER_VO;
    /** isCustomer == "1" */
    public static boolean My;
    /** customerType == "2" (sub-account) */
    public static boolean ISZIZHANGHU;
    public static boolean SHOWRED;
    public static boolean canOneLogin = true;
    /** set once Home has loaded the user; a later 2001 then forces a new login */
    public static boolean isReLogin;
    /** FindVipMessageBean.configInfoId */
    public static String VIP_TAG = "";
    /** title of the module last reported as entered */
    public static String FRAGMENT = "";
    public static String deviceToken = "";
    public static String VideoToken = "";
    public static String BINDCHILD = "";

    public static List<CustomerChooseVo> CustomerChooseList = new ArrayList<>();
    public static CustomerChooseVo selectorCustomer;
    public static CustomerChooseVo orderFactoryChoose;

    public static List<MyBankCardVo> BankList = new ArrayList<>();
    public static MyBankCardVo DefaultBankVo;
    public static CashOutBankVo CashOutBankVo;
    /** bank code -> bank name, filled by AddBankActivity */
    public static Map<String, Object> BankInfoMap = new HashMap<>();

    public static Location BD_LOCATION;
    public static IWXAPI wx_api;

    /**
     * Logs the session out: resets the user state and removes the saved token, so LoginStartActivity
     * does not sign straight back in. Callers that switch accounts write the new token afterwards.
     */
    public static void clearData() {
        Token = "";
        USER_VO = null;
        My = false;
        ISZIZHANGHU = false;
        SHOWRED = false;
        isReLogin = false;
        VIP_TAG = "";
        FRAGMENT = "";
        VideoToken = "";
        BINDCHILD = "";
        CustomerChooseList = new ArrayList<>();
        selectorCustomer = null;
        orderFactoryChoose = null;
        BankList = new ArrayList<>();
        DefaultBankVo = null;
        CashOutBankVo = null;
        if (MyApp.getInstance() != null) {
            RxSPTool.putString(MyApp.getInstance(), SP_TOKEN, "");
            RxSPTool.putString(MyApp.getInstance(), "SP_MY", "");
            RxSPTool.putString(MyApp.getInstance(), CUSTOMER_CHOOSE_ID, "");
            RxSPTool.putString(MyApp.getInstance(), CUSTOMER_CHOOSE_NAME, "");
        }
    }
}
