/*
 * Each test signs in through AppDriver, starts one screen straight from an Intent carrying the
 * extras it reads, and works it with AppDriver's click, pick, type and await helpers. It then
 * checks views, RxSPTool preferences, RxBus events, WebView loads or the next started Intent.
 * JobTest's @Before and @After wrap every test, and the @After here also drops the RxBus
 * subscriptions that two tests register on this instance. The qualifier config gives every test a
 * tall 360 by 1600 dp screen, and the await calls allow asynchronous results 5 or 10 seconds.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.blankj.rxbus.RxBus;
import com.pelterio.pay.activity.AdActivity;
import com.pelterio.pay.activity.CostumerChooseActivity;
import com.pelterio.pay.activity.HtmlOrderActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.OrderGetRedPackageActivity;
import com.pelterio.pay.activity.OrderMessageActivity;
import com.pelterio.pay.activity.QuickCostumerActivity;
import com.pelterio.pay.activity.RePayResultActivity;
import com.pelterio.pay.activity.RedPackageHisActivity;
import com.pelterio.pay.activity.ScanCodeActivity;
import com.pelterio.pay.activity.StoneChooseActivity;
import com.pelterio.pay.activity.YuanDaStoneActivity;
import com.pelterio.pay.activity.jinxiaonew.HeTongStoneActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoQuickOrderActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.HeTongStonBean;
import com.pelterio.pay.bean.StoneVo;
import com.pelterio.pay.fragment.MyDistributeOrderFragment;
import com.pelterio.pay.fragment.RedPackageHisFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment;
import com.vondear.rxtool.RxSPTool;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Order extras and money screens that nothing in the app opens, each started with the extras
 * its caller would pass, after an SMS login. `mvn -B test -Dtest=ExtraScreensJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ExtraScreensJobsTest extends JobTest {
    @After
    public void unregister() {
        RxBus.getDefault().unregister(this);
    }

    /**
     * The form's checks fire in a fixed order: with no yard every button refuses, then each picker
     * fills one field, and the weight and plate checks come last before the order goes through.
     */
    @Test
    public void jinXiaoQuickOrderIsPlacedAndShowsItsPickupCode() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000001")).get();
        AppDriver.here();
        Activity order = AppDriver.track(AppDriver.start(new Intent(main, JinXiaoQuickOrderActivity.class))).get();
        // With no yard, submit, the customer picker and the stone picker each answer with their
        // own refusal toast.
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.expectToast("请先选择厂区", () -> AppDriver.click(order, R.id.selectCustomer));
        AppDriver.expectToast("请先选择厂家", () -> AppDriver.click(order, R.id.selectStoneRv));
        AppDriver.click(order, R.id.selectFacRv);
        AppDriver.pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, "红岩砂场");
        AppDriver.click(order, R.id.selectCustomer);
        AppDriver.pick(QuickCostumerActivity.class, R.id.rlvCustomer, "自提客户");
        AppDriver.click(order, R.id.selectStoneRv);
        AppDriver.pick(StoneChooseActivity.class, R.id.rlvCustomer, "河沙");
        // Once the stone is picked, the weight field is filled asynchronously with the yard's
        // preset of 5, so the test waits for it rather than reading it at once.
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(AppDriver.text(order, R.id.weightEt)));
        AppDriver.retype(order.findViewById(R.id.weightEt), "0");
        // A weight of 0 is refused before the plate is looked at; putting 5 back lets submission
        // reach the missing-plate check.
        AppDriver.expectToast("预装重量请输入大于0的数字", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.retype(order.findViewById(R.id.weightEt), "5");
        AppDriver.expectToast("请添加车牌号", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.newPlate(order, "鄂A44001");
        // The looper is advanced 1.1 seconds before the submit click, as the other order
        // submissions in these tests also do.
        AppDriver.pump(1100);
        AppDriver.expectToast("下单成功", () -> AppDriver.click(order, R.id.goToLv));
        // A placed order finishes the form and opens the pickup-code screen, which fills in its
        // plate only once the new order loads.
        Activity code = AppDriver.open(ScanCodeActivity.class).get();
        AppDriver.await("the order on the QR screen", 10_000, () -> "鄂A44001".equals(AppDriver.text(code, R.id.plate_num_tv)));
        assertEquals("河沙", AppDriver.text(code, R.id.stone_name_tv));
        assertTrue(order.isFinishing());
    }

    /**
     * The picker is started with customer, yard and contract ids, and its pick comes back over
     * RxBus rather than as an activity result.
     */
    @Test
    public void contractStonePickerHandsTheContractsStoneBack() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000002")).get();
        Activity picker = AppDriver.track(AppDriver.start(new Intent(main, HeTongStoneActivity.class)
                .putExtra("cusId", "302").putExtra("facId", "102").putExtra("contractId", "551"))).get();
        // Tapping the row finishes the picker at once and posts the chosen stone as an event.
        AppDriver.row(picker.findViewById(R.id.rlvCustomer), "河沙").performClick();
        assertTrue(picker.isFinishing());
        List<HeTongStonBean> got = new ArrayList<>();
        // The subscription is made only after the event was posted, so it has to be sticky to
        // receive it; a plain subscribe would never see it, and the wait below would time out.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<HeTongStonBean>() {
            @Override
            public void onEvent(HeTongStonBean t) {
                got.add(t);
            }
        });
        AppDriver.await("the picked stone", 5_000, () -> !got.isEmpty());
        // contractId echoes the 551 extra, while the stone id and price belong to the 河沙 row.
        assertEquals("551", got.get(0).getContractId());
        assertEquals("203", got.get(0).getStoneId());
        assertEquals("80", got.get(0).getPrice());
    }

    @Test
    public void customerChoiceIsSavedForTheApp() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000003")).get();
        Activity choose = AppDriver.track(AppDriver.start(new Intent(main, CostumerChooseActivity.class))).get();
        AppDriver.row(choose.findViewById(R.id.rclView), "红岩砂场").performClick();
        // Tapping a row alone saves nothing; the right_tv confirm writes the customer id and a
        // combined name to RxSPTool preferences under AppConstant's keys.
        AppDriver.expectToast("切换成功", () -> AppDriver.click(choose, R.id.right_tv));
        assertEquals("302", RxSPTool.getString(choose, AppConstant.CUSTOMER_CHOOSE_ID));
        // The saved name joins the yard name with the customer name in parentheses.
        assertEquals("红岩砂场(自提客户)", RxSPTool.getString(choose, AppConstant.CUSTOMER_CHOOSE_NAME));
    }

    @Test
    public void orderNoteIsSavedAndShownAgain() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000004")).get();
        // The same Intent is started twice, so the second screen asks for the same order's note.
        Intent open = new Intent(main, OrderMessageActivity.class)
                .putExtra("carNum", "鄂A90101").putExtra("OrderNum", "202403010901").putExtra("facId", "102");
        Activity note = AppDriver.track(AppDriver.start(open)).get();
        // The plate shown comes straight from the carNum extra.
        assertEquals("鄂A90101", AppDriver.text(note, R.id.tv_order_message_carNum));
        AppDriver.type(note.findViewById(R.id.et_order_message), "下午两点后装车");
        // The counter reads 7 for the seven-character note.
        assertEquals("7", AppDriver.text(note, R.id.textViewRemainingWords));
        AppDriver.expectToast("保存成功", () -> AppDriver.click(note, R.id.btn_saveMessage));
        // Saving finishes the screen.
        assertTrue(note.isFinishing());
        Activity again = AppDriver.track(AppDriver.start(open)).get();
        // The reopened screen shows the saved note only after it loads, hence the wait instead of
        // an immediate read.
        AppDriver.await("the saved note", 10_000, () -> "下午两点后装车".equals(AppDriver.text(again, R.id.et_order_message)));
    }

    @Test
    public void billScreenLoadsTheOrdersBillPage() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000005")).get();
        // The id goes in as an int extra, and the loaded bill address ends with it.
        Activity bill = AppDriver.track(AppDriver.start(new Intent(main, HtmlOrderActivity.class)
                .putExtra("id", 901))).get();
        WebView page = bill.findViewById(R.id.webview);
        assertEquals("http://h5.pay.example/index/ele-bill/901", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeAdPageGetsTheTokenAndKeepsOtherSitesOut() throws Exception {
        // The ad screen is started from the application context rather than from MainActivity.
        AppDriver.track(AppDriver.signIn("13944000010"));
        // what a home banner with a link opens
        Activity ad = AppDriver.track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("url", "http://ad.pay.example/spring"))).get();
        WebView page = ad.findViewById(R.id.webView);
        // AppConstant.Token is appended to the url extra as a token query parameter.
        assertEquals("http://ad.pay.example/spring?token=" + AppConstant.Token, shadowOf(page).getLastLoadedUrl());
        // A link on the ad's own host stays in the WebView (false). A link to another host is
        // taken over (true) and handed to a separate activity whose data is that link.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://ad.pay.example/spring/2"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", shadowOf(ad).getNextStartedActivity().getDataString());
    }

    @Test
    public void siteStonePickerSearchesAndHandsTheStoneBack() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000006")).get();
        Activity picker = AppDriver.track(AppDriver.start(new Intent(main, YuanDaStoneActivity.class)
                .putExtra("offlineId", "302").putExtra("facId", "102"))).get();
        View list = picker.findViewById(R.id.rclView);
        // Both stones are listed before any search.
        AppDriver.row(list, "河沙");
        AppDriver.row(list, "石粉");
        // An empty search field is refused with a toast.
        AppDriver.expectToast("请输入料类名称", () -> AppDriver.click(picker, R.id.tvSearch));
        AppDriver.type(picker.findViewById(R.id.etSearchName), "石粉");
        AppDriver.click(picker, R.id.tvSearch);
        // 石粉 was on screen before the search, so the wait is for 河沙 to drop out, which shows the
        // filtered list has replaced the full one.
        AppDriver.await("the search result", 10_000, () -> AppDriver.rowOrNull(list, "河沙") == null);
        List<StoneVo> got = new ArrayList<>();
        // This subscription can be plain, because it is registered before the tap that posts the
        // event.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<StoneVo>() {
            @Override
            public void onEvent(StoneVo t) {
                got.add(t);
            }
        });
        // The tap has to land on the row's llStone child; it posts the stone and finishes the
        // picker.
        AppDriver.row(list, "石粉").findViewById(R.id.llStone).performClick();
        AppDriver.await("the picked stone", 5_000, () -> !got.isEmpty());
        assertEquals("石粉", got.get(0).getName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void myDispatchesAreListedAndAWaitingOneSharesItsCode() throws Exception {
        AppDriver.track(AppDriver.signIn("13944000007"));
        // The fragment is hosted in a bare FragmentActivity and added with commitNow, so its view
        // exists before the list is read.
        FragmentActivity host = (FragmentActivity) AppDriver.track(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyDistributeOrderFragment.newInstance(1)).commitNow();
        View list = AppDriver.fragment(host, MyDistributeOrderFragment.class).getView().findViewById(R.id.rclView);
        // Neither dispatch is created by the test; both are already there for this account.
        View taken = AppDriver.row(list, "鄂A70101");
        assertTrue(AppDriver.texts(taken).contains("碎石"));
        View waiting = AppDriver.row(list, "鄂A70202");
        assertTrue(AppDriver.texts(waiting).contains("10吨"));
        // The phone icon on the waiting dispatch opens a share dialog that fills in its dispatch
        // code asynchronously.
        waiting.findViewById(R.id.iv_callPhone).performClick();
        Dialog share = AppDriver.dialogWith(R.id.orderNumTv);
        AppDriver.await("the dispatch code", 10_000, () -> "PD000702".equals(AppDriver.text(share.getWindow().getDecorView(), R.id.orderNumTv)));
        // With that app's client not installed, the shareToWechatLv row only toasts.
        AppDriver.expectToast("请先安装微信客户端", () -> share.findViewById(R.id.shareToWechatLv).performClick());
        share.findViewById(R.id.shareToSmsLv).performClick();
        // The SMS screen is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent sms = AppDriver.await("the SMS screen", 5_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        // The body carries the code, plate and stone of the waiting dispatch, whose stone is 河沙,
        // while the other row shows 碎石.
        assertTrue(body, body.contains("订单码：PD000702") && body.contains("车牌：鄂A70202") && body.contains("料类：河沙"));
        share.findViewById(R.id.closeIv).performClick();
        // closeIv dismisses the dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void redPackageActivityShowsWinnersAndTheFullHistory() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000008")).get();
        Activity red = AppDriver.track(AppDriver.start(new Intent(main, OrderGetRedPackageActivity.class))).get();
        // The amounts load asynchronously; the wait keys on the collected amount reading 0.
        AppDriver.await("the amounts", 10_000, () -> "0".equals(AppDriver.text(red, R.id.getedMoneyTv)));
        View winner = AppDriver.row(red.findViewById(R.id.redPackageHisRclView), "李师傅");
        assertTrue(AppDriver.texts(winner).contains("+8.88元"));
        // orderBtn leads to the quick-order screen, and moreTv to the full history, whose list
        // lives inside a RedPackageHisFragment.
        AppDriver.click(red, R.id.orderBtn);
        AppDriver.startedScreen(NewQuickOrderActivity.class);
        AppDriver.click(red, R.id.moreTv);
        Activity his = AppDriver.open(RedPackageHisActivity.class).get();
        View all = AppDriver.fragment(his, RedPackageHisFragment.class).getView().findViewById(R.id.rclView);
        // The history rows also carry a timestamp, which the winner rows on the first screen are
        // not checked for.
        assertTrue(AppDriver.texts(AppDriver.row(all, "李师傅")).contains("2024-03-01 10:00:00"));
    }

    @Test
    public void repaymentResultShowsTheQueriedAmountAndReturnsHome() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13944000009")).get();
        Activity result = AppDriver.track(AppDriver.start(new Intent(main, RePayResultActivity.class))).get();
        // The amount is queried after the screen starts, so the test waits for ¥0 to appear.
        AppDriver.await("the queried repayment", 10_000, () -> "¥0".equals(AppDriver.text(result, R.id.loanMoneyTv)));
        // Completing finishes this screen and starts MainActivity.
        AppDriver.click(result, R.id.completeBtn);
        assertTrue(result.isFinishing());
        AppDriver.startedScreen(MainActivity.class);
    }
}
