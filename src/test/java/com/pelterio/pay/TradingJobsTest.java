package com.pelterio.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.trading.ui.BussinessDetailsActivity;
import com.pelterio.pay.trading.ui.GrabbingOrdersSuccess;
import com.pelterio.pay.trading.ui.IssueStoneMessage;
import com.pelterio.pay.trading.ui.MyReleaseActivity;
import com.pelterio.pay.trading.ui.MyReleaseFragment;
import com.pelterio.pay.trading.ui.PaincSuccessActivity;
import com.pelterio.pay.trading.ui.PanicPurchaseActivity;
import com.pelterio.pay.trading.ui.PurchaseDetailsActivity;
import com.pelterio.pay.trading.ui.SendMessageActivity;
import com.pelterio.pay.trading.ui.StoneSaleDetailsActivity;
import com.pelterio.pay.trading.ui.TradingHallFragment;
import com.pelterio.pay.trading.ui.TradingHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stone-trading hall (jobs.md section 4): nothing in the app opens TradingHomeActivity (the service tile says the
 * feature is not open yet), so each job starts it with its own launch after an SMS login and goes on as a user would.
 * `mvn -B test -Dtest=TradingJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class TradingJobsTest extends JobTest {
    private static final String UNPAID = "支付未完成：此环境不提供支付";

    @Test
    public void hallTabsListTradesAndRowsOpenTheirDetails() throws Exception {
        TradingHallFragment hall = hall("13955000001");
        AppDriver.row(list(hall, 0), "碎石").performClick();
        Activity buy = AppDriver.open(PurchaseDetailsActivity.class).get();
        AppDriver.await("the purchase details", 10_000, () -> "66元/吨".equals(AppDriver.text(buy, R.id.tvStonePiece)));
        assertEquals("300吨", AppDriver.text(buy, R.id.tvStoneWeight));
        assertEquals("湖北省武汉市江夏区滨江路8号", AppDriver.text(buy, R.id.tvAddress));

        AppDriver.row(list(hall, 1), "机制砂").performClick();
        Activity sale = AppDriver.open(StoneSaleDetailsActivity.class).get();
        AppDriver.await("the sale details", 10_000, () -> "75元/吨".equals(AppDriver.text(sale, R.id.tvStonePiece)));
        assertEquals("380", AppDriver.text(sale, R.id.surplusWeightTv));
        assertEquals("抢单", AppDriver.text(sale, R.id.btnGet));

        View work = AppDriver.row(list(hall, 2), "碎石 | 60吨");
        assertEquals("运费:25元", AppDriver.text(work, R.id.yunMoneyTv));
    }

    @Test
    public void buyRequestIsCheckedPublishedAndListedUnderMyReleases() throws Exception {
        TradingHallFragment hall = hall("13955000002");
        hall.requireView().findViewById(R.id.releaseIv).performClick();
        Activity choose = AppDriver.open(SendMessageActivity.class).get();
        AppDriver.click(choose, R.id.tvStoneGet);
        Activity form = AppDriver.open(IssueStoneMessage.class).get();
        AppDriver.expectToast("请选择货物类型", () -> AppDriver.click(form, R.id.btnQuerySend));

        AppDriver.click(form, R.id.rlHuoWu);
        Dialog kinds = AppDriver.dialogWith("货物类型");
        AppDriver.row(kinds.findViewById(R.id.rclView), "河沙").performClick();
        assertEquals("河沙", AppDriver.text(form, R.id.tvHuoWuClass));
        AppDriver.pickAddress(form, R.id.rlAddress);
        AppDriver.type(form.findViewById(R.id.etPiece), "80");
        AppDriver.type(form.findViewById(R.id.etStoneNum), "0");
        AppDriver.type(form.findViewById(R.id.etUserName), "张三");
        AppDriver.pump(1100);
        AppDriver.expectToast("吨数不能为0", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.retype(form.findViewById(R.id.etStoneNum), "200");
        AppDriver.pump(1100);
        AppDriver.expectToast("请先阅读同意用户协议", () -> AppDriver.click(form, R.id.btnQuerySend));
        ((CheckBox) form.findViewById(R.id.cbIsAgree)).performClick();
        AppDriver.pump(1100);
        AppDriver.click(form, R.id.btnQuerySend);
        AppDriver.open(GrabbingOrdersSuccess.class);

        hall.requireView().findViewById(R.id.myReleaseTv).performClick();
        Activity mine = AppDriver.open(MyReleaseActivity.class).get();
        View buys = AppDriver.fragment(mine, MyReleaseFragment.class).getView().findViewById(R.id.rclView);
        View row = AppDriver.row(buys, "河沙");
        assertEquals(1, ((RecyclerView) buys).getAdapter().getItemCount());
        assertEquals("原材料", AppDriver.text(row, R.id.tvStoneType));
    }

    @Test
    public void grabbingASaleReachesItsResultAndTheTradeCertificateStaysUnpaid() throws Exception {
        TradingHallFragment hall = hall("13955000003");
        AppDriver.row(list(hall, 1), "机制砂").performClick();
        Activity sale = AppDriver.open(StoneSaleDetailsActivity.class).get();
        AppDriver.await("the sale details", 10_000, () -> "抢单".equals(AppDriver.text(sale, R.id.btnGet)));
        AppDriver.click(sale, R.id.btnGet);
        Activity grab = AppDriver.open(PanicPurchaseActivity.class).get();
        assertEquals("13955000003", AppDriver.text(grab, R.id.etUserPhone));
        AppDriver.type(grab.findViewById(R.id.etStoneNum), "1");
        AppDriver.type(grab.findViewById(R.id.etUserName), "张三");
        AppDriver.pump(1100);
        AppDriver.expectToast("抢购吨数不能小于2", () -> AppDriver.click(grab, R.id.btnQuerySend));
        AppDriver.retype(grab.findViewById(R.id.etStoneNum), "20");
        grab.findViewById(R.id.cbIsAgree).performClick();
        AppDriver.pump(1100);
        AppDriver.click(grab, R.id.btnQuerySend);
        AppDriver.open(PaincSuccessActivity.class);

        hall.requireView().findViewById(R.id.myReleaseTv).performClick();
        Activity mine = AppDriver.open(MyReleaseActivity.class).get();
        AppDriver.await("the certificate offer", 10_000, () -> "去认证".equals(AppDriver.text(mine, R.id.yzTv)));
        AppDriver.click(mine, R.id.tipRv);
        AppDriver.dialogWith(R.id.btnAttestation).findViewById(R.id.btnAttestation).performClick();
        View alipay = AppDriver.find(AppDriver.dialogWith("支付宝支付").getWindow().getDecorView(), v -> Integer.valueOf(3).equals(v.getTag()));
        AppDriver.expectToast(UNPAID, alipay::performClick);
        assertEquals("去认证", AppDriver.text(mine, R.id.yzTv));
    }

    @Test
    public void hotBusinessRowOpensTheBusinessDetails() throws Exception {
        TradingHallFragment hall = hall("13955000004");
        View shop = AppDriver.row(list(hall, 3), "青石建材");
        assertEquals("8:00-18:00 | 50人 | 2024-12入驻", AppDriver.text(shop, R.id.subDecTv));
        shop.performClick();
        Activity details = AppDriver.open(BussinessDetailsActivity.class).get();
        AppDriver.await("the business details", 10_000, () -> "青石建材".equals(AppDriver.text(details, R.id.tvBusinessName)));
        assertEquals("营业时间8:00-18:00", AppDriver.text(details, R.id.tvBusinessTime));
        assertEquals("13800007301", AppDriver.text(details, R.id.tvPhone));
    }

    /** Signs in and opens the trading hall with its own launch (nothing in the app opens it yet). */
    private static TradingHallFragment hall(String phone) throws Exception {
        Activity main = AppDriver.signIn(phone).get();
        Activity home = AppDriver.track(AppDriver.start(new Intent(main, TradingHomeActivity.class))).get();
        return AppDriver.fragment(home, TradingHallFragment.class);
    }

    /** Taps the hall's tab and returns its list once that page is shown. */
    private static View list(TradingHallFragment hall, int tab) {
        TabLayout tabs = hall.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(tab).view.performClick();
        Fragment page = AppDriver.await("the hall tab " + tab, 10_000, () -> {
            for (Fragment f : hall.getChildFragmentManager().getFragments()) {
                if (f.isResumed() && f.requireArguments().getInt("pos") == tab) return f;
            }
            return null;
        });
        ViewPager pager = hall.requireView().findViewById(R.id.viewPager);
        AppDriver.await("the hall page to scroll in", 5_000, () -> {
            pager.computeScroll(); // what each drawn frame does: the pager slides on
            return pager.getScrollX() == pager.getWidth() * tab;
        });
        return page.requireView().findViewById(R.id.rclView);
    }
}
