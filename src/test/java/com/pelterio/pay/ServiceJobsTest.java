package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelterio.pay.activity.BusinessInActivity;
import com.pelterio.pay.activity.CustomMsgActivity;
import com.pelterio.pay.activity.DynamicFactoryActivity;
import com.pelterio.pay.activity.DynamicMyActivity;
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.activity.SettingActivity;
import com.pelterio.pay.activity.AttentionBusinessActivity;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.MessageFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.ServiceFragment;
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity;
import com.pelterio.pay.phonecredit.PhoneCreditActivity;
import com.pelterio.pay.powerrate.ui.PowerPayActivity;
import com.pelterio.pay.powerrate.ui.PowerRateActivity;
import com.pelterio.pay.widget.SendSuccessDialog;
import com.pelterio.pay.xiayou.activity.BuyerSettleInActivity;
import com.pelterio.pay.xiayou.activity.BuyerSettleInSuccess;
import com.zym.map.base.entity.AddressDetail;
import com.zym.map.main.ActivityMapMainIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 51-58 (jobs.md): messages, push types, the My hub, the service centre and its tiles (buyer and merchant
 * settle-in, phone credit, electricity), each reached from MainActivity after an SMS login. `mvn -B test -Dtest=ServiceJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceJobsTest {
    private static final String UNPAID = "支付未完成：此环境不提供支付";

    @Test
    public void messagesTabListsNoticesAndYardNewsAndMarksAllRead() throws Exception {
        Activity main = signIn("13957300051");
        tab(main, 1);
        View page = fragment(main, MessageFragment.class).getView();
        row(page.findViewById(R.id.rclView), "欢迎使用，下单前请先选择料场");

        page.findViewById(R.id.llStoneMessage).performClick();
        Activity news = open(DynamicFactoryActivity.class).get();
        row(news.findViewById(R.id.rclView), "青石料场");

        page.findViewById(R.id.llOrderMessage).performClick();
        Activity mine = open(DynamicMyActivity.class).get();
        expectToast("成功", () -> AppDriver.click(mine, R.id.tvAllRead));
    }

    @Test
    public void pushTypeChoiceIsSavedAndComesBack() throws Exception {
        Activity main = signIn("13957300052");
        View home = fragment(main, HomeFragment.class).getView();
        row(home.findViewById(R.id.homeInsideMenuRlv), "更多").performClick();
        Activity menu = open(MenuEditActivity.class).get();
        row(menu.findViewById(R.id.allItemRlv), "消息设置").performClick();
        Activity custom = open(CustomMsgActivity.class).get();
        row(custom.findViewById(R.id.rclView), "价格变动");
        assertEquals("全不选", text(custom, R.id.cbTv));

        row(custom.findViewById(R.id.rclView), "价格变动").findViewById(R.id.itemLv).performClick();
        assertEquals("全选", text(custom, R.id.cbTv));
        expectToast("修改成功", () -> AppDriver.click(custom, R.id.right_tv));
        assertTrue(custom.isFinishing());

        Activity again = AppDriver.start(new Intent(main, CustomMsgActivity.class)).get(); // opened again as menu 7 opens it
        View off = row(again.findViewById(R.id.rclView), "价格变动");
        assertEquals("全选", text(again, R.id.cbTv));
        assertEquals(R.mipmap.ic_custom_msg_unselect, resId(off.findViewById(R.id.iv_cb)));
        assertEquals(R.mipmap.ic_custom_msg_selected, resId(row(again.findViewById(R.id.rclView), "订单通知").findViewById(R.id.iv_cb)));
    }

    @Test
    public void myTabShowsMaskedBalancesAndOpensItsRows() throws Exception {
        Activity main = signIn("13957300053");
        tab(main, 4);
        View page = fragment(main, MyFragment.class).getView();
        TextView total = page.findViewById(R.id.tv_money_total);
        AppDriver.await("the masked balance", 10_000, () -> "****".equals(total.getText().toString()));

        page.findViewById(R.id.iv_balance_show).performClick();
        assertEquals("0.00", total.getText().toString());
        assertEquals("元", ((TextView) page.findViewById(R.id.tv_unit_total)).getText().toString());

        AppDriver.pump(100); // ButterKnife drops a second tap in the same frame
        page.findViewById(R.id.ll_company).performClick();
        open(AttentionBusinessActivity.class);
        AppDriver.pump(100);
        page.findViewById(R.id.iv_my_setting).performClick();
        Activity settings = open(SettingActivity.class).get();
        assertEquals("修改手机号", settings.getIntent().getStringExtra("phonetitle"));
    }

    @Test
    public void serviceTabTilesOpenTheirScreens() throws Exception {
        Activity main = signIn("13957300054");
        tab(main, 2);
        View page = fragment(main, ServiceFragment.class).getView();
        expectToast("此功能暂未开放", () -> page.findViewById(R.id.llJiaoYi).performClick());
        Object[][] tiles = {{R.id.llBuyer, BuyerSettleInActivity.class}, {R.id.llPayPhone, PhoneCreditActivity.class},
                {R.id.llPower, PowerRateActivity.class}, {R.id.llShopIn, BusinessInActivity.class}, {R.id.llNeiZhuan, NeiZhuanActivity.class}};
        for (Object[] t : tiles) {
            page.findViewById((Integer) t[0]).performClick();
            Intent next = AppDriver.await("the screen of a tile", 5_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(((Class<?>) t[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void buyerSettleInChecksItsFormAndAResubmissionGoesUnderReview() throws Exception {
        Activity main = signIn("13957300055");
        tab(main, 2);
        View page = fragment(main, ServiceFragment.class).getView();
        page.findViewById(R.id.llBuyer).performClick();
        Activity form = open(BuyerSettleInActivity.class).get();
        expectToast("请输入企业名称", () -> AppDriver.click(form, R.id.btnSendIn));
        AppDriver.type(form.findViewById(R.id.etBuyerName), "青山建材有限公司");
        AppDriver.type(form.findViewById(R.id.etBuyerTag), "青山建材");
        AppDriver.type(form.findViewById(R.id.etUser), "王五");
        AppDriver.type(form.findViewById(R.id.etPhone), "13957300055");
        expectToast("请选择收货地址", () -> AppDriver.click(form, R.id.btnSendIn));
        pickAddress(form, R.id.tvAddress);
        assertEquals("湖北省武汉市江夏区滨江路8号青山料场", text(form, R.id.tvAddress));
        expectToast("请上传营业执照", () -> AppDriver.click(form, R.id.btnSendIn));
        form.finish();

        // A licence is uploaded through the album screen, which cannot run here (see the report); this user's earlier
        // application, licence included, was refused: the stand-in holds it as the backend would.
        post("/business/settled", "{\"buyerName\":\"青山建材有限公司\",\"buyerShortName\":\"青山建材\",\"name\":\"王五\","
                + "\"phone\":\"13957300055\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"area\":\"江夏区\",\"address\":\"湖北省武汉市江夏区滨江路8号\","
                + "\"longitude\":114.32,\"latitude\":30.45,\"businessLicense\":\"http://cdn.example/upload/licence.jpg\",\"status\":\"3\",\"reason\":\"营业执照不清晰\"}");
        tab(main, 2);
        TextView badge = page.findViewById(R.id.tvStatus);
        AppDriver.await("the 审核失败 badge", 10_000, () -> "审核失败".equals(badge.getText().toString()));

        page.findViewById(R.id.llBuyer).performClick();
        Activity again = open(BuyerSettleInActivity.class).get();
        AppDriver.await("the refusal reason", 10_000, () -> again.findViewById(R.id.tvReason).isShown());
        assertEquals("营业执照不清晰", text(again, R.id.tvReason));
        assertEquals("青山建材有限公司", text(again, R.id.etBuyerName));
        AppDriver.pump(1100);
        AppDriver.click(again, R.id.btnSendIn);
        open(BuyerSettleInSuccess.class);
        AppDriver.await("the 审核中 badge", 10_000, () -> badge.isShown() && "审核中".equals(badge.getText().toString()));
    }

    @Test
    public void merchantSettleInChecksItsFormThenReportsSent() throws Exception {
        Activity main = signIn("13957300056");
        tab(main, 2);
        fragment(main, ServiceFragment.class).getView().findViewById(R.id.llShopIn).performClick();
        Activity form = open(BusinessInActivity.class).get();

        expectToast("请选择厂区地址", () -> AppDriver.click(form, R.id.btnQuerySend));
        pickAddress(form, R.id.rlBusinessAddress);
        expectToast("请输入厂区简称", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.type(form.findViewById(R.id.etBusinessEasyName), "青山料场");
        AppDriver.type(form.findViewById(R.id.etBusinessName), "青山砂石有限公司");
        AppDriver.type(form.findViewById(R.id.etBusinessPhone), "1395730");
        AppDriver.type(form.findViewById(R.id.etBusiness), "赵六");
        expectToast("请输入正确的电话格式", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.type(form.findViewById(R.id.etBusinessPhone), "0056");

        AppDriver.click(form, R.id.btnQuerySend);
        AppDriver.await("the form to close", 10_000, form::isFinishing);
        Dialog sent = AppDriver.await("the sent dialog", 5_000, ShadowDialog::getLatestDialog);
        assertTrue(sent instanceof SendSuccessDialog && sent.isShowing());
    }

    @Test
    public void phoneCreditChecksTheNumberAndWeChatPayStaysUnpaid() throws Exception {
        Activity main = signIn("13957300057");
        tab(main, 2);
        fragment(main, ServiceFragment.class).getView().findViewById(R.id.llPayPhone).performClick();
        Activity credit = open(PhoneCreditActivity.class).get();

        expectToast("请输入正确手机号", () -> AppDriver.click(credit, R.id.btnPay));
        AppDriver.type(credit.findViewById(R.id.etPhone), "13957300057");
        AppDriver.await("the carrier", 10_000, () -> text(credit, R.id.tvPhoneType).equals("全国中国移动"));
        expectToast("请选择充值金额", () -> AppDriver.click(credit, R.id.btnPay));
        AppDriver.click(credit, R.id.llPay50);
        AppDriver.click(credit, R.id.btnPay);
        Dialog pay = AppDriver.await("the pay sheet", 5_000, ShadowDialog::getLatestDialog);
        assertEquals("50元话费", ((TextView) pay.findViewById(R.id.tvPayType)).getText().toString());
        AppDriver.pump(1100);
        expectToast(UNPAID, () -> pay.findViewById(R.id.btn).performClick());
        assertTrue(pay.isShowing());
    }

    @Test
    public void electricityNeedsAnAccountThenPayStaysUnpaid() throws Exception {
        Activity main = signIn("13957300058");
        tab(main, 2);
        fragment(main, ServiceFragment.class).getView().findViewById(R.id.llPower).performClick();
        Activity power = open(PowerRateActivity.class).get();
        RecyclerView amounts = power.findViewById(R.id.rvPayMoney);
        expectToast("请先添加账户", () -> row(amounts, "100").performClick());

        power.findViewById(R.id.ivAddHome).performClick();
        Activity add = open(PowerPayActivity.class).get();
        expectToast("请输入户名信息", () -> AppDriver.click(add, R.id.btnQueryAdd));
        AppDriver.type(add.findViewById(R.id.etHomeName), "王五家");
        expectToast("请输入户号信息", () -> AppDriver.click(add, R.id.btnQueryAdd));
        AppDriver.type(add.findViewById(R.id.etPayNum), "0571123456");
        AppDriver.pump(1100);
        expectToast("添加成功", () -> AppDriver.click(add, R.id.btnQueryAdd));

        row(power.findViewById(R.id.rvHomeName), "户名:王五家");
        row(amounts, "100").performClick();
        Dialog pay = AppDriver.await("the pay sheet", 5_000, ShadowDialog::getLatestDialog);
        assertEquals("王五家/0571123456", ((TextView) pay.findViewById(R.id.tvPhoneNum)).getText().toString());
        AppDriver.pump(1100);
        expectToast(UNPAID, () -> pay.findViewById(R.id.tvToPay).performClick());
        assertTrue(pay.isShowing());
    }

    // --- steps ---

    interface Step {
        void run() throws Exception;
    }

    /** A new user signs in and lands on MainActivity. */
    static Activity signIn(String phone) throws Exception {
        AppDriver.pump(1100); // LoginPhoneActivity wires its button only when no tap was accepted in the last second
        return AppDriver.signIn(phone).get();
    }

    /** Taps a bottom tab of MainActivity (0 首页 ... 4 我的). */
    static void tab(Activity main, int pos) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(pos).performClick();
        AppDriver.pump(300);
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> c) throws InterruptedException {
        return AppDriver.await(c.getSimpleName(), 10_000, () -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.getView() != null) return c.cast(f);
            }
            return null;
        });
    }

    /** Starts the next screen of class c that the app asked for (earlier requests for other screens are skipped). */
    static ActivityController<? extends Activity> open(Class<? extends Activity> c) throws Exception {
        Intent next = AppDriver.await("a started " + c.getSimpleName(), 10_000, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        return AppDriver.start(next);
    }

    /** The shown row of the list with a TextView that shows this text. */
    static View row(RecyclerView rv, String text) throws InterruptedException {
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> rowOrNull(rv, text));
    }

    static View rowOrNull(RecyclerView rv, String text) {
        if (rv.getHeight() == 0) { // the placeholder layouts give some lists no height: lay it out at screen size
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void expectToast(String text, Step action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        String seen = AppDriver.await("the toast \"" + text + "\"", 10_000,
                () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals(text, seen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Taps the address row with location granted and answers the map picker with an address, as the picker does. */
    private static void pickAddress(Activity form, int rowId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        AppDriver.click(form, rowId);
        Intent map = AppDriver.await("the map picker", 5_000, () -> shadowOf(form).getNextStartedActivityForResult())
                .intent;
        assertEquals(ActivityMapMainIndex.class.getName(), map.getComponent().getClassName());
        Parcel p = Parcel.obtain();
        for (String s : new String[] {"湖北省", "武汉市", "江夏区", "滨江路8号", "青山料场"}) p.writeString(s);
        p.writeDouble(30.45);
        p.writeDouble(114.32);
        p.setDataPosition(0);
        AddressDetail picked = AddressDetail.CREATOR.createFromParcel(p);
        p.recycle();
        shadowOf(form).receiveResult(map, ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS,
                new Intent().putExtra(ActivityMapMainIndex.KEY_RESULT_DATA, picked));
    }

    /** What the backend is told for this user outside the app (HTTP with the user's saved token). */
    private static void post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Authorization", "Bearer " + com.vondear.rxtool.RxSPTool.getString(RuntimeEnvironment.getApplication(), "Authorization"));
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"code\":200"));
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
