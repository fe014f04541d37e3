/*
 * Keeps the app's session as mutable static fields that screens read and assign directly.
 * Alongside it are SharedPreferences keys, fixed payment settings, and a bank-code-to-name map
 * parsed from a JSON literal when the class is first loaded. Session data comes in by plain
 * assignment wherever a screen learns it. It goes out through clearData, which resets the
 * in-memory session and blanks the persisted token, the SP_MY entry and the saved customer choice.
 * Several fields are left alone by that reset and outlive a logout; each is noted where it is
 * declared.
 */
package com.pelterio.pay.base;

import android.location.Location;

import com.pelterio.pay.R;
import com.pelterio.pay.bean.CashOutBankVo;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.MyBankCardVo;
import com.pelterio.pay.bean.UserVo;
import com.pelterio.pay.util.GsonBinder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide session state and keys. Plain static fields, so Java and Kotlin read and assign them
 * the same way (AppConstant.Token = ...).
 */
public class AppConstant {

    // SharedPreferences keys
    public static final String CUSTOMER_CHOOSE_ID = "CUSTOMER_CHOOSE_ID";
    /**
     * Saved together with CUSTOMER_CHOOSE_ID, and clearData blanks both of them together.
     */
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
    /**
     * Paired by index with PAY_CCB_TYPES, so both arrays must keep the same length and order, or a
     * row would show the wrong icon.
     */
    public static final int[] PAY_CCB_TYPE_IDS = {R.mipmap.ic_alipay, R.mipmap.ic_wx_pay};

    // session
    public static String Token = "";
    /**
     * Null when logged out, and clearData sets it back to null.
     */
    public static UserVo USER_VO;
    /** isCustomer == "1" */
    public static boolean My;
    /** customerType == "2" (sub-account) */
    public static boolean ISZIZHANGHU;
    /**
     * SHOWRED starts false and clearData sets it back to false.
     */
    public static boolean SHOWRED;
    /**
     * canOneLogin is not touched by clearData, so its value carries over a logout.
     */
    public static boolean canOneLogin = true;
    /** set once Home has loaded the user; a later 2001 then forces a new login */
    public static boolean isReLogin;
    /** FindVipMessageBean.configInfoId */
    public static String VIP_TAG = "";
    /** title of the module last reported as entered */
    public static String FRAGMENT = "";
    /**
     * deviceToken is not touched by clearData either and survives a logout.
     */
    public static String deviceToken = "";
    /**
     * VideoToken and BINDCHILD, unlike deviceToken, are blanked by clearData.
     */
    public static String VideoToken = "";
    public static String BINDCHILD = "";

    /**
     * clearData assigns a new empty list instead of clearing this one, so code still holding the
     * old list keeps its old contents.
     */
    public static List<CustomerChooseVo> CustomerChooseList = new ArrayList<>();
    /**
     * Both choices are null until a screen assigns them, and clearData sets them back to null.
     */
    public static CustomerChooseVo selectorCustomer;
    public static CustomerChooseVo orderFactoryChoose;

    /**
     * Like CustomerChooseList, this list is replaced by a new instance on clearData rather than
     * emptied in place.
     */
    public static List<MyBankCardVo> BankList = new ArrayList<>();
    /**
     * Null until a screen assigns it, and clearData sets it back to null, as it does
     * CashOutBankVo.
     */
    public static MyBankCardVo DefaultBankVo;
    public static CashOutBankVo CashOutBankVo;
    /** bank code (as AddBankActivity's getBank() returns it) -> bank name */
    public static Map<String, Object> BankInfoMap = GsonBinder.toMap(
            "{\n" +
            "  \"SRCB\": \"深圳农村商业银行\", \n" +
            "  \"BGB\": \"广西北部湾银行\", \n" +
            "  \"SHRCB\": \"上海农村商业银行\", \n" +
            "  \"BJBANK\": \"北京银行\", \n" +
            "  \"WHCCB\": \"威海市商业银行\", \n" +
            "  \"BOZK\": \"周口银行\", \n" +
            "  \"KORLABANK\": \"库尔勒市商业银行\", \n" +
            "  \"SPABANK\": \"平安银行\", \n" +
            "  \"SDEB\": \"顺德农商银行\", \n" +
            "  \"HURCB\": \"湖北省农村信用社\", \n" +
            "  \"WRCB\": \"无锡农村商业银行\", \n" +
            "  \"BOCY\": \"朝阳银行\", \n" +
            "  \"CZBANK\": \"浙商银行\", \n" +
            "  \"HDBANK\": \"邯郸银行\", \n" +
            "  \"BOC\": \"中国银行\", \n" +
            "  \"BOD\": \"东莞银行\", \n" +
            "  \"CCB\": \"中国建设银行\", \n" +
            "  \"ZYCBANK\": \"遵义市商业银行\", \n" +
            "  \"SXCB\": \"绍兴银行\", \n" +
            "  \"GZRCU\": \"贵州省农村信用社\", \n" +
            "  \"ZJKCCB\": \"张家口市商业银行\", \n" +
            "  \"BOJZ\": \"锦州银行\", \n" +
            "  \"BOP\": \"平顶山银行\", \n" +
            "  \"HKB\": \"汉口银行\", \n" +
            "  \"SPDB\": \"上海浦东发展银行\", \n" +
            "  \"NXRCU\": \"宁夏黄河农村商业银行\", \n" +
            "  \"NYNB\": \"广东南粤银行\", \n" +
            "  \"GRCB\": \"广州农商银行\", \n" +
            "  \"BOSZ\": \"苏州银行\", \n" +
            "  \"HZCB\": \"杭州银行\", \n" +
            "  \"HSBK\": \"衡水银行\", \n" +
            "  \"HBC\": \"湖北银行\", \n" +
            "  \"JXBANK\": \"嘉兴银行\", \n" +
            "  \"HRXJB\": \"华融湘江银行\", \n" +
            "  \"BODD\": \"丹东银行\", \n" +
            "  \"AYCB\": \"安阳银行\", \n" +
            "  \"EGBANK\": \"恒丰银行\", \n" +
            "  \"CDB\": \"国家开发银行\", \n" +
            "  \"TCRCB\": \"江苏太仓农村商业银行\", \n" +
            "  \"NJCB\": \"南京银行\", \n" +
            "  \"ZZBANK\": \"郑州银行\", \n" +
            "  \"DYCB\": \"德阳商业银行\", \n" +
            "  \"YBCCB\": \"宜宾市商业银行\", \n" +
            "  \"SCRCU\": \"四川省农村信用\", \n" +
            "  \"KLB\": \"昆仑银行\", \n" +
            "  \"LSBANK\": \"莱商银行\", \n" +
            "  \"YDRCB\": \"尧都农商行\", \n" +
            "  \"CCQTGB\": \"重庆三峡银行\", \n" +
            "  \"FDB\": \"富滇银行\", \n" +
            "  \"JSRCU\": \"江苏省农村信用联合社\", \n" +
            "  \"JNBANK\": \"济宁银行\", \n" +
            "  \"CMB\": \"招商银行\", \n" +
            "  \"JINCHB\": \"晋城银行JCBANK\", \n" +
            "  \"FXCB\": \"阜新银行\", \n" +
            "  \"WHRCB\": \"武汉农村商业银行\", \n" +
            "  \"HBYCBANK\": \"湖北银行宜昌分行\", \n" +
            "  \"TZCB\": \"台州银行\", \n" +
            "  \"TACCB\": \"泰安市商业银行\", \n" +
            "  \"XCYH\": \"许昌银行\", \n" +
            "  \"CEB\": \"中国光大银行\", \n" +
            "  \"NXBANK\": \"宁夏银行\", \n" +
            "  \"HSBANK\": \"徽商银行\", \n" +
            "  \"JJBANK\": \"九江银行\", \n" +
            "  \"NHQS\": \"农信银清算中心\", \n" +
            "  \"MTBANK\": \"浙江民泰商业银行\", \n" +
            "  \"LANGFB\": \"廊坊银行\", \n" +
            "  \"ASCB\": \"鞍山银行\", \n" +
            "  \"KSRB\": \"昆山农村商业银行\", \n" +
            "  \"YXCCB\": \"玉溪市商业银行\", \n" +
            "  \"DLB\": \"大连银行\", \n" +
            "  \"DRCBCL\": \"东莞农村商业银行\", \n" +
            "  \"GCB\": \"广州银行\", \n" +
            "  \"NBBANK\": \"宁波银行\", \n" +
            "  \"BOYK\": \"营口银行\", \n" +
            "  \"SXRCCU\": \"陕西信合\", \n" +
            "  \"GLBANK\": \"桂林银行\", \n" +
            "  \"BOQH\": \"青海银行\", \n" +
            "  \"CDRCB\": \"成都农商银行\", \n" +
            "  \"QDCCB\": \"青岛银行\", \n" +
            "  \"HKBEA\": \"东亚银行\", \n" +
            "  \"HBHSBANK\": \"湖北银行黄石分行\", \n" +
            "  \"WZCB\": \"温州银行\", \n" +
            "  \"TRCB\": \"天津农商银行\", \n" +
            "  \"QLBANK\": \"齐鲁银行\", \n" +
            "  \"GDRCC\": \"广东省农村信用社联合社\", \n" +
            "  \"ZJTLCB\": \"浙江泰隆商业银行\", \n" +
            "  \"GZB\": \"赣州银行\", \n" +
            "  \"GYCB\": \"贵阳市商业银行\", \n" +
            "  \"CQBANK\": \"重庆银行\", \n" +
            "  \"DAQINGB\": \"龙江银行\", \n" +
            "  \"CGNB\": \"南充市商业银行\", \n" +
            "  \"SCCB\": \"三门峡银行\", \n" +
            "  \"CSRCB\": \"常熟农村商业银行\", \n" +
            "  \"SHBANK\": \"上海银行\", \n" +
            "  \"JLBANK\": \"吉林银行\", \n" +
            "  \"CZRCB\": \"常州农村信用联社\", \n" +
            "  \"BANKWF\": \"潍坊银行\", \n" +
            "  \"ZRCBANK\": \"张家港农村商业银行\", \n" +
            "  \"FJHXBC\": \"福建海峡银行\", \n" +
            "  \"ZJNX\": \"浙江省农村信用社联合社\", \n" +
            "  \"LZYH\": \"兰州银行\", \n" +
            "  \"JSB\": \"晋商银行\", \n" +
            "  \"BOHAIB\": \"渤海银行\", \n" +
            "  \"CZCB\": \"浙江稠州商业银行\", \n" +
            "  \"YQCCB\": \"阳泉银行\", \n" +
            "  \"SJBANK\": \"盛京银行\", \n" +
            "  \"XABANK\": \"西安银行\", \n" +
            "  \"BSB\": \"包商银行\", \n" +
            "  \"JSBANK\": \"江苏银行\", \n" +
            "  \"FSCB\": \"抚顺银行\", \n" +
            "  \"HNRCU\": \"河南省农村信用\", \n" +
            "  \"COMM\": \"交通银行\", \n" +
            "  \"XTB\": \"邢台银行\", \n" +
            "  \"CITIC\": \"中信银行\", \n" +
            "  \"HXBANK\": \"华夏银行\", \n" +
            "  \"HNRCC\": \"湖南省农村信用社\", \n" +
            "  \"DYCCB\": \"东营市商业银行\", \n" +
            "  \"ORBANK\": \"鄂尔多斯银行\", \n" +
            "  \"BJRCB\": \"北京农村商业银行\", \n" +
            "  \"XYBANK\": \"信阳银行\", \n" +
            "  \"ZGCCB\": \"自贡市商业银行\", \n" +
            "  \"CDCB\": \"成都银行\", \n" +
            "  \"HANABANK\": \"韩亚银行\", \n" +
            "  \"CMBC\": \"中国民生银行\", \n" +
            "  \"LYBANK\": \"洛阳银行\", \n" +
            "  \"GDB\": \"广东发展银行\", \n" +
            "  \"ZBCB\": \"齐商银行\", \n" +
            "  \"CBKF\": \"开封市商业银行\", \n" +
            "  \"H3CB\": \"内蒙古银行\", \n" +
            "  \"CIB\": \"兴业银行\", \n" +
            "  \"CRCBANK\": \"重庆农村商业银行\", \n" +
            "  \"SZSBK\": \"石嘴山银行\", \n" +
            "  \"DZBANK\": \"德州银行\", \n" +
            "  \"SRBANK\": \"上饶银行\", \n" +
            "  \"LSCCB\": \"乐山市商业银行\", \n" +
            "  \"JXRCU\": \"江西省农村信用\", \n" +
            "  \"ICBC\": \"中国工商银行\", \n" +
            "  \"JZBANK\": \"晋中市商业银行\", \n" +
            "  \"HZCCB\": \"湖州市商业银行\", \n" +
            "  \"NHB\": \"南海农村信用联社\", \n" +
            "  \"XXBANK\": \"新乡银行\", \n" +
            "  \"JRCB\": \"江苏江阴农村商业银行\", \n" +
            "  \"YNRCC\": \"云南省农村信用社\", \n" +
            "  \"ABC\": \"中国农业银行\", \n" +
            "  \"GXRCU\": \"广西省农村信用\", \n" +
            "  \"PSBC\": \"中国邮政储蓄银行\", \n" +
            "  \"BZMD\": \"驻马店银行\", \n" +
            "  \"ARCU\": \"安徽省农村信用社\", \n" +
            "  \"GSRCU\": \"甘肃省农村信用\", \n" +
            "  \"LYCB\": \"辽阳市商业银行\", \n" +
            "  \"JLRCU\": \"吉林农信\", \n" +
            "  \"URMQCCB\": \"乌鲁木齐市商业银行\", \n" +
            "  \"XLBANK\": \"中山小榄村镇银行\", \n" +
            "  \"CSCB\": \"长沙银行\", \n" +
            "  \"JHBANK\": \"金华银行\", \n" +
            "  \"BHB\": \"河北银行\", \n" +
            "  \"NBYZ\": \"鄞州银行\", \n" +
            "  \"LSBC\": \"临商银行\", \n" +
            "  \"BOCD\": \"承德银行\", \n" +
            "  \"SDRCU\": \"山东农信\", \n" +
            "  \"NCB\": \"南昌银行\", \n" +
            "  \"TCCB\": \"天津银行\", \n" +
            "  \"WJRCB\": \"吴江农商银行\", \n" +
            "  \"CBBQS\": \"城市商业银行资金清算中心\", \n" +
            "  \"HBRCU\": \"河北省农村信用社\",\n" +
            "  \"HSBC\": \"香港上海汇丰银行\"\n" +
            "}");

    /**
     * BD_LOCATION and wx_api are not reset by clearData, so the last location and the WeChat API
     * handle outlive a logout.
     */
    public static Location BD_LOCATION;
    public static IWXAPI wx_api;

    /**
     * Logs the session out: resets the user state and removes the saved token, so LoginStartActivity
     * does not sign straight back in. Callers that switch accounts write the new token afterwards.
     */
    public static void clearData() {
        // The in-memory token is cleared here; the copy saved in preferences is blanked further
        // down.
        Token = "";
        // With USER_VO null, readers of its id, such as the comment adapter's own-comment check,
        // see no user.
        USER_VO = null;
        My = false;
        ISZIZHANGHU = false;
        SHOWRED = false;
        // Back to false, so after a logout a 2001 no longer forces a new login until Home loads
        // the user again.
        isReLogin = false;
        VIP_TAG = "";
        FRAGMENT = "";
        VideoToken = "";
        BINDCHILD = "";
        // New instances rather than clear(), so lists already handed out are left as they were.
        CustomerChooseList = new ArrayList<>();
        selectorCustomer = null;
        orderFactoryChoose = null;
        BankList = new ArrayList<>();
        DefaultBankVo = null;
        CashOutBankVo = null;
        // Preference writes need the application instance; if there is none yet, only the
        // in-memory state is reset and every saved value stays as it was.
        if (MyApp.getInstance() != null) {
            // The token key is set to an empty string, not removed, matching the empty Token held
            // in memory.
            RxSPTool.putString(MyApp.getInstance(), SP_TOKEN, "");
            // SP_MY has no constant in this class, so the key is written as a literal here.
            RxSPTool.putString(MyApp.getInstance(), "SP_MY", "");
            // Blanks the saved customer choice together with its name, so the next login starts
            // with no customer selected.
            RxSPTool.putString(MyApp.getInstance(), CUSTOMER_CHOOSE_ID, "");
            RxSPTool.putString(MyApp.getInstance(), CUSTOMER_CHOOSE_NAME, "");
        }
    }
}
