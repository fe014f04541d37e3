/*
 * Drives the stone-trading hall under Robolectric on a tall w360dp-h1600dp screen. hall() signs in
 * and launches TradingHomeActivity itself, and the tests then switch hall tabs, open details, fill
 * the publish and grab forms, and check the results under my releases, my grabbed orders,
 * subscriptions and notices. Pager tabs switch asynchronously, so page() finds a page by the
 * argument its fragment carries. It then waits until that fragment is resumed and the pager has
 * scrolled to it before the list inside is returned. Each test signs in with its own phone number.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelterio.pay.trading.ui.BussinessDetailsActivity;
import com.pelterio.pay.trading.ui.DetailsActivity;
import com.pelterio.pay.trading.ui.GrabbingOrdersSuccess;
import com.pelterio.pay.trading.ui.IssueStoneMessage;
import com.pelterio.pay.trading.ui.MinssionDetailsActivity;
import com.pelterio.pay.trading.ui.MyGrabbingOrdersActivity;
import com.pelterio.pay.trading.ui.MyReleaseActivity;
import com.pelterio.pay.trading.ui.MyReleaseFragment;
import com.pelterio.pay.trading.ui.MySubscribeActivity;
import com.pelterio.pay.trading.ui.PaincSuccessActivity;
import com.pelterio.pay.trading.ui.PanicPurchaseActivity;
import com.pelterio.pay.trading.ui.PurchaseDetailsActivity;
import com.pelterio.pay.trading.ui.SendFindDriverActivity;
import com.pelterio.pay.trading.ui.SendMessageActivity;
import com.pelterio.pay.trading.ui.SendStoneSaleActivity;
import com.pelterio.pay.trading.ui.StoneSaleDetailsActivity;
import com.pelterio.pay.trading.ui.TradingHallFragment;
import com.pelterio.pay.trading.ui.TradingHomeActivity;
import com.pelterio.pay.trading.ui.TradingNoticeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stone-trading hall: nothing in the app opens TradingHomeActivity (the service tile says the
 * feature is not open yet), so each job starts it with its own launch after an SMS login and goes on as a user would.
 * `mvn -B test -Dtest=TradingJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class TradingJobsTest extends JobTest {

    /**
     * Tab 0 lists purchases, tab 1 sales, tab 2 driver tasks. Each detail screen loads after it
     * opens, so the first field is awaited and the rest are asserted directly.
     */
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

        // Driver-task rows are checked in place; the freight label is read from the row itself.
        View work = AppDriver.row(list(hall, 2), "碎石 | 60吨");
        assertEquals("运费:25元", AppDriver.text(work, R.id.yunMoneyTv));
    }

    @Test
    public void buyRequestIsCheckedPublishedAndListedUnderMyReleases() throws Exception {
        TradingHallFragment hall = hall("13955000002");
        // The release button opens a chooser screen, and tvStoneGet picks the buy-request form.
        hall.requireView().findViewById(R.id.releaseIv).performClick();
        Activity choose = AppDriver.open(SendMessageActivity.class).get();
        AppDriver.click(choose, R.id.tvStoneGet);
        Activity form = AppDriver.open(IssueStoneMessage.class).get();
        // Validation runs in this order: goods kind, then a tonnage of zero, then the agreement
        // box. Each step fixes only the field the last toast named.
        AppDriver.expectToast("请选择货物类型", () -> AppDriver.click(form, R.id.btnQuerySend));

        AppDriver.click(form, R.id.rlHuoWu);
        // The kind picker is a dialog found by its title. Picking a row fills tvHuoWuClass on the
        // form.
        Dialog kinds = AppDriver.dialogWith("货物类型");
        AppDriver.row(kinds.findViewById(R.id.rclView), "河沙").performClick();
        assertEquals("河沙", AppDriver.text(form, R.id.tvHuoWuClass));
        AppDriver.pickAddress(form, R.id.rlAddress);
        AppDriver.type(form.findViewById(R.id.etPiece), "80");
        AppDriver.type(form.findViewById(R.id.etStoneNum), "0");
        AppDriver.type(form.findViewById(R.id.etUserName), "张三");
        AppDriver.pump(1100);
        AppDriver.expectToast("吨数不能为0", () -> AppDriver.click(form, R.id.btnQuerySend));
        // retype replaces the zero instead of appending to it.
        AppDriver.retype(form.findViewById(R.id.etStoneNum), "200");
        AppDriver.pump(1100);
        AppDriver.expectToast("请先阅读同意用户协议", () -> AppDriver.click(form, R.id.btnQuerySend));
        ((CheckBox) form.findViewById(R.id.cbIsAgree)).performClick();
        AppDriver.pump(1100);
        AppDriver.click(form, R.id.btnQuerySend);
        // Reaching GrabbingOrdersSuccess is the sign the publish call succeeded.
        AppDriver.open(GrabbingOrdersSuccess.class);

        hall.requireView().findViewById(R.id.myReleaseTv).performClick();
        Activity mine = AppDriver.open(MyReleaseActivity.class).get();
        View buys = AppDriver.fragment(mine, MyReleaseFragment.class).getView().findViewById(R.id.rclView);
        View row = AppDriver.row(buys, "河沙");
        // The new request must be the only entry, which shows it was published exactly once and is
        // listed with its category label.
        assertEquals(1, ((RecyclerView) buys).getAdapter().getItemCount());
        assertEquals("原材料", AppDriver.text(row, R.id.tvStoneType));
    }

    @Test
    public void grabbingASaleReachesItsResultAndTheTradeCertificateStaysUnpaid() throws Exception {
        TradingHallFragment hall = hall("13955000003");
        AppDriver.row(list(hall, 1), "机制砂").performClick();
        Activity sale = AppDriver.open(StoneSaleDetailsActivity.class).get();
        // The button text is awaited because the sale loads after the screen opens.
        AppDriver.await("the sale details", 10_000, () -> "抢单".equals(AppDriver.text(sale, R.id.btnGet)));
        AppDriver.click(sale, R.id.btnGet);
        Activity grab = AppDriver.open(PanicPurchaseActivity.class).get();
        // The grab form pre-fills the phone field with the signed-in number.
        assertEquals("13955000003", AppDriver.text(grab, R.id.etUserPhone));
        AppDriver.type(grab.findViewById(R.id.etStoneNum), "1");
        AppDriver.type(grab.findViewById(R.id.etUserName), "张三");
        AppDriver.pump(1100);
        // A grab of 1 ton is refused, so the minimum is 2 tons.
        AppDriver.expectToast("抢购吨数不能小于2", () -> AppDriver.click(grab, R.id.btnQuerySend));
        AppDriver.retype(grab.findViewById(R.id.etStoneNum), "20");
        grab.findViewById(R.id.cbIsAgree).performClick();
        AppDriver.pump(1100);
        AppDriver.click(grab, R.id.btnQuerySend);
        AppDriver.open(PaincSuccessActivity.class);
        // the grab carries the sale it was made on
        hall.requireView().findViewById(R.id.myQdTv).performClick();
        Activity grabs = AppDriver.open(MyGrabbingOrdersActivity.class).get();
        // Grabs are on page index 0 of my grabbed orders. The row's subtitle is price and address
        // joined by " | ".
        View row = AppDriver.row(page(grabs.findViewById(R.id.contentViewPager), ((FragmentActivity) grabs).getSupportFragmentManager(), "index", 0), "机制砂");
        assertEquals("75元/吨 | 湖北省武汉市江夏区青石料场", AppDriver.text(row, R.id.subTv));

        hall.requireView().findViewById(R.id.myReleaseTv).performClick();
        Activity mine = AppDriver.open(MyReleaseActivity.class).get();
        // The status label reads 去认证 until the certificate is paid for.
        AppDriver.await("the certificate offer", 10_000, () -> "去认证".equals(AppDriver.text(mine, R.id.yzTv)));
        AppDriver.click(mine, R.id.tipRv);
        AppDriver.dialogWith(R.id.btnAttestation).findViewById(R.id.btnAttestation).performClick();
        // The payment option is found as the view in the payment dialog whose tag equals 3.
        // Tapping it shows AppDriver.UNPAID and leaves the status unchanged.
        View alipay = AppDriver.find(AppDriver.dialogWith("支付宝支付").getWindow().getDecorView(), v -> Integer.valueOf(3).equals(v.getTag()));
        AppDriver.expectToast(AppDriver.UNPAID, alipay::performClick);
        assertEquals("去认证", AppDriver.text(mine, R.id.yzTv));
    }

    @Test
    public void hotBusinessRowOpensTheBusinessDetails() throws Exception {
        TradingHallFragment hall = hall("13955000004");
        // Tab 3 lists hot businesses. The row subtitle joins hours, head count and join month with
        // " | ".
        View shop = AppDriver.row(list(hall, 3), "青石建材");
        assertEquals("8:00-18:00 | 50人 | 2024-12入驻", AppDriver.text(shop, R.id.subDecTv));
        shop.performClick();
        Activity details = AppDriver.open(BussinessDetailsActivity.class).get();
        AppDriver.await("the business details", 10_000, () -> "青石建材".equals(AppDriver.text(details, R.id.tvBusinessName)));
        assertEquals("营业时间8:00-18:00", AppDriver.text(details, R.id.tvBusinessTime));
        assertEquals("13800007301", AppDriver.text(details, R.id.tvPhone));
    }

    @Test
    public void driverTaskIsGrabbedFromItsDetailsAndCancelledUnderMyGrabbedOrders() throws Exception {
        TradingHallFragment hall = hall("13955000005");
        AppDriver.row(list(hall, 2), "碎石 | 60吨").performClick();
        Activity task = AppDriver.open(MinssionDetailsActivity.class).get();
        AppDriver.await("the task details", 10_000, () -> "运费25元/吨".equals(AppDriver.text(task, R.id.tvStonePiece)));
        assertEquals("湖北省鄂州市", AppDriver.text(task, R.id.tvEnd));
        assertEquals("60", AppDriver.text(task, R.id.tvLastNum));
        // the poster is certified: the badge opens the certification notes
        AppDriver.click(task, R.id.isAttestation);
        assertEquals("信息认证", AppDriver.text(AppDriver.open(DetailsActivity.class).get(), R.id.title_tv));

        AppDriver.click(task, R.id.btnGet);
        Activity grab = AppDriver.open(PanicPurchaseActivity.class).get();
        AppDriver.type(grab.findViewById(R.id.etStoneNum), "20");
        AppDriver.type(grab.findViewById(R.id.etUserName), "张三");
        grab.findViewById(R.id.cbIsAgree).performClick();
        AppDriver.pump(1100);
        AppDriver.click(grab, R.id.btnQuerySend);
        AppDriver.open(PaincSuccessActivity.class);

        hall.requireView().findViewById(R.id.myQdTv).performClick();
        Activity mine = AppDriver.open(MyGrabbingOrdersActivity.class).get();
        // findLv switches my grabbed orders to the driver-task page, index 1.
        AppDriver.click(mine, R.id.findLv);
        View rides = page(mine.findViewById(R.id.contentViewPager), ((FragmentActivity) mine).getSupportFragmentManager(), "index", 1);
        View row = AppDriver.row(rides, "运费:25元 | 碎石");
        // priceTv on this row shows the tons grabbed, 20, not a price.
        assertEquals("20", AppDriver.text(row, R.id.priceTv));
        assertEquals("已抢单", AppDriver.text(row, R.id.showTagTv));
        row.findViewById(R.id.cancelGrabbingBtn).performClick();
        // Cancelling updates the row asynchronously, so rowWhere waits until its tag reads 已取消.
        AppDriver.rowWhere(rides, "运费:25元 | 碎石", "cancelled", r -> "已取消".equals(AppDriver.text(r, R.id.showTagTv)));
    }

    @Test
    public void subscriptionNeedsAKindAndIsShownAgainWhenReopened() throws Exception {
        TradingHallFragment hall = hall("13955000006");
        hall.requireView().findViewById(R.id.myDyTv).performClick();
        Activity sub = AppDriver.open(MySubscribeActivity.class).get();
        // buyTv selects the buy side. Saving with no kind ticked is refused with a toast.
        AppDriver.click(sub, R.id.buyTv);
        AppDriver.expectToast("请选择要订阅的料类", () -> AppDriver.click(sub, R.id.right_tv));
        AppDriver.first(AppDriver.row(sub.findViewById(R.id.rclView), "河沙"), CheckBox.class).performClick();
        AppDriver.click(sub, R.id.right_tv);
        // A successful save closes the screen, so the test awaits isFinishing.
        AppDriver.await("the subscription screen to close", 10_000, sub::isFinishing);

        hall.requireView().findViewById(R.id.myDyTv).performClick();
        Activity again = AppDriver.open(MySubscribeActivity.class).get();
        // Reopening must restore the saved choice: the kind stays ticked, the buy side stays
        // selected, and other kinds stay unticked.
        AppDriver.rowWhere(again.findViewById(R.id.rclView), "河沙", "checked", r -> AppDriver.first(r, CheckBox.class).isChecked());
        assertTrue(again.findViewById(R.id.buyTv).isSelected());
        assertFalse(again.findViewById(R.id.saleTv).isSelected());
        assertFalse(AppDriver.first(AppDriver.row(again.findViewById(R.id.rclView), "碎石"), CheckBox.class).isChecked());
    }

    @Test
    public void noticeDetailsSwitchTheHallToItsTab() throws Exception {
        TradingHallFragment hall = hall("13955000007");
        hall.requireView().findViewById(R.id.noticeInfoTv).performClick();
        Activity notices = AppDriver.open(TradingNoticeActivity.class).get();
        View row = AppDriver.row(notices.findViewById(R.id.rclView), "订阅通知");
        assertEquals("您订阅的碎石有新的司机找活信息", AppDriver.text(row, R.id.contentTv));
        // The detail link closes the notice list and switches the existing hall to tab 2.
        row.findViewById(R.id.detailTv).performClick();
        assertTrue(notices.isFinishing());
        ViewPager pager = hall.requireView().findViewById(R.id.viewPager);
        AppDriver.await("the hall on 司机找活", 5_000, () -> pager.getCurrentItem() == 2);
        // a hall opened after the switch was posted shows that tab too
        Activity home = AppDriver.track(AppDriver.start(new Intent(hall.requireActivity(), TradingHomeActivity.class))).get();
        ViewPager later = AppDriver.fragment(home, TradingHallFragment.class).requireView().findViewById(R.id.viewPager);
        AppDriver.await("the later hall on 司机找活", 5_000, () -> later.getCurrentItem() == 2);
    }

    @Test
    public void saleWithAPhotoIsCheckedPublishedAndListedUnderMyReleases() throws Exception {
        TradingHallFragment hall = hall("13955000008");
        hall.requireView().findViewById(R.id.releaseIv).performClick();
        AppDriver.click(AppDriver.open(SendMessageActivity.class).get(), R.id.tvStoneSale);
        Activity form = AppDriver.open(SendStoneSaleActivity.class).get();
        AppDriver.expectToast("请选择货物类型", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.click(form, R.id.rlHuoWu);
        AppDriver.row(AppDriver.dialogWith("货物类型").findViewById(R.id.rclView), "河沙").performClick();
        AppDriver.pump(1100);
        // After the kind, the goods status is checked next.
        AppDriver.expectToast("请选择货物状态", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.click(form, R.id.rlHuoWuStatus);
        AppDriver.row(AppDriver.dialogWith("货物状态").findViewById(R.id.rclView), "现货").performClick();
        // Photo access must be granted before the gallery pick can add photos.
        AppDriver.grantPhotoAccess();
        RecyclerView photos = form.findViewById(R.id.ivPushImg);
        // After each pick the test waits until the adapter holds exactly n photos and a child is
        // laid out. The copy into count exists because the lambda needs an effectively final
        // value.
        for (int n = 1; n <= 2; n++) {
            AppDriver.pickFromGallery(form, R.id.ivSendImg);
            int count = n;
            AppDriver.await("photo " + n + " in the form", 5_000, () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == count
                    && photos.getChildCount() > 0);
        }
        View first = photos.getChildAt(0); // a touch on its 删除 square takes the first photo off again
        // tap sends a touch to the close square inside the first photo's view, which is how that
        // photo is removed.
        AppDriver.tap(first, first.findViewById(R.id.ivCloseUpImg));
        AppDriver.await("one photo left in the form", 5_000, () -> photos.getAdapter().getItemCount() == 1);
        AppDriver.pickAddress(form, R.id.rlAddress);
        AppDriver.type(form.findViewById(R.id.etPiece), "70");
        AppDriver.type(form.findViewById(R.id.etStoneNum), "200");
        AppDriver.type(form.findViewById(R.id.etUserName), "王五");
        form.findViewById(R.id.cbIsAgree).performClick();
        AppDriver.pump(1100);
        AppDriver.click(form, R.id.btnQuerySend);
        AppDriver.open(GrabbingOrdersSuccess.class);

        View sales = myReleases(hall, R.id.saleLv, 1);
        assertEquals("显示中", AppDriver.text(AppDriver.row(sales, "河沙"), R.id.showTagTv));
        // The first record from the my-sales response is read through AppDriver.standIn with an
        // empty JSON body. Its pictureOne is an all-digit id and its pictureTwo is empty, so only
        // the remaining photo was uploaded.
        JsonObject sale = AppDriver.standIn("/tesco/stoneSale/mySale", "{}").getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertTrue(sale.toString(), sale.get("pictureOne").getAsString().matches("\\d+"));
        assertEquals(sale.toString(), "", sale.get("pictureTwo").getAsString());
    }

    @Test
    public void driverTaskIsCheckedPublishedAndListedUnderMyReleases() throws Exception {
        TradingHallFragment hall = hall("13955000009");
        hall.requireView().findViewById(R.id.releaseIv).performClick();
        AppDriver.click(AppDriver.open(SendMessageActivity.class).get(), R.id.tvFindDriver);
        Activity form = AppDriver.open(SendFindDriverActivity.class).get();
        AppDriver.expectToast("请选择货物类型", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.click(form, R.id.rlHuoWu);
        AppDriver.row(AppDriver.dialogWith("货物类型").findViewById(R.id.rclView), "碎石").performClick();
        assertEquals("碎石", AppDriver.text(form, R.id.tvHuoWuClass));
        // A driver task needs two addresses: rlGetPiece for the pickup point and rlAddress for the
        // destination.
        AppDriver.pickAddress(form, R.id.rlGetPiece);
        AppDriver.pickAddress(form, R.id.rlAddress);
        AppDriver.type(form.findViewById(R.id.etPiece), "30");
        AppDriver.type(form.findViewById(R.id.etStoneNum), "0");
        AppDriver.type(form.findViewById(R.id.etUserName), "赵六");
        AppDriver.pump(1100);
        AppDriver.expectToast("吨数不能为0", () -> AppDriver.click(form, R.id.btnQuerySend));
        AppDriver.retype(form.findViewById(R.id.etStoneNum), "80");
        form.findViewById(R.id.cbIsAgree).performClick();
        AppDriver.pump(1100);
        AppDriver.click(form, R.id.btnQuerySend);
        AppDriver.open(GrabbingOrdersSuccess.class);

        // The new task is listed on my releases' page index 2, reached through findLv, and is
        // found by its 湖北省武汉市 address.
        View row = AppDriver.row(myReleases(hall, R.id.findLv, 2), "湖北省武汉市");
        assertEquals("80", AppDriver.text(row, R.id.allWeightTv));
        assertEquals("显示中", AppDriver.text(row, R.id.showTagTv));
    }

    /** Signs in and opens the trading hall with its own launch (nothing in the app opens it yet). */
    private static TradingHallFragment hall(String phone) throws Exception {
        // AppDriver.track wraps the launch the same way the notice test wraps its second hall.
        Activity main = AppDriver.signIn(phone).get();
        Activity home = AppDriver.track(AppDriver.start(new Intent(main, TradingHomeActivity.class))).get();
        return AppDriver.fragment(home, TradingHallFragment.class);
    }

    /** Taps the hall's tab and returns its list once that page is shown. */
    private static View list(TradingHallFragment hall, int tab) {
        TabLayout tabs = hall.requireView().findViewById(R.id.tabLayout);
        // Clicking the tab's own view switches the pager; the pager's fragments carry their index
        // under the key "pos".
        tabs.getTabAt(tab).view.performClick();
        return page(hall.requireView().findViewById(R.id.viewPager), hall.getChildFragmentManager(), "pos", tab);
    }

    /** 我的发布 from the hall, then its tab: the list of that page. */
    private static View myReleases(TradingHallFragment hall, int tabId, int index) throws Exception {
        hall.requireView().findViewById(R.id.myReleaseTv).performClick();
        Activity mine = AppDriver.open(MyReleaseActivity.class).get();
        AppDriver.click(mine, tabId);
        // My releases' pages carry their index under the key "index", unlike the hall's "pos".
        return page(mine.findViewById(R.id.contentViewPager), ((FragmentActivity) mine).getSupportFragmentManager(), "index", index);
    }

    /** The list of the pager's page whose fragment has argument key = index, once it is resumed and scrolled in. */
    private static View page(ViewPager pager, FragmentManager fm, String key, int index) {
        // Only a resumed fragment whose argument under key equals index is taken. The -1 default
        // keeps fragments without that key from matching index 0.
        Fragment page = AppDriver.await("the page " + index, 10_000, () -> {
            for (Fragment f : fm.getFragments()) {
                if (f.isResumed() && f.getArguments() != null && f.requireArguments().getInt(key, -1) == index) return f;
            }
            return null;
        });
        AppDriver.await("the page to scroll in", 5_000, () -> {
            // A page at position i is fully in view when scrollX equals the pager width times i.
            // For example, with the pager 720 px wide, page 2 is in at 1440. Each computeScroll
            // call advances the pager's scroller one step toward that.
            pager.computeScroll(); // what each drawn frame does: the pager slides on
            return pager.getScrollX() == pager.getWidth() * index;
        });
        // Every page this class reads keeps its list under R.id.rclView.
        return page.requireView().findViewById(R.id.rclView);
    }
}
