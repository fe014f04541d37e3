package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelterio.pay.activity.BusinessInActivity;
import com.pelterio.pay.activity.CustomMsgActivity;
import com.pelterio.pay.activity.DynamicFactoryActivity;
import com.pelterio.pay.activity.DynamicMyActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.SettingActivity;
import com.pelterio.pay.activity.StoneDetailActivity;
import com.pelterio.pay.activity.AttentionBusinessActivity;
import com.pelterio.pay.fragment.MessageFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.ServiceFragment;
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity;
import com.pelterio.pay.phonecredit.PhoneCreditActivity;
import com.pelterio.pay.powerrate.ui.PowerPayActivity;
import com.pelterio.pay.powerrate.ui.PowerPayListActivity;
import com.pelterio.pay.powerrate.ui.PowerRateActivity;
import com.pelterio.pay.widget.SendSuccessDialog;
import com.pelterio.pay.xiayou.activity.BuyerSettleInActivity;
import com.pelterio.pay.xiayou.activity.BuyerSettleInSuccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: messages, push types, the My hub, the service centre and its tiles (buyer and merchant
 * settle-in, phone credit, electricity), each reached from MainActivity after an SMS login. `mvn -B test -Dtest=ServiceJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceJobsTest extends JobTest {

    @Test
    public void messagesTabListsNoticesAndYardNewsWhosePricesOpenTheStoneAndMarksAllRead() throws Exception {
        Activity main = AppDriver.signIn("13957300051").get();
        // AppDriver.tab is given the tab index and the fragment class expected there; the returned
        // view stays the root for every lookup on this page later in the test.
        View page = AppDriver.tab(main, 1, MessageFragment.class);
        // The row's view is not used; looking it up only makes the test fail when the welcome
        // notice is not listed, as the separate rowOrNull used further down suggests.
        AppDriver.row(page.findViewById(R.id.rclView), "欢迎使用，下单前请先选择料场");

        page.findViewById(R.id.llStoneMessage).performClick();
        Activity news = AppDriver.open(DynamicFactoryActivity.class).get();
        View prices = AppDriver.row(news.findViewById(R.id.rclView), "青石料场").findViewById(R.id.stonePriceRcyView);
        AppDriver.here();
        AppDriver.row(prices, "碎石").performClick(); // the news passes only the stone's id
        Activity stone = AppDriver.open(StoneDetailActivity.class).get();
        // The news row handed on only the stone's id, so a matching yard name here shows the
        // detail screen looked the stone up by itself.
        AppDriver.await("the stone's detail", 10_000, () -> "青石料场".equals(AppDriver.text(stone, R.id.facNameTv)));

        // The page view taken from the tab at the start is still used after the news and stone
        // screens have opened on top of it.
        page.findViewById(R.id.llOrderMessage).performClick();
        Activity mine = AppDriver.open(DynamicMyActivity.class).get();
        AppDriver.expectToast("成功", () -> AppDriver.click(mine, R.id.tvAllRead));
    }

    @Test
    public void pushTypeChoiceIsSavedAndComesBack() throws Exception {
        Activity main = AppDriver.signIn("13957300052").get();
        AppDriver.menu(main, "消息设置");
        Activity custom = AppDriver.open(CustomMsgActivity.class).get();
        AppDriver.row(custom.findViewById(R.id.rclView), "价格变动");
        // The toggle label names the action it would take: with every type selected it offers 全不选,
        // and after one type is unchecked it offers 全选.
        assertEquals("全不选", AppDriver.text(custom, R.id.cbTv));

        AppDriver.row(custom.findViewById(R.id.rclView), "价格变动").findViewById(R.id.itemLv).performClick();
        assertEquals("全选", AppDriver.text(custom, R.id.cbTv));
        AppDriver.expectToast("修改成功", () -> AppDriver.click(custom, R.id.right_tv));
        assertTrue(custom.isFinishing());

        // A fresh instance is started instead of reusing the finished one, so the unchecked type
        // can only come back from what the save sent.
        Activity again = AppDriver.start(new Intent(main, CustomMsgActivity.class)).get(); // opened again as menu 7 opens it
        View off = AppDriver.row(again.findViewById(R.id.rclView), "价格变动");
        assertEquals("全选", AppDriver.text(again, R.id.cbTv));
        // The checkbox is an ImageView with no checked state, so its state is read from the
        // resource its drawable was loaded from.
        assertEquals(R.mipmap.ic_custom_msg_unselect, resId(off.findViewById(R.id.iv_cb)));
        assertEquals(R.mipmap.ic_custom_msg_selected, resId(AppDriver.row(again.findViewById(R.id.rclView), "订单通知").findViewById(R.id.iv_cb)));
    }

    @Test
    public void myTabShowsMaskedBalancesAndOpensItsRows() throws Exception {
        Activity main = AppDriver.signIn("13957300053").get();
        View page = AppDriver.tab(main, 4, MyFragment.class);
        TextView total = page.findViewById(R.id.tv_money_total);
        AppDriver.await("the masked balance", 10_000, () -> "****".equals(total.getText().toString()));

        page.findViewById(R.id.iv_balance_show).performClick();
        assertEquals("0.00", total.getText().toString());
        assertEquals("元", ((TextView) page.findViewById(R.id.tv_unit_total)).getText().toString());

        AppDriver.pump(100); // ButterKnife drops a second tap in the same frame
        page.findViewById(R.id.ll_company).performClick();
        // The opened screen is not kept; the call only has to succeed.
        AppDriver.open(AttentionBusinessActivity.class);
        AppDriver.pump(100);
        page.findViewById(R.id.iv_my_setting).performClick();
        Activity settings = AppDriver.open(SettingActivity.class).get();
        assertEquals("修改手机号", settings.getIntent().getStringExtra("phonetitle"));
    }

    @Test
    public void myTabShowsTheBankOfACardSavedBeforeTheAppStarted() throws Exception {
        Activity first = AppDriver.signIn("13957300069").get();
        String id = AppDriver.standIn("/pay/zj/bind", "{\"qpy_accno\":\"6217000010001234567\",\"qpy_accnm\":\"用户0069\",\"bank_type\":\"CCB\",\"qpy_mobno\":\"13957300069\"}")
                .getAsJsonObject("data").get("id").getAsString();
        AppDriver.standIn("/pay/zj/bindcheck", "{\"bank_id\":\"" + id + "\",\"code\":\"" + AppDriver.backend().codeFor("13957300069") + "\"}");
        // the app starts again with the saved session (the start screen goes straight on); nothing opened the add-card screen
        Activity main = AppDriver.track(AppDriver.follow(AppDriver.start(new Intent(first, LoginStartActivity.class)), 10_000)).get();
        View page = AppDriver.tab(main, 4, MyFragment.class);
        // The card was saved with bank_type CCB, and the tab is expected to show the bank's full
        // Chinese name for it.
        AppDriver.await("the card's bank", 10_000, () -> "中国建设银行".equals(AppDriver.text(page, R.id.bankNameTv)));
    }

    @Test
    public void serviceTabTilesOpenTheirScreens() throws Exception {
        Activity main = AppDriver.signIn("13957300054").get();
        View page = AppDriver.tab(main, 2, ServiceFragment.class);
        // This tile starts no screen; it only shows the not-yet-open toast.
        AppDriver.expectToast("此功能暂未开放", () -> page.findViewById(R.id.llJiaoYi).performClick());
        // Each pair holds a tile's view id and the activity its click must start; an Object array
        // holds both kinds of value, hence the casts in the loop.
        Object[][] tiles = {{R.id.llBuyer, BuyerSettleInActivity.class}, {R.id.llPayPhone, PhoneCreditActivity.class},
                {R.id.llPower, PowerRateActivity.class}, {R.id.llShopIn, BusinessInActivity.class}, {R.id.llNeiZhuan, NeiZhuanActivity.class}};
        for (Object[] t : tiles) {
            page.findViewById((Integer) t[0]).performClick();
            // Robolectric's getNextStartedActivity removes the intent it returns and gives null
            // when none is queued, so await keeps polling until this pass's click has started
            // something, and no intent is left over for the next tile.
            Intent next = AppDriver.await("the screen of a tile", 5_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The intent carries a component, so class names are compared.
            assertEquals(((Class<?>) t[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void buyerSettleInChecksItsFormGoesUnderReviewAndARefusalIsResubmitted() throws Exception {
        Activity main = AppDriver.signIn("13957300055").get();
        View page = AppDriver.tab(main, 2, ServiceFragment.class);
        page.findViewById(R.id.llBuyer).performClick();
        Activity form = AppDriver.open(BuyerSettleInActivity.class).get();
        // The toasts come in the order of the form's checks: company name first, then address,
        // then licence, each shown while every earlier field is filled.
        AppDriver.expectToast("请输入企业名称", () -> AppDriver.click(form, R.id.btnSendIn));
        AppDriver.type(form.findViewById(R.id.etBuyerName), "青山建材有限公司");
        AppDriver.type(form.findViewById(R.id.etBuyerTag), "青山建材");
        AppDriver.type(form.findViewById(R.id.etUser), "王五");
        AppDriver.type(form.findViewById(R.id.etPhone), "13957300055");
        AppDriver.expectToast("请选择收货地址", () -> AppDriver.click(form, R.id.btnSendIn));
        AppDriver.pickAddress(form, R.id.tvAddress);
        assertEquals("湖北省武汉市江夏区滨江路8号青山料场", AppDriver.text(form, R.id.tvAddress));
        AppDriver.expectToast("请上传营业执照", () -> AppDriver.click(form, R.id.btnSendIn));
        // the form shows the application the stand-in holds, with its empty licence: the user clears it, then picks one
        AppDriver.click(form, R.id.ivCleanImg);
        // No count is passed here, unlike the feedback form's two-at-once pick.
        AppDriver.pickFromGallery(form, R.id.ivChooseImg);
        AppDriver.await("the uploaded licence in the form", 10_000, () -> form.findViewById(R.id.ivImgShow).isShown());
        // Over a second passes before the submit tap, as before the other guarded submits in these
        // tests, so the tap is not dropped.
        AppDriver.pump(1100);
        AppDriver.click(form, R.id.btnSendIn);
        AppDriver.open(BuyerSettleInSuccess.class);
        String licence = AppDriver.standIn("/business/settled/info", null).getAsJsonObject("data").get("businessLicense").getAsString();
        assertTrue(licence, licence.matches("http://cdn\\.example/upload/\\d+-.+\\.png"));
        // Selecting tab 2 again is what lets the badge show the new status; the badge is looked up
        // in the page view obtained at the start.
        AppDriver.tab(main, 2, ServiceFragment.class);
        TextView badge = page.findViewById(R.id.tvStatus);
        AppDriver.await("the 审核中 badge", 10_000, () -> badge.isShown() && "审核中".equals(badge.getText().toString()));

        // the backend refuses the application; the form comes back filled in, with the reason
        assertEquals(200, AppDriver.standIn("/business/settled", "{\"status\":\"3\",\"reason\":\"营业执照不清晰\"}").get("code").getAsInt());
        AppDriver.tab(main, 2, ServiceFragment.class);
        AppDriver.await("the 审核失败 badge", 10_000, () -> "审核失败".equals(badge.getText().toString()));
        page.findViewById(R.id.llBuyer).performClick();
        Activity again = AppDriver.open(BuyerSettleInActivity.class).get();
        // The reopened form is filled in from the refused application: the reason appears and the
        // earlier company name is still there.
        AppDriver.await("the refusal reason", 10_000, () -> again.findViewById(R.id.tvReason).isShown());
        assertEquals("营业执照不清晰", AppDriver.text(again, R.id.tvReason));
        assertEquals("青山建材有限公司", AppDriver.text(again, R.id.etBuyerName));
        AppDriver.pump(1100);
        AppDriver.click(again, R.id.btnSendIn);
        AppDriver.open(BuyerSettleInSuccess.class);
        // The resubmit is checked on the same badge view, back at 审核中.
        AppDriver.await("the 审核中 badge", 10_000, () -> badge.isShown() && "审核中".equals(badge.getText().toString()));
    }

    @Test
    public void merchantSettleInChecksItsFormThenReportsSent() throws Exception {
        Activity main = AppDriver.signIn("13957300056").get();
        AppDriver.tab(main, 2, ServiceFragment.class).findViewById(R.id.llShopIn).performClick();
        Activity form = AppDriver.open(BusinessInActivity.class).get();

        // Each check toasts before the next field is filled: factory address, then short name,
        // then phone format.
        AppDriver.expectToast("请选择厂区地址", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.pickAddress(form, R.id.rlBusinessAddress);
        AppDriver.expectToast("请输入厂区简称", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.type(form.findViewById(R.id.etBusinessEasyName), "青山料场");
        AppDriver.type(form.findViewById(R.id.etBusinessName), "青山砂石有限公司");
        AppDriver.type(form.findViewById(R.id.etBusinessPhone), "1395730");
        AppDriver.type(form.findViewById(R.id.etBusiness), "赵六");
        // 1395730 has only seven digits and is refused by the phone format check.
        AppDriver.expectToast("请输入正确的电话格式", () -> AppDriver.click(form, R.id.btnQuerySend));
        // After this second type call the phone field must hold a number the format check accepts,
        // since the next tap closes the form.
        AppDriver.type(form.findViewById(R.id.etBusinessPhone), "0056");

        AppDriver.click(form, R.id.btnQuerySend);
        AppDriver.await("the form to close", 10_000, form::isFinishing);
        // The success dialog shows after the form finishes, so it is taken as the latest dialog
        // rather than from the form.
        Dialog sent = AppDriver.await("the sent dialog", 5_000, ShadowDialog::getLatestDialog);
        assertTrue(sent instanceof SendSuccessDialog && sent.isShowing());
    }

    @Test
    public void phoneCreditChecksTheNumberAndWeChatPayStaysUnpaid() throws Exception {
        Activity main = AppDriver.signIn("13957300057").get();
        AppDriver.tab(main, 2, ServiceFragment.class).findViewById(R.id.llPayPhone).performClick();
        Activity credit = AppDriver.open(PhoneCreditActivity.class).get();

        AppDriver.expectToast("请输入正确手机号", () -> AppDriver.click(credit, R.id.btnPay));
        AppDriver.type(credit.findViewById(R.id.etPhone), "13957300057");
        // The carrier and the discounted prices appear only after the number is typed.
        AppDriver.await("the carrier", 10_000, () -> AppDriver.text(credit, R.id.tvPhoneType).equals("全国中国移动"));
        // The 50 tile costs 49.00: an ordinary user gets 9.8 fold, 50 × 0.98 = 49.00, as the line
        // under it says.
        assertEquals("49.00", AppDriver.text(credit, R.id.tvPriced50));
        assertEquals("您是普通用户，享受9.8折充值优惠！", AppDriver.text(credit, R.id.tvUserVip));
        AppDriver.expectToast("请选择充值金额", () -> AppDriver.click(credit, R.id.btnPay));
        AppDriver.click(credit, R.id.llPay50);
        AppDriver.click(credit, R.id.btnPay);
        Dialog pay = AppDriver.await("the pay sheet", 5_000, ShadowDialog::getLatestDialog);
        assertEquals("50元话费", ((TextView) pay.findViewById(R.id.tvPayType)).getText().toString());
        AppDriver.pump(1100);
        // Paying does not go through, shown by the UNPAID toast, and the sheet stays open for
        // another try.
        AppDriver.expectToast(AppDriver.UNPAID, () -> pay.findViewById(R.id.btn).performClick());
        assertTrue(pay.isShowing());
    }

    @Test
    public void electricityNeedsAnAccountThenPayStaysUnpaidAndIsListedAsFailed() throws Exception {
        Activity main = AppDriver.signIn("13957300058").get();
        AppDriver.tab(main, 2, ServiceFragment.class).findViewById(R.id.llPower).performClick();
        Activity power = AppDriver.open(PowerRateActivity.class).get();
        RecyclerView amounts = power.findViewById(R.id.rvPayMoney);
        // An amount can't be chosen before an account exists; the tap only toasts.
        AppDriver.expectToast("请先添加账户", () -> AppDriver.row(amounts, "100").performClick());

        power.findViewById(R.id.ivAddHome).performClick();
        Activity add = AppDriver.open(PowerPayActivity.class).get();
        AppDriver.expectToast("请输入户名信息", () -> AppDriver.click(add, R.id.btnQueryAdd));
        AppDriver.type(add.findViewById(R.id.etHomeName), "王五家");
        AppDriver.expectToast("请输入户号信息", () -> AppDriver.click(add, R.id.btnQueryAdd));
        AppDriver.type(add.findViewById(R.id.etPayNum), "0571123456");
        AppDriver.pump(1100);
        AppDriver.expectToast("添加成功", () -> AppDriver.click(add, R.id.btnQueryAdd));

        // Back on the power screen the new account is listed with a 户名: prefix.
        AppDriver.row(power.findViewById(R.id.rvHomeName), "户名:王五家");
        AppDriver.row(amounts, "100").performClick();
        Dialog pay = AppDriver.await("the pay sheet", 5_000, ShadowDialog::getLatestDialog);
        // The sheet names the account as its name and number joined by a slash.
        assertEquals("王五家/0571123456", ((TextView) pay.findViewById(R.id.tvPhoneNum)).getText().toString());
        AppDriver.pump(1100);
        AppDriver.expectToast(AppDriver.UNPAID, () -> pay.findViewById(R.id.tvToPay).performClick());
        assertTrue(pay.isShowing());

        // the unpaid order is listed as failed, and a failed order's delete icon removes it
        AppDriver.click(power, R.id.tvPayList);
        // The unpaid order from the sheet above is the row listed as 充值失败.
        RecyclerView orders = AppDriver.open(PowerPayListActivity.class).get().findViewById(R.id.rclView);
        View failed = AppDriver.row(orders, "充值失败");
        assertEquals("王五家", AppDriver.text(failed, R.id.tvName));
        AppDriver.expectToast("删除成功", () -> failed.findViewById(R.id.ivDelete).performClick());
        // rowOrNull gives null once no row has the text, so the wait ends when the deleted order
        // leaves the list.
        AppDriver.await("the order gone", 10_000, () -> AppDriver.rowOrNull(orders, "充值失败") == null);
    }

    // --- steps ---

    private static int resId(ImageView v) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which the assertions compare with mipmap ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
