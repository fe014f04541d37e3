/*
 * Runs order jobs end to end from MainActivity after AppDriver's sign-in: placing quick, dispatch
 * and purchase orders, finding yards and stones, and acting on orders under the 我的 tab. The
 * helpers at the bottom compose: myOrders opens MyOrderActivity from a 我的 row, yard picks a yard
 * in its chooser, and tab moves the pager. page and rowOf then find a row in whichever list the
 * current tab shows, re-reading the list on every poll. Choosers and the pay sheet are found by
 * fragment tag through sheet, and scan feeds a camera result back to MainActivity. Several tests
 * read orders such as 鄂A90101 that they never place, so they rely on data already present for the
 * signed-in account.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.king.zxing.CaptureActivity;
import com.pelterio.pay.activity.AddTruckPlateActivity;
import com.pelterio.pay.activity.AttentionBusinessActivity;
import com.pelterio.pay.activity.BuyOrderActivity;
import com.pelterio.pay.activity.BuyOrderStoneActivity;
import com.pelterio.pay.activity.CarChooseActivity;
import com.pelterio.pay.activity.CarStopTimeActivity;
import com.pelterio.pay.activity.ChooseStoneActivity;
import com.pelterio.pay.activity.CommentsActivity;
import com.pelterio.pay.activity.DistributeOrderActivity;
import com.pelterio.pay.activity.ElecNoteActivity;
import com.pelterio.pay.activity.FactoryDetailActivity;
import com.pelterio.pay.activity.LineMapActivity;
import com.pelterio.pay.activity.MarkerMapActivity;
import com.pelterio.pay.activity.MyOrderActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.NotFinishActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.OrderDetailActivity;
import com.pelterio.pay.activity.OrderProgressActivity;
import com.pelterio.pay.activity.QuickCostumerActivity;
import com.pelterio.pay.activity.QuickShareOrderActivity;
import com.pelterio.pay.activity.ScanCodeActivity;
import com.pelterio.pay.activity.ScanCodeOrderActivity;
import com.pelterio.pay.activity.SearchActivity;
import com.pelterio.pay.activity.SearchResultActivity;
import com.pelterio.pay.activity.SelectOrderActivity;
import com.pelterio.pay.activity.StoneChooseActivity;
import com.pelterio.pay.activity.StoneDetailActivity;
import com.pelterio.pay.activity.SupplierChooseActivity;
import com.pelterio.pay.activity.TruckAddrActivity;
import com.pelterio.pay.activity.TruckListActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryBuyOrderDialogFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment;
import com.pelterio.pay.xiayou.activity.ChooseAddressActivity;
import com.pelterio.pay.xiayou.activity.ChooseBuyerActivity;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: search, yards and stones, comments, favourites, quick and purchase orders, dispatch,
 * the pickup QR code, scanning a yard code, my orders and acting on them, each reached from MainActivity after
 * an SMS login. `mvn -B test -Dtest=OrderJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest extends JobTest {

    @Test
    public void quickOrderIsStoredAndShowsItsPickupCode() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200001")).get();
        // The returned screen is read as the pickup-code screen, but its plate view may not exist
        // yet, so the next line waits for it.
        Activity code = AppDriver.quickOrder(main, "自提客户", "鄂A12345");
        // await hands back the view as soon as findViewById finds it.
        TextView plate = AppDriver.await("the order on the QR screen", 10_000, () -> code.findViewById(R.id.plate_num_tv));
        assertEquals("鄂A12345", plate.getText().toString());
        assertEquals("河沙", AppDriver.text(code, R.id.stone_name_tv));
        assertEquals("红岩砂场", AppDriver.text(code, R.id.facName_tv));
        String no = AppDriver.text(code, R.id.order_num_tv);
        assertTrue(no, !no.isEmpty());
        // The code text under the QR image repeats the order number, and the image view has been
        // given a drawable.
        assertEquals(no, AppDriver.text(code, R.id.code_tv));
        assertNotNull(((ImageView) code.findViewById(R.id.code_iv)).getDrawable());
    }

    @Test
    public void aNewSaleYardWithItsContractSwitchOffIsOrderedByStone() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200021")).get();
        // This overload also names the yard and the stone, so 青石料场 with 碎石 goes through the same
        // form.
        Activity code = AppDriver.quickOrder(main, "青石料场", "自提客户", "碎石", "鄂A32345");
        AppDriver.await("the order on the QR screen", 10_000, () -> "碎石".equals(AppDriver.text(code, R.id.stone_name_tv)));
        assertEquals("青石料场", AppDriver.text(code, R.id.facName_tv));
    }

    @Test
    public void quickOrderChecksItsFormAndAShortBalanceOpensAnUnpaidPaySheet() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200002")).get();
        // quickOrderForm stops at the empty form so that each check can be tripped in turn.
        Activity order = AppDriver.quickOrderForm(main);
        // The checks come in a fixed order: yard, then customer, then stone, then weight, then
        // plate.
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectFacRv);
        AppDriver.pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, "红岩砂场");
        AppDriver.expectToast("请选择客户", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectCustomer);
        AppDriver.pick(QuickCostumerActivity.class, R.id.rlvCustomer, "个人支付");
        AppDriver.expectToast("请选择料类", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectStoneRv);
        AppDriver.pick(StoneChooseActivity.class, R.id.rlvCustomer, "河沙");
        TextView weight = order.findViewById(R.id.weightEt);
        // The preset weight of 5 arrives only after the stone is picked.
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(weight.getText().toString()));
        // Both a weight of 0 and a lone decimal point are refused, while 5.3 passes and lets
        // submission reach the plate check.
        weight.setText("0");
        AppDriver.expectToast("预装重量请输入大于0的数字", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.retype(weight, ".");
        AppDriver.expectToast("预装重量请输入大于0的数字", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.retype(weight, "5.3");
        AppDriver.expectToast("请添加车牌号", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.newPlate(order, "鄂A22345");

        // no yard balance behind a personal payment: the stand-in answers 余额不足请充值 and the pay sheet opens for 河沙 82 x 5.3, in cents
        AppDriver.pump(1100);
        AppDriver.click(order, R.id.goToLv);
        // The pay sheet is the fragment tagged "pay".
        DialogFragment sheet = sheet(order, "pay");
        AppDriver.pump(300);
        // The amount is the 河沙 price times the weight: 82 × 5.3 = 434.6, shown as ¥434.6.
        assertEquals("¥434.6", ((TextView) sheet.getDialog().findViewById(R.id.money_tv)).getText().toString());
        // Paying answers unpaid, the sheet stays up and the order form stays open.
        AppDriver.expectToast(AppDriver.UNPAID, () -> sheet.getDialog().findViewById(R.id.pay_ll).performClick());
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(order.isFinishing());
    }

    @Test
    public void aPickedBuyerOpensThatBuyersAddresses() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200019")).get();
        // A buyer with status "2" is added to this account's "settled" list on the backend before
        // the form opens, so the buyer chooser can offer it.
        AppDriver.backend().mine("13986200019", "settled").add(JsonParser.parseString("{\"id\":\"7601\",\"buyerName\":\"江城建材有限公司\","
                + "\"phone\":\"13900000002\",\"status\":\"2\"}").getAsJsonObject());
        Activity order = AppDriver.quickOrderForm(main);
        // Addresses cannot be chosen before a buyer is.
        AppDriver.expectToast("请先选择购买方", () -> AppDriver.click(order, R.id.rlAddressChoose));
        AppDriver.click(order, R.id.rlBuyer);
        // The buyer row reads as the name followed by the phone in parentheses.
        AppDriver.pick(ChooseBuyerActivity.class, R.id.rclView, "江城建材有限公司(13900000002)");
        AppDriver.click(order, R.id.rlAddressChoose);
        // The address screen receives the picked buyer's id as its id extra.
        assertEquals("7601", AppDriver.startedScreen(ChooseAddressActivity.class).getStringExtra("id"));
    }

    @Test
    public void myOrdersListTheQuickOrderUnderItsYardAndTab() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200003")).get();
        AppDriver.quickOrder(main, "自提客户", "鄂A32345");
        // ll_wait opens the order screen with the 待拉料 tab selected.
        Activity orders = myOrders(main, R.id.ll_wait);
        TabLayout tabs = orders.findViewById(R.id.tl_5);
        assertEquals("待拉料", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The yard chooser is set to the order's yard before the row is sought.
        yard(orders, "红岩砂场");
        View row = rowOf(() -> page(orders), "鄂A32345");
        assertTrue(AppDriver.texts(row).contains("河沙"));

        tab(orders, 4);
        // page is null while the tab's fragment has no view, so that is checked first; the new
        // order must be absent from tab 4.
        AppDriver.await("an empty 已完成 tab", 10_000, () -> page(orders) != null && AppDriver.rowOrNull(page(orders), "鄂A32345") == null);
        tab(orders, 0);
        // Tab 0 lists 鄂A70101, which this test never places.
        rowOf(() -> page(orders), "鄂A70101");
    }

    @Test
    public void qrCodeMenuShowsTheCurrentOrderAndSwitchesToAnother() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200004")).get();
        Activity none = qrCodeScreen(main);
        // With no order, the empty layout shows and the switch button blueRightTv1 stays hidden.
        AppDriver.await("the empty state", 10_000, () -> none.findViewById(R.id.rl_empty_layout).isShown());
        assertFalse(none.findViewById(R.id.blueRightTv1).isShown());

        AppDriver.quickOrder(main, "自提客户", "鄂A41111");
        AppDriver.quickOrder(main, "自提客户", "鄂A42222");
        Activity code = qrCodeScreen(main);
        // The newer of the two orders is shown first; textOrNull lets the wait poll before the
        // plate view exists.
        AppDriver.await("the newest order's code", 10_000, () -> "鄂A42222".equals(textOrNull(code, R.id.plate_num_tv)));
        AppDriver.click(code, R.id.blueRightTv1);
        // The order chooser on this screen is the fragment tagged "true".
        DialogFragment orders = sheet(code, "true");
        AppDriver.pump(300);
        AppDriver.row(orders.getDialog().findViewById(R.id.facRcyView), "鄂A41111").performClick();
        AppDriver.await("the other order's code", 10_000, () -> "鄂A41111".equals(textOrNull(code, R.id.plate_num_tv)));
        // After switching, the code text again matches the order number shown.
        assertEquals(AppDriver.text(code, R.id.order_num_tv), AppDriver.text(code, R.id.code_tv));
    }

    @Test
    public void scanningTheYardLaneCodeBindsThePickedOrder() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200005")).get();
        AppDriver.quickOrder(main, "自提客户", "鄂A51111");
        AppDriver.here(30.61, 114.42); // at 红岩砂场's loading lane
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The scanned text is JSON that carries the lane code.
        scan(main, "{\"code\":\"LANE-102\"}");
        // A valid scan near the lane opens NotFinishActivity, which picks the open order to bind.
        Activity pickOrder = AppDriver.open(NotFinishActivity.class).get();
        AppDriver.row(pickOrder.findViewById(R.id.facRcyView), "鄂A51111").performClick();
        Activity bound = AppDriver.open(ScanCodeOrderActivity.class).get();
        // The bound screen shows the lane code, plate and yard, and its status view turns visible
        // once the order steps load.
        AppDriver.await("the bound order", 10_000, () -> "LANE-102".equals(AppDriver.text(bound, R.id.tvCarWay)));
        assertEquals("鄂A51111", AppDriver.text(bound, R.id.tvCarNum));
        assertEquals("红岩砂场", AppDriver.text(bound, R.id.tvFacName));
        AppDriver.await("the order steps", 10_000, () -> bound.findViewById(R.id.tvOrderStatus).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scanningNeedsTheCameraAValidCodeAndTheLoadingDistance() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200006")).get();
        AppDriver.here();
        // With the camera denied, the app asks in a dialog, and confirming it still toasts that
        // the permission must be turned on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        AppDriver.homeMenu(main, "扫一扫");
        Dialog ask = AppDriver.dialogWith("是否允许获取相机相册权限扫描二维码？");
        AppDriver.expectToast("请先打开相机权限", () -> AppDriver.clickText(ask.getWindow().getDecorView(), "确定"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Both address forms are refused as invalid codes even with the camera granted; only the
        // JSON form gets past that check.
        AppDriver.expectToast("无效二维码", () -> scan(main, "https://example.com/lane/102"));
        AppDriver.expectToast("无效二维码", () -> scan(main, "https://example.com/lane?code=102"));
        // 红岩砂场's lane is about 14 km from here
        AppDriver.expectToast("扫码设备超出装货距离，请在规定距离内扫码", () -> scan(main, "{\"code\":\"LANE-102\"}"));
        // None of the refusals opened the order picker.
        assertNull(AppDriver.nextStarted(NotFinishActivity.class));
    }

    @Test
    public void dispatchSendsTheChosenTruckAndListsTheDispatch() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200007")).get();
        AppDriver.here();
        // The truck added here is the one the car chooser offers below.
        addTruck(main, "鄂A71234");
        AppDriver.menu(main, "派单");
        Activity form = AppDriver.open(DistributeOrderActivity.class).get();
        AppDriver.click(form, R.id.selectFacRv);
        // The dispatch yard chooser is the fragment tagged "PAIDAN".
        AppDriver.row(sheet(form, "PAIDAN").getDialog().findViewById(R.id.facRcyView), "红岩砂场").performClick();
        AppDriver.await("the chosen yard", 5_000, () -> AppDriver.text(form, R.id.facNameTv).contains("红岩砂场"));
        // The vehicle check comes before any stone check: no stone is chosen yet, but the toast
        // asks for a vehicle.
        AppDriver.expectToast("请选择车辆", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.selectStoneRv);
        AppDriver.pick(ChooseStoneActivity.class, R.id.rlvCustomer, "河沙");
        AppDriver.click(form, R.id.selectPlateNumRv);
        ActivityController<? extends Activity> cars = AppDriver.open(CarChooseActivity.class);
        // Tapping the row ticks the truck.
        AppDriver.row(cars.get().findViewById(R.id.rv_car), "鄂A71234").performClick();
        // a search reloads the list; the truck keeps its tick
        AppDriver.type(cars.get().findViewById(R.id.search_truck_et), "鄂A");
        // One second of looper time lets the search's reload settle before leaving.
        AppDriver.pump(1000);
        // Back hands the ticked truck to the form, which then lists it. The controller is stepped
        // to destroyed by hand, since Robolectric does not run a finished activity's lifecycle by
        // itself.
        cars.get().onBackPressed();
        cars.pause().stop().destroy();
        AppDriver.row(form.findViewById(R.id.plateNumRcyView), "鄂A71234");
        // The trip count is still empty here and is refused; typing 2 lets it pass.
        AppDriver.expectToast("次数请输入大于0的整数", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.type(form.findViewById(R.id.etCarNum), "2");

        AppDriver.pump(1100);
        // A successful dispatch finishes the form, and the dispatch is then listed with its stone
        // under the ll_wait_examine tab.
        AppDriver.expectToast("派单成功", () -> AppDriver.click(form, R.id.goToLv));
        assertTrue(form.isFinishing());
        Activity orders = myOrders(main, R.id.ll_wait_examine);
        View sent = rowOf(() -> page(orders), "鄂A71234");
        assertTrue(AppDriver.texts(sent).contains("河沙"));
    }

    @Test
    public void anOrderChangesItsPlateAndACompletedOneOpensItsTicket() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200008")).get();
        AppDriver.quickOrder(main, "自提客户", "鄂A81111");
        Activity orders = myOrders(main, R.id.ll_wait);
        yard(orders, "红岩砂场");
        // tv_change_platenum opens a plate-keyboard dialog; afterwards the row shows the new plate
        // and the old one is gone.
        rowOf(() -> page(orders), "鄂A81111").findViewById(R.id.tv_change_platenum).performClick();
        AppDriver.plateKeys(AppDriver.dialogOf(Dialog.class), "鄂A82222");
        rowOf(() -> page(orders), "鄂A82222");
        assertNull(AppDriver.rowOrNull(page(orders), "鄂A81111"));

        tab(orders, 4);
        // Tab 4 lists 鄂A90101, a completed order the test never placed, and its print button opens
        // the order detail.
        rowOf(() -> page(orders), "鄂A90101").findViewById(R.id.tv_order_print).performClick();
        Activity detail = AppDriver.open(OrderDetailActivity.class).get();
        assertEquals("鄂A90101", AppDriver.text(detail, R.id.plate_num_tv));
        // jing_weight_tv reads 29.5 for this order.
        assertEquals("29.5", AppDriver.text(detail, R.id.jing_weight_tv));
        AppDriver.click(detail, R.id.right_tv);
        Activity ticket = AppDriver.open(ElecNoteActivity.class).get();
        // Storage permissions are granted only after the ticket opens, just before saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.expectToast("成功保存到相册", () -> AppDriver.click(ticket, R.id.savePicBtn));
    }

    @Test
    public void aCompletedOrdersTruckShowsItsRouteLocationAndStops() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200009")).get();
        Activity orders = myOrders(main, R.id.ll_over);
        yard(orders, "红岩砂场");
        View done = rowOf(() -> page(orders), "鄂A90101");
        // Each pair links a truck-menu item to the screen that tapping it should start.
        Object[][] items = {{R.id.tvCarLine, LineMapActivity.class}, {R.id.tvCarNow, MarkerMapActivity.class}, {R.id.tvCarPark, CarStopTimeActivity.class}};
        for (Object[] item : items) {
            // The more button is tapped again on every pass, because the previous popup is
            // dismissed at the end of the loop.
            done.findViewById(R.id.btnMoreCar).performClick();
            // The popup is read from the application's shadow as the latest one shown.
            PopupWindow more = AppDriver.await("the truck menu", 5_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            more.getContentView().findViewById((Integer) item[0]).performClick();
            Intent map = AppDriver.await("the truck screen", 10_000, () -> AppDriver.nextStarted((Class<? extends Activity>) item[1]));
            // The stop-time screen gets the plate and yard id as string extras, while the two map
            // screens get a serializable data extra.
            if (item[1] == CarStopTimeActivity.class) {
                assertEquals("鄂A90101", map.getStringExtra("plateNum"));
                assertEquals("102", map.getStringExtra("factoryId"));
            } else {
                assertNotNull(map.getSerializableExtra("data"));
            }
            // Each started Intent is also launched, so a screen that cannot start with those
            // extras fails the test.
            AppDriver.track(AppDriver.start(map));
            more.dismiss();
        }
    }

    @Test
    public void filteringOrdersNeedsAYardAndIsForMembers() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200010")).get();
        Activity orders = myOrders(main, R.id.ll_over);
        // right_tv opens the filter screen, which refuses to confirm until a yard is chosen.
        AppDriver.click(orders, R.id.right_tv);
        Activity filter = AppDriver.open(SelectOrderActivity.class).get();
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(filter, R.id.tv_sure));
        AppDriver.row(filter.findViewById(R.id.rv_factory), "红岩砂场").performClick();
        AppDriver.pump(300);
        AppDriver.click(filter, R.id.tv_sure);
        // Confirming with a yard brings up the members dialog, and going on starts
        // OpenVipActivity.
        AppDriver.dialogWith(R.id.btnGoon).findViewById(R.id.btnGoon).performClick();
        assertNotNull(AppDriver.await("the VIP screen", 5_000, () -> AppDriver.nextStarted(OpenVipActivity.class)));
    }

    @Test
    public void searchNeedsAWordAndOpensTheStoneItFindsWhichIsOrdered() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200011")).get();
        AppDriver.here();
        AppDriver.tab(main, 0, HomeFragment.class).findViewById(R.id.searchRv).performClick();
        Activity search = AppDriver.open(SearchActivity.class).get();
        EditText words = search.findViewById(R.id.search_et);
        // An empty query is refused from the keyboard's search action, since the screen is driven
        // through onEditorAction rather than a button.
        AppDriver.expectToast("搜索内容不能为空", () -> words.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        AppDriver.type(words, "河沙");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = AppDriver.open(SearchResultActivity.class).get();
        // anyRow finds the row in whichever shown list holds it.
        View stone = anyRow(results, "河沙");
        assertTrue(AppDriver.texts(stone).contains("红岩砂场"));
        stone.performClick();
        Intent detail = AppDriver.await("the stone's screen", 5_000, () -> AppDriver.nextStarted(StoneDetailActivity.class));
        // stoneId travels as an int extra.
        assertEquals(203, detail.getIntExtra("stoneId", 0));
        // the results pass no yard: the order screen opens without one
        Activity stoneScreen = AppDriver.track(AppDriver.start(detail)).get();
        AppDriver.await("the stone's detail", 10_000, () -> "红岩砂场".equals(AppDriver.text(stoneScreen, R.id.facNameTv)));
        AppDriver.click(stoneScreen, R.id.orderIv);
        assertEquals("", AppDriver.text(AppDriver.open(NewQuickOrderActivity.class).get(), R.id.facNameTv));
    }

    @Test
    public void aYardShowsItsStonesAndOrdersOneOfThem() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200012")).get();
        AppDriver.here();
        Activity yard = yardDetail(main, "红岩砂场");
        assertEquals("红岩大道8号", AppDriver.text(yard, R.id.locationTv));
        // stoneCountTv reads the number of stones on sale, 2.
        assertEquals("出售料类·2", AppDriver.text(yard, R.id.stoneCountTv));
        assertTrue(AppDriver.text(yard, R.id.topicTitleTv).contains("雨天暂停装车"));
        AppDriver.expectToast("该厂区暂无VR地址", () -> AppDriver.click(yard, R.id.vrTv));
        AppDriver.expectToast("该功能暂未开通，敬请期待", () -> AppDriver.click(yard, R.id.liveTv));
        // btnSelect on a stone row opens the order form with this yard already chosen and, once it
        // loads, the preset weight of 5.
        AppDriver.row(yard.findViewById(R.id.stoneRclView), "石粉").findViewById(R.id.btnSelect).performClick();
        Activity order = AppDriver.open(NewQuickOrderActivity.class).get();
        assertEquals("红岩砂场", AppDriver.text(order, R.id.facNameTv));
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(AppDriver.text(order, R.id.weightEt)));
    }

    @Test
    public void aStoneShowsItsPriceTrendAndIsCollected() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200013")).get();
        AppDriver.here();
        Activity yard = yardDetail(main, "红岩砂场");
        AppDriver.row(yard.findViewById(R.id.stoneRclView), "河沙").performClick();
        Activity stone = AppDriver.open(StoneDetailActivity.class).get();
        AppDriver.await("the stone's detail", 10_000, () -> "红岩砂场".equals(AppDriver.text(stone, R.id.facNameTv)));
        assertEquals("82", AppDriver.text(stone, R.id.stonePriceTv));
        assertEquals("未收藏", AppDriver.text(stone, R.id.collectTv));
        WebView trend = stone.findViewById(R.id.priceTrendWv);
        // The trend chart is a local asset page shown in a WebView.
        assertEquals("file:///android_asset/echarts.html", shadowOf(trend).getLastLoadedUrl());
        // onPageFinished is called by hand because Robolectric's WebView does not load the page;
        // the client then evaluates a setData('line', ...) script that holds the price history.
        shadowOf(trend).getWebViewClient().onPageFinished(trend, "file:///android_asset/echarts.html");
        String js = shadowOf(trend).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("setData('line',") && js.contains("2024-03-01") && js.contains("82"));

        // Collecting switches the text from 未收藏 to 已收藏 asynchronously, hence the wait.
        AppDriver.click(stone, R.id.collectLv);
        AppDriver.await("the stone collected", 10_000, () -> "已收藏".equals(AppDriver.text(stone, R.id.collectTv)));
    }

    @Test
    public void aYardCommentNeedsTextAndIsListed() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200014")).get();
        AppDriver.here();
        Activity yard = yardDetail(main, "青石料场");
        // talkMoreTv opens the yard's comments.
        AppDriver.click(yard, R.id.talkMoreTv);
        Activity comments = AppDriver.open(CommentsActivity.class).get();
        // An empty comment is refused.
        AppDriver.expectToast("输入不能为空！", () -> AppDriver.click(comments, R.id.release_btn));
        AppDriver.type(comments.findViewById(R.id.comment_et), "装车很快，服务好");
        // Even though the toast says it awaits review, the posted comment shows up in the list.
        AppDriver.expectToast("发布成功，待审核", () -> AppDriver.click(comments, R.id.release_btn));
        AppDriver.row(comments.findViewById(R.id.rclView), "装车很快，服务好");
    }

    @Test
    public void favouriteYardsAreListedAndCancelled() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200015")).get();
        AppDriver.here();
        Activity yard = yardDetail(main, "红岩砂场");
        // The collected state is read from the drawable's resource id, which becomes
        // R.mipmap.ic_collect.
        AppDriver.click(yard, R.id.collectIv);
        AppDriver.await("the yard collected", 10_000, () -> shadowOf(((ImageView) yard.findViewById(R.id.collectIv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect);

        AppDriver.tab(main, 4, MyFragment.class).findViewById(R.id.ll_company).performClick();
        Activity favourites = AppDriver.open(AttentionBusinessActivity.class).get();
        View row = AppDriver.row(favourites.findViewById(R.id.rcl_view), "红岩砂场");
        // right_tv switches the list into editing, a row tap marks the yard, and delete_tv removes
        // it.
        AppDriver.click(favourites, R.id.right_tv);
        row.performClick();
        AppDriver.expectToast("操作成功", () -> AppDriver.click(favourites, R.id.delete_tv));
        AppDriver.await("the emptied list", 10_000, () -> AppDriver.rowOrNull(favourites.findViewById(R.id.rcl_view), "红岩砂场") == null);
    }

    @Test
    public void aPurchaseOrderChecksItsFormAndIsPlaced() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200016")).get();
        AppDriver.here();
        AppDriver.menu(main, "采购下单");
        Activity form = AppDriver.open(BuyOrderActivity.class).get();
        AppDriver.expectToast("请先选择厂区", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.selectFacRv);
        AppDriver.pick(SelectFactoryBuyOrderDialogFragment.class, R.id.facRcyView, "青石料场");
        // The supplier picker refuses until a plate is entered, so the plate has to come first.
        AppDriver.expectToast("请先输入车牌号", () -> AppDriver.click(form, R.id.rlvCustomer));
        AppDriver.click(form, R.id.rlPlateNum);
        // The plate is typed on the plate-keyboard dialog.
        AppDriver.plateKeys(AppDriver.dialogOf(Dialog.class), "鄂A16666");
        AppDriver.expectToast("请先选择供应商", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.rlvCustomer);
        AppDriver.pick(SupplierChooseActivity.class, R.id.rlvCustomer, "江北石料供应站");
        AppDriver.expectToast("请选择物料", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.rlStoneChoose);
        AppDriver.pick(BuyOrderStoneActivity.class, R.id.rlvCustomer, "碎石");
        // Picking the stone fills in the plan number.
        assertEquals("CG202403010451", AppDriver.text(form, R.id.tvPlanNum));
        AppDriver.expectToast("请输入送货量", () -> AppDriver.click(form, R.id.goToLv));
        // With the delivery amount typed, the order goes through and the form finishes.
        AppDriver.type(form.findViewById(R.id.etSendNum), "30");
        AppDriver.expectToast("下单成功", () -> AppDriver.click(form, R.id.goToLv));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anOrderLinkIsSharedOnlyThroughWeChat() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200017")).get();
        AppDriver.here();
        AppDriver.menu(main, "分享下单");
        Activity share = AppDriver.open(QuickShareOrderActivity.class).get();
        // Tapping a yard opens the share sheet.
        AppDriver.row(share.findViewById(R.id.facRcyView), "红岩砂场").performClick();
        Dialog sheet = AppDriver.dialogWith(R.id.weChatLl);
        AppDriver.pump(500);
        // Without the app's package installed, the weChatLl row only toasts and leaves the sheet
        // up.
        AppDriver.expectToast("请先安装微信", () -> sheet.findViewById(R.id.weChatLl).performClick());
        assertTrue(sheet.isShowing());

        // Installing a package named com.tencent.mm into the shadow PackageManager makes the
        // client count as present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Counting toasts first means only a toast shown after the tap is taken as the answer;
        // until then the supplier gives null and the wait keeps polling.
        int before = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.weChatCricleLl).performClick();
        String said = AppDriver.await("the share result", 5_000, () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        // The share still fails, and its toast starts with 分享失败.
        assertTrue(said, said.startsWith("分享失败:"));
    }

    // --- steps ---

    /** Home's hot yards: tapping one opens its detail (ARouter /home/FactoryDetailActivity with facId). */
    private static Activity yardDetail(Activity main, String name) throws Exception {
        // Tab 0 holds HomeFragment, and the named row of its hot-yard list opens
        // FactoryDetailActivity.
        AppDriver.row(AppDriver.tab(main, 0, HomeFragment.class).findViewById(R.id.hotFactoryRcyView), name).performClick();
        Activity yard = AppDriver.open(FactoryDetailActivity.class).get();
        // Only the first two characters of the name are compared, so for 红岩砂场 the title only has
        // to start with 红岩.
        AppDriver.await("the yard's detail", 10_000, () -> AppDriver.text(yard, R.id.facNameTv).startsWith(name.substring(0, 2)));
        return yard;
    }

    /** The shown list row under the screen that shows this text. */
    private static View anyRow(Activity a, String text) {
        // AppDriver.find looks for the first shown RecyclerView that already has a row with the
        // text, and that row is returned; the whole search repeats for up to 10 seconds.
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> AppDriver.rowOrNull(AppDriver.find(a.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && v.isShown() && AppDriver.rowOrNull(v, text) != null), text));
    }

    /** 我的 → 车辆: a truck for 红岩砂场 (a new-sale yard), added with a permanent authorisation. */
    private static void addTruck(Activity main, String plate) throws Exception {
        // ll_mycars on tab 4 opens the truck list.
        AppDriver.tab(main, 4, MyFragment.class).findViewById(R.id.ll_mycars).performClick();
        Activity list = AppDriver.open(TruckListActivity.class).get();
        // One second of looper time passes before checking whether the list started
        // JinXiaoTruckListActivity.
        AppDriver.pump(1000);
        Intent jinXiao = AppDriver.nextStarted(JinXiaoTruckListActivity.class);
        if (jinXiao != null) {
            // the first yard is a JinXiao one: its list hands over, and choosing the new-sale yard hands back
            Activity other = AppDriver.track(AppDriver.start(jinXiao)).get();
            AppDriver.click(other, R.id.selectFacLv);
            // That screen's yard chooser is tagged "truck"; choosing 红岩砂场 reopens
            // TruckListActivity, which then replaces list.
            AppDriver.row(sheet(other, "truck").getDialog().findViewById(R.id.facRcyView), "红岩砂场").performClick();
            list = AppDriver.open(TruckListActivity.class).get();
        }
        // list is reassigned above, so this effectively final copy is what the lambda below can
        // capture.
        Activity trucks = list;
        // The wait lasts until 红岩砂场 shows anywhere on the truck-list screen.
        AppDriver.await("the new-sale yard", 10_000, () -> AppDriver.texts(trucks.getWindow().getDecorView()).contains("红岩砂场"));
        AppDriver.click(trucks, R.id.blueRightTv);
        Activity add = AppDriver.open(TruckAddrActivity.class).get();
        // btnAddTruck opens the plate form. After btnAdd the form finishes, and its controller is
        // stepped to destroyed before the test returns to the add screen.
        AppDriver.click(add, R.id.btnAddTruck);
        ActivityController<? extends Activity> p = AppDriver.open(AddTruckPlateActivity.class);
        AppDriver.type(p.get().findViewById(R.id.plateNumTv), plate);
        AppDriver.type(p.get().findViewById(R.id.et_driver_phone), "13800007100");
        AppDriver.click(p.get(), R.id.btnAdd);
        AppDriver.await("the plate screen to close", 10_000, p.get()::isFinishing);
        p.pause().stop().destroy();
        // optionForever is chosen before the looper advances and the add screen is submitted with
        // btnAddJinXiao.
        AppDriver.click(add, R.id.optionForever);
        AppDriver.pump(1100);
        AppDriver.expectToast("添加成功", () -> AppDriver.click(add, R.id.btnAddJinXiao));
    }

    @Test
    public void orderProgressShowsTheOrdersSteps() throws Exception {
        Activity main = AppDriver.track(AppDriver.signIn("13986200018")).get();
        Activity orders = myOrders(main, R.id.ll_over);
        yard(orders, "红岩砂场");
        // tvOrderProgress on the completed order opens its steps.
        rowOf(() -> page(orders), "鄂A90101").findViewById(R.id.tvOrderProgress).performClick();
        // the steps come over the order socket (wss://api.example, the stand-in here), newest first
        RecyclerView steps = AppDriver.open(OrderProgressActivity.class).get().findViewById(R.id.rclView);
        AppDriver.row(steps, "已结算 2024-03-01 10:00:00");
        // getChildAt(3) reads the fourth laid-out child, so it relies on all four steps fitting on
        // the tall configured screen; that last child holds the earliest step.
        assertEquals(4, steps.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(steps.getChildAt(3)).contains("已预约 2024-03-01 08:00:00"));
    }

    /** 我的 tab, then one of its order rows (ll_wait 待拉料 ...): the order screen. */
    private static Activity myOrders(Activity main, int rowId) throws Exception {
        // rowId picks which order row on the 我的 tab is tapped, and with it the tab that
        // MyOrderActivity opens on.
        AppDriver.tab(main, 4, MyFragment.class).findViewById(rowId).performClick();
        return AppDriver.open(MyOrderActivity.class).get();
    }

    /** Picks the yard in the order screen's yard chooser. */
    private static void yard(Activity orders, String name) throws Exception {
        // The order screen's yard chooser is the fragment tagged "truck". 300 ms lets its list
        // fill before the row is looked up, and the wait ends when tv_facName shows the name.
        AppDriver.click(orders, R.id.layout_selectFactory);
        DialogFragment d = sheet(orders, "truck");
        AppDriver.pump(300);
        AppDriver.row(d.getDialog().findViewById(R.id.facRcyView), name).performClick();
        AppDriver.await("the chosen yard", 5_000, () -> AppDriver.text(orders, R.id.tv_facName).contains(name));
    }

    /** Taps a tab of the order screen; the pager slides there. */
    private static void tab(Activity orders, int index) {
        // The TabLayout's first child is its strip of tab views, so its index-th child is the tab
        // itself. AppDriver.frames then lets the pager move, and the assertion checks that it
        // landed on that index.
        TabLayout tabs = orders.findViewById(R.id.tl_5);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        AppDriver.frames(orders);
        assertEquals(index, ((ViewPager) orders.findViewById(R.id.frame_vp)).getCurrentItem());
    }

    /** The list the order screen's current tab shows. */
    private static RecyclerView page(Activity orders) {
        ViewPager pager = orders.findViewById(R.id.frame_vp);
        // The current tab's fragment comes from the adapter's getItem. The result is null while
        // that fragment has no view, and otherwise the first shown RecyclerView inside it that has
        // an adapter.
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView() == null ? null
                : (RecyclerView) AppDriver.find(f.getView(), v -> v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null);
    }

    /** The dialog fragment (a chooser, the pay sheet) the screen shows under this tag. */
    private static DialogFragment sheet(Activity a, String tag) {
        // The fragment is looked up by tag and polled for up to 10 seconds; the tags used here are
        // "pay", "true", "PAIDAN" and "truck".
        return AppDriver.await("the sheet " + tag, 10_000, () -> (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Home menu 二维码: the pickup-code screen. */
    private static Activity qrCodeScreen(Activity main) throws Exception {
        AppDriver.homeMenu(main, "二维码");
        return AppDriver.open(ScanCodeActivity.class).get();
    }

    /** Home menu 扫一扫: the camera screen opens for a result and answers with the text it read. */
    private static void scan(Activity main, String read) {
        AppDriver.homeMenu(main, "扫一扫");
        // The camera must be a for-result start of zxing's CaptureActivity, checked by class name.
        ShadowActivity.IntentForResult camera = AppDriver.await("the camera screen", 5_000, () -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(CaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        // receiveResult delivers RESULT_OK with the read text under SCAN_RESULT, the way the
        // camera screen would answer.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", read));
    }

    /** The shown row of the list rv gives that shows this text (the app may rebuild the list meanwhile). */
    private static View rowOf(Supplier<RecyclerView> rv, String text) {
        // rv.get() is called on every poll, so a list that is rebuilt or swapped between polls is
        // picked up.
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> AppDriver.rowOrNull(rv.get(), text));
    }

    private static String textOrNull(Activity a, int id) {
        // This returns null instead of failing when the view is missing or is not a TextView, so a
        // wait can poll before the screen has laid the view out.
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
