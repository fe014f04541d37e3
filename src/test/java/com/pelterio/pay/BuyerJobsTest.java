/*
 * Exercises the buyer role and the WeChat result, large transfer and acceptance screens end to end
 * under Robolectric, driving real activities through the AppDriver helpers against the backend's
 * seeded accounts. Each test signs in with its own phone number, so no test depends on another's
 * data or order. Most tests either follow a screen's own button into the next activity via
 * AppDriver.open, or start the target activity directly from the signed-in MainActivity with the
 * extras its caller would pass. The expectToastOn helper builds the intent the WeChat SDK would
 * deliver for a given response and checks the toast the entry screen shows.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.pelterio.pay.activity.AcceptanceApplicationActivity;
import com.pelterio.pay.activity.LargeMoneyChargeActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.WaitVerifyActivity;
import com.pelterio.pay.wxapi.WXEntryActivity;
import com.pelterio.pay.wxapi.WXPayEntryActivity;
import com.pelterio.pay.xiayou.activity.AddressManageActivity;
import com.pelterio.pay.xiayou.activity.BusinessMesActivity;
import com.pelterio.pay.xiayou.activity.BuyerAddZiZhangHuActivity;
import com.pelterio.pay.xiayou.activity.BuyerMainActivity;
import com.pelterio.pay.xiayou.activity.BuyerOrderActivity;
import com.pelterio.pay.xiayou.activity.BuyerPermissionSetActivity;
import com.pelterio.pay.xiayou.activity.BuyerZiZhangHuActivity;
import com.pelterio.pay.xiayou.activity.HisDriverActivity;
import com.pelterio.pay.xiayou.activity.NewAddressActivity;
import com.pelterio.pay.xiayou.fragment.BuyerHomeFragment;
import com.pelterio.pay.xiayou.fragment.BuyerMyFragment;
import com.pelterio.pay.xiayou.fragment.BuyerStatisticFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The buyer side and the WeChat result / large transfer screens. The seed's
 * buyer 13900000002 (identity 2) signs in to the buyer tabs; other accounts sign in with identity 1, so the
 * other buyer screens start with the launch their callers use (BuyerMainActivity as login does for identity 2,
 * the BuyerMy rows' screens with their extras). `mvn -B test -Dtest=BuyerJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyerJobsTest extends JobTest {

    /**
     * Robolectric lays this test out on a 400dp by 2400dp screen, giving the buyer home far more
     * height than the default device so more of it exists as views at once.
     */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void buyerHomeShowsYardsAndWeatherAndItsNoticesOpenTheMessagesTab() throws Exception {
        // This account signs in to MainActivity, so the buyer screen is launched by hand below
        // from that activity's context.
        Activity main = AppDriver.signIn("13977200001").get();
        AppDriver.here();
        Activity buyer = AppDriver.start(new Intent(main, BuyerMainActivity.class)).get();
        View home = AppDriver.fragment(buyer, BuyerHomeFragment.class).getView();
        // Waits for the yard name from the seed before reading the other fields, since the home
        // content arrives asynchronously.
        AppDriver.await("a hot yard on the buyer home", 20_000, () -> AppDriver.texts(home).contains("青石料场"));
        AppDriver.await("the weather", 10_000, () -> "晴20℃".equals(AppDriver.text(home, R.id.whetherTv)));
        assertEquals("武汉市", AppDriver.text(home, R.id.cityNameTv));

        // Tapping the notices entry should switch the pager to index 1 without closing
        // BuyerMainActivity, which the next assertions check.
        home.findViewById(R.id.homeMsgLv).performClick();
        ViewPager2 pages = buyer.findViewById(R.id.viewpager);
        AppDriver.await("the 动态 tab", 5_000, () -> pages.getCurrentItem() == 1);
        assertFalse(buyer.isFinishing());
    }

    /**
     * Unlike the other tests, this account's identity makes sign-in itself land on
     * BuyerMainActivity, which the instanceof check proves.
     */
    @Test
    public void buyerSignsInToItsStatisticsOrdersAndCompany() throws Exception {
        // 13900000002 is a buyer with its own orders, addresses and company (seed.json roles)
        Activity buyer = AppDriver.signIn("13900000002").get();
        assertTrue(buyer instanceof BuyerMainActivity);
        // The tab index passed to AppDriver.tab must match the fragment class given, or the
        // returned view is not the statistics page.
        View stats = AppDriver.tab(buyer, 2, BuyerStatisticFragment.class);
        // The order count is awaited first; once it reads 4 the price total 114.1 and car count 3
        // from the same load are checked directly.
        AppDriver.await("the loaded orders' totals", 10_000, () -> "4".equals(AppDriver.text(stats, R.id.tvOrderNum)));
        assertEquals("114.1", AppDriver.text(stats, R.id.tvAllPrice));
        assertEquals("3", AppDriver.text(stats, R.id.tvCarNum));
        // the date filter's 完成 with nothing picked keeps the label empty
        stats.findViewById(R.id.llTimeChoose).performClick();
        // The date picker's confirm is pressed with no start or end chosen, so the time label must
        // stay the empty string.
        AppDriver.dialogWith(R.id.tv_start_time).findViewById(R.id.tv_sure).performClick();
        // Gives the dismissal and any label update a short window to run before the label is read.
        AppDriver.pump(300);
        assertEquals("", AppDriver.text(stats, R.id.tvTime));
        View my = AppDriver.tab(buyer, 3, BuyerMyFragment.class);
        AppDriver.await("the orders placed", 10_000, () -> "2".equals(AppDriver.text(my, R.id.tvOrderedNum)));
        my.findViewById(R.id.rlBuyerMsg).performClick();
        // The company row opens BusinessMesActivity, whose buyer name loads asynchronously and is
        // awaited.
        Activity company = AppDriver.open(BusinessMesActivity.class).get();
        AppDriver.await("the company", 10_000, () -> "江城建材有限公司".equals(AppDriver.text(company, R.id.tvBuyerName)));
    }

    @Test
    public void buyerConfirmsTheDeliveryOfAnOrderInTransit() throws Exception {
        // The tag extra 1 is what the BuyerMy 运输中 row passes, so the list holds only orders in
        // transit.
        Activity main = AppDriver.signIn("13977200002").get();
        // BuyerMy's 运输中 row
        Activity orders = AppDriver.start(new Intent(main, BuyerOrderActivity.class).putExtra("tag", "1")).get();
        View row = AppDriver.row(orders.findViewById(R.id.rclView), "鄂A60101");
        assertEquals("运输中", ((TextView) row.findViewById(R.id.tvOrderState)).getText().toString());
        // 鄂A60202 belongs to an order in another state, so its absence shows the tag filter is
        // applied.
        assertTrue(AppDriver.texts(orders.findViewById(R.id.rclView)).stream().noneMatch(t -> t.contains("鄂A60202")));

        // Confirming delivery should drop the order from the in-transit list rather than just
        // relabel it, hence the wait for its plate to vanish.
        row.findViewById(R.id.btnCall).performClick();
        RecyclerView list = orders.findViewById(R.id.rclView);
        AppDriver.await("the order to leave 运输中", 10_000,
                () -> AppDriver.texts(list).stream().noneMatch(t -> t.contains("鄂A60101")));
        ViewGroup labels = orders.findViewById(R.id.labels);
        // The third label is the tab where the same plate now shows 已送达, confirming the state
        // change reached the backend.
        labels.getChildAt(2).performClick();
        View done = AppDriver.row(list, "鄂A60101");
        assertEquals("已送达", ((TextView) done.findViewById(R.id.tvOrderState)).getText().toString());
    }

    @Test
    public void newDeliveryAddressComesBackInTheListAndCanBeDeleted() throws Exception {
        Activity main = AppDriver.signIn("13977200003").get();
        // The shadow application grants the permission up front, so a permission check on this
        // path passes without a system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity manage = AppDriver.start(new Intent(main, AddressManageActivity.class)).get();
        AppDriver.click(manage, R.id.llAddressNew);
        Activity form = AppDriver.open(NewAddressActivity.class).get();
        // The form's checks run name, phone, address in that order, so each field is filled only
        // after its missing-value toast has been seen.
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(form, R.id.llSave));
        AppDriver.type(form.findViewById(R.id.etName), "王五");
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(form, R.id.llSave));
        AppDriver.type(form.findViewById(R.id.etPhone), "13977200003");
        AppDriver.expectToast("请选择地址", () -> AppDriver.click(form, R.id.llSave));
        // The address comes from AppDriver's picker; the label is expected to hold the full
        // province-to-site string below.
        AppDriver.pickAddress(form, R.id.tvAddress);
        assertEquals("湖北省武汉市江夏区滨江路8号青山料场", AppDriver.text(form, R.id.tvAddress));
        AppDriver.click(form, R.id.llSave);
        AppDriver.await("the form to close", 10_000, form::isFinishing);

        RecyclerView list = manage.findViewById(R.id.rclView);
        View row = AppDriver.row(list, "湖北省武汉市江夏区滨江路8号青山料场");
        // A row shows name and phone joined by two spaces, so the exact string must keep both.
        assertTrue(AppDriver.texts(row).contains("王五  13977200003"));
        AppDriver.click(manage, R.id.llManage);
        // The delete button only shows once 管理 toggles the list into edit mode, so the row is
        // awaited until tvDel is visible.
        AppDriver.rowWhere(list, "王五", "with its delete button", r -> r.findViewById(R.id.tvDel).isShown()).findViewById(R.id.tvDel).performClick();
        // Deletion goes through a confirm dialog found by its message; without pressing agree the
        // address stays.
        AppDriver.dialogWith("确定要删除该地址吗？").findViewById(R.id.btnAgree).performClick();
        AppDriver.await("the address to go", 10_000, () -> AppDriver.texts(list).stream().noneMatch(t -> t.contains("王五")));
    }

    @Test
    public void pastDriversListTheDriversOfLoadedOrders() throws Exception {
        Activity main = AppDriver.signIn("13977200004").get();
        // BuyerMy's 历史拉料车辆 row
        Activity drivers = AppDriver.start(new Intent(main, HisDriverActivity.class)).get();
        RecyclerView list = drivers.findViewById(R.id.rclView);
        // Drivers come from loaded orders: 张师傅 carries plate 鄂A60101 and weight 29.5 from the
        // seed.
        View driver = AppDriver.row(list, "张师傅");
        assertTrue(AppDriver.texts(driver).contains("鄂A60101"));
        assertTrue(AppDriver.texts(driver).contains("29.5"));
        // an order not yet loaded has no driver history
        assertTrue(AppDriver.texts(list).stream().noneMatch(t -> t.contains("刘师傅")));
    }

    @Test
    public void buyerSubAccountIsAddedAndGetsItsPermissions() throws Exception {
        Activity main = AppDriver.signIn("13977200005").get();
        Activity subs = AppDriver.start(new Intent(main, BuyerZiZhangHuActivity.class)).get();
        AppDriver.click(subs, R.id.right_iv);
        Activity add = AppDriver.open(BuyerAddZiZhangHuActivity.class).get();
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etName), "小李");
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        // Seven digits trip the format check; the next type appends 0015, giving 13977200015 as
        // the row shows.
        AppDriver.type(add.findViewById(R.id.etPhone), "1397720");
        AppDriver.expectToast("请输入正确手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etPhone), "0015");
        // A successful add both toasts and finishes the add screen, returning to the sub-account
        // list.
        AppDriver.expectToast("新增成功", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        assertTrue(add.isFinishing());

        View sub = AppDriver.row(subs.findViewById(R.id.rclView), "小李");
        assertTrue(AppDriver.texts(sub).contains("(13977200015)"));
        sub.findViewById(R.id.btnPermission).performClick();
        Activity perms = AppDriver.open(BuyerPermissionSetActivity.class).get();
        CheckBox confirm = AppDriver.row(perms.findViewById(R.id.rclView), "收货确认").findViewById(R.id.checkBoxPer);
        // A fresh sub-account starts with 收货确认 unticked, so the tick below is a real change.
        assertFalse(confirm.isChecked());
        confirm.performClick();
        AppDriver.expectToast("成功", () -> AppDriver.click(perms, R.id.btnQuery));

        // Reopening the permission screen from the list reloads the saved set, which is how
        // persistence is checked.
        AppDriver.row(subs.findViewById(R.id.rclView), "小李").findViewById(R.id.btnPermission).performClick();
        Activity again = AppDriver.open(BuyerPermissionSetActivity.class).get();
        RecyclerView list = again.findViewById(R.id.rclView);
        AppDriver.rowWhere(list, "收货确认", "ticked", r -> ((CheckBox) r.findViewById(R.id.checkBoxPer)).isChecked());
        // Only the ticked permission changes; 订单查看 must stay unticked.
        assertFalse(((CheckBox) AppDriver.row(list, "订单查看").findViewById(R.id.checkBoxPer)).isChecked());
    }

    @Test
    public void weChatPayResultsCancelledAndFailedAreToldAndTheScreenCloses() throws Exception {
        AppDriver.signIn("13977200006");
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code and -1 its general error, each mapped to its own
        // toast.
        cancelled.errCode = -2;
        Activity first = expectToastOn("支付取消", WXPayEntryActivity.class, cancelled);
        assertTrue(first.isFinishing());
        PayResp failed = new PayResp();
        failed.errCode = -1;
        assertTrue(expectToastOn("支付失败", WXPayEntryActivity.class, failed).isFinishing());

        // a mini-program payment that WeChat reports as not paid, through the login/share entry
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        // errCode is ERR_OK, so the failure toast expected below rests on the status carried in
        // extMsg.
        mini.errCode = BaseResp.ErrCode.ERR_OK;
        mini.extMsg = "{\"status\":\"30\",\"errMsg\":\"用户取消\"}";
        assertTrue(expectToastOn("支付失败", WXEntryActivity.class, mini).isFinishing());
    }

    @Test
    public void largeTransferChecksTheAmountAndItsVoucherStaysUnpaid() throws Exception {
        Activity main = AppDriver.signIn("13977200007").get();
        // the pay sheet's extras for 大额转账
        Activity large = AppDriver.start(new Intent(main, LargeMoneyChargeActivity.class)
                .putExtra("fac_id", "101").putExtra("offline_id", "301").putExtra("money", "")).get();
        AppDriver.expectToast("请输入申请金额", () -> AppDriver.click(large, R.id.submitBtn));
        AppDriver.type(large.findViewById(R.id.moneyEt), "100");
        // The amount must exceed 100.0; 100 fails, then typing 00 appends to give 10000, which
        // passes on to the voucher check.
        AppDriver.expectToast("请确认输入的申请金额>100.0", () -> AppDriver.click(large, R.id.submitBtn));
        AppDriver.type(large.findViewById(R.id.moneyEt), "00");
        AppDriver.expectToast("请上传相关图片凭证", () -> AppDriver.click(large, R.id.submitBtn));
        assertFalse(large.isFinishing());

        // Photo access is granted before the gallery pick so the upload path opens the picker
        // instead of stopping at a permission prompt.
        AppDriver.grantPhotoAccess();
        AppDriver.pickFromGallery(large, R.id.uploadLv);
        // The voucher image view becoming visible is the sign the pick landed; only then does
        // submit reach the payment step.
        AppDriver.await("the voucher in the form", 5_000, () -> large.findViewById(R.id.cameraIv).isShown());
        // the transfer it vouches for is a payment, which the stand-in does not take
        AppDriver.expectToast(AppDriver.UNPAID, () -> AppDriver.click(large, R.id.submitBtn));
        assertFalse(large.isFinishing());
    }

    @Test
    public void acceptanceVoucherStaysUnpaidAndWaitVerifyGoesHome() throws Exception {
        Activity main = AppDriver.signIn("13977200008").get();
        Activity apply = AppDriver.start(new Intent(main, AcceptanceApplicationActivity.class)
                .putExtra("facId", "101").putExtra("money", "5000")).get();
        // The money extra prefills the amount field, so only the missing image blocks the first
        // submit.
        assertEquals("5000", ((TextView) apply.findViewById(R.id.moneyEt)).getText().toString());
        AppDriver.expectToast("请上传相关图片", () -> AppDriver.click(apply, R.id.sureBtn));
        AppDriver.grantPhotoAccess();
        AppDriver.pickFromGallery(apply, R.id.srcIv);
        AppDriver.await("the voucher in the form", 5_000, () -> apply.findViewById(R.id.imgDelIv).isShown());
        // releasing the money is a payment, which the stand-in does not make
        AppDriver.expectToast(AppDriver.UNPAID, () -> AppDriver.click(apply, R.id.sureBtn));
        assertFalse(apply.isFinishing());

        Activity wait = AppDriver.start(new Intent(main, WaitVerifyActivity.class)).get();
        // The back-home button is expected to start MainActivity and finish the wait screen.
        AppDriver.click(wait, R.id.backHomeBtn);
        AppDriver.open(MainActivity.class);
        assertTrue(wait.isFinishing());
    }

    // --- steps ---

    /** The user has let the app use the camera and storage (the voucher screens ask before the picker opens). */
    /**
     * Starts the WeChat entry screen with the intent the WeChat SDK delivers for this response (command type,
     * response fields, sender package and checksum) and waits for the toast it shows.
     */
    private static Activity expectToastOn(String toast, Class<? extends Activity> entry, BaseResp resp) throws Exception {
        // resp.toBundle writes the response's fields into the bundle, which putExtras copies onto
        // the intent the entry screen reads.
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 638058496;
        // The last extra is computed from the same content, sdk and package values placed in the
        // other extras, so those three must stay in step.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // A one-element array lets the lambda hand back the started activity, since a lambda can
        // only capture effectively final locals.
        Activity[] a = new Activity[1];
        // setup runs the activity through create, start and resume, so the toast fires during the
        // call that expectToast watches.
        AppDriver.expectToast(toast, () -> a[0] = Robolectric.buildActivity(entry, i).setup().get());
        return a[0];
    }
}
