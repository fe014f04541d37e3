package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.activity.MyOrderActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.NotFinishActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.OrderDetailActivity;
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
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryBuyOrderDialogFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment;
import com.vondear.rxtool.RxTool;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 14-28 (jobs.md): search, yards and stones, comments, favourites, quick and purchase orders, dispatch,
 * the pickup QR code, scanning a yard code, my orders and acting on them, each reached from MainActivity after
 * an SMS login. `mvn -B test -Dtest=OrderJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {
    private static final String UNPAID = "支付未完成：此环境不提供支付";

    /** The screens the running test opened. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Each test is a fresh install in a fresh process: Robolectric gives each test a new application, but static
     * state lives on in the one class loader (the session, ARouter's initialisation, the tap guards).
     */
    @Before
    public void freshProcess() throws Exception {
        AppConstant.clearData();
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(MyUtilJava.class, "lastClickTime", 0L);
        setStatic(RxTool.class, "lastClickTime", 0L);
        // a bound service names its component and unbinding reports no disconnection, as on a device
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The screens a test opened are closed, so they stop answering the app's events in later tests. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            for (Runnable step : new Runnable[] {c::pause, c::stop, c::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // already past that step
                }
            }
        }
        screens.clear();
    }

    @Test
    public void quickOrderIsStoredAndShowsItsPickupCode() throws Exception {
        Activity main = track(AppDriver.signIn("13986200001")).get();
        Activity code = quickOrder(main, "自提客户", "鄂A12345");
        TextView plate = AppDriver.await("the order on the QR screen", 10_000, () -> code.findViewById(R.id.plate_num_tv));
        assertEquals("鄂A12345", plate.getText().toString());
        assertEquals("河沙", text(code, R.id.stone_name_tv));
        assertEquals("红岩砂场", text(code, R.id.facName_tv));
        String no = text(code, R.id.order_num_tv);
        assertTrue(no, !no.isEmpty());
        assertEquals(no, text(code, R.id.code_tv));
        assertNotNull(((ImageView) code.findViewById(R.id.code_iv)).getDrawable());
    }

    @Test
    public void quickOrderChecksItsFormAndAShortBalanceOpensAnUnpaidPaySheet() throws Exception {
        Activity main = track(AppDriver.signIn("13986200002")).get();
        Activity order = quickOrderForm(main);
        expectToast("请选择厂区", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectFacRv);
        pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, "红岩砂场");
        expectToast("请选择客户", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectCustomer);
        pick(QuickCostumerActivity.class, R.id.rlvCustomer, "个人支付");
        expectToast("请选择料类", () -> AppDriver.click(order, R.id.goToLv));
        AppDriver.click(order, R.id.selectStoneRv);
        pick(StoneChooseActivity.class, R.id.rlvCustomer, "河沙");
        TextView weight = order.findViewById(R.id.weightEt);
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(weight.getText().toString()));
        weight.setText("0");
        expectToast("预装重量请输入大于0的数字", () -> AppDriver.click(order, R.id.goToLv));
        weight.setText("");
        AppDriver.type(weight, "5");
        expectToast("请添加车牌号", () -> AppDriver.click(order, R.id.goToLv));
        newPlate(order, "鄂A22345");

        // no yard balance behind a personal payment: the stand-in answers 余额不足请充值 and the pay sheet opens for 河沙 82 x 5
        AppDriver.pump(1100);
        AppDriver.click(order, R.id.goToLv);
        DialogFragment sheet = AppDriver.await("the pay sheet", 10_000,
                () -> (DialogFragment) ((FragmentActivity) order).getSupportFragmentManager().findFragmentByTag("pay"));
        AppDriver.pump(300);
        assertEquals("¥410.0", ((TextView) sheet.getDialog().findViewById(R.id.money_tv)).getText().toString());
        expectToast(UNPAID, () -> sheet.getDialog().findViewById(R.id.pay_ll).performClick());
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(order.isFinishing());
    }

    @Test
    public void myOrdersListTheQuickOrderUnderItsYardAndTab() throws Exception {
        Activity main = track(AppDriver.signIn("13986200003")).get();
        quickOrder(main, "自提客户", "鄂A32345");
        Activity orders = myOrders(main, R.id.ll_wait);
        TabLayout tabs = orders.findViewById(R.id.tl_5);
        assertEquals("待拉料", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        yard(orders, "红岩砂场");
        View row = rowOf(() -> page(orders), "鄂A32345");
        assertTrue(AppDriver.texts(row).contains("河沙"));

        tab(orders, 4);
        AppDriver.await("an empty 已完成 tab", 10_000, () -> page(orders) != null && rowOrNull(page(orders), "鄂A32345") == null);
        tab(orders, 0);
        rowOf(() -> page(orders), "鄂A70101");
    }

    @Test
    public void qrCodeMenuShowsTheCurrentOrderAndSwitchesToAnother() throws Exception {
        Activity main = track(AppDriver.signIn("13986200004")).get();
        Activity none = qrCodeScreen(main);
        AppDriver.await("the empty state", 10_000, () -> none.findViewById(R.id.rl_empty_layout).isShown());
        assertFalse(none.findViewById(R.id.blueRightTv1).isShown());

        quickOrder(main, "自提客户", "鄂A41111");
        quickOrder(main, "自提客户", "鄂A42222");
        Activity code = qrCodeScreen(main);
        AppDriver.await("the newest order's code", 10_000, () -> "鄂A42222".equals(textOrNull(code, R.id.plate_num_tv)));
        AppDriver.click(code, R.id.blueRightTv1);
        DialogFragment orders = AppDriver.await("the order switcher", 5_000,
                () -> (DialogFragment) ((FragmentActivity) code).getSupportFragmentManager().findFragmentByTag("true"));
        AppDriver.pump(300);
        row(orders.getDialog().findViewById(R.id.facRcyView), "鄂A41111").performClick();
        AppDriver.await("the other order's code", 10_000, () -> "鄂A41111".equals(textOrNull(code, R.id.plate_num_tv)));
        assertEquals(text(code, R.id.order_num_tv), text(code, R.id.code_tv));
    }

    @Test
    public void scanningTheYardLaneCodeBindsThePickedOrder() throws Exception {
        Activity main = track(AppDriver.signIn("13986200005")).get();
        quickOrder(main, "自提客户", "鄂A51111");
        here(30.61, 114.42); // at 红岩砂场's loading lane
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        scan(main, "{\"code\":\"LANE-102\"}");
        Activity pickOrder = open(NotFinishActivity.class).get();
        row(pickOrder.findViewById(R.id.facRcyView), "鄂A51111").performClick();
        Activity bound = open(ScanCodeOrderActivity.class).get();
        AppDriver.await("the bound order", 10_000, () -> "LANE-102".equals(text(bound, R.id.tvCarWay)));
        assertEquals("鄂A51111", text(bound, R.id.tvCarNum));
        assertEquals("红岩砂场", text(bound, R.id.tvFacName));
        AppDriver.await("the order steps", 10_000, () -> bound.findViewById(R.id.tvOrderStatus).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scanningNeedsTheCameraAValidCodeAndTheLoadingDistance() throws Exception {
        Activity main = track(AppDriver.signIn("13986200006")).get();
        here(30.52, 114.31);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        row(home(main).findViewById(R.id.homeInsideMenuRlv), "扫一扫").performClick();
        Dialog ask = dialogWith("是否允许获取相机相册权限扫描二维码？");
        expectToast("请先打开相机权限", () -> clickText(ask.getWindow().getDecorView(), "确定"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        expectToast("无效二维码", () -> scan(main, "https://example.com/lane/102"));
        // 红岩砂场's lane is about 14 km from here
        expectToast("扫码设备超出装货距离，请在规定距离内扫码", () -> scan(main, "{\"code\":\"LANE-102\"}"));
        assertNull(nextStarted(NotFinishActivity.class));
    }

    @Test
    public void dispatchSendsTheChosenTruckAndListsTheDispatch() throws Exception {
        Activity main = track(AppDriver.signIn("13986200007")).get();
        here();
        addTruck(main, "鄂A71234");
        Activity form = menu(main, "派单", DistributeOrderActivity.class);
        AppDriver.click(form, R.id.selectFacRv);
        DialogFragment yards = AppDriver.await("the yard chooser", 5_000,
                () -> (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("PAIDAN"));
        row(yards.getDialog().findViewById(R.id.facRcyView), "红岩砂场").performClick();
        AppDriver.await("the chosen yard", 5_000, () -> text(form, R.id.facNameTv).contains("红岩砂场"));
        expectToast("请选择车辆", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.selectStoneRv);
        pick(ChooseStoneActivity.class, R.id.rlvCustomer, "河沙");
        AppDriver.click(form, R.id.selectPlateNumRv);
        ActivityController<? extends Activity> cars = open(CarChooseActivity.class);
        row(cars.get().findViewById(R.id.rv_car), "鄂A71234").performClick();
        cars.get().onBackPressed();
        cars.pause().stop().destroy();
        row(form.findViewById(R.id.plateNumRcyView), "鄂A71234");
        expectToast("次数请输入大于0的整数", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.type(form.findViewById(R.id.etCarNum), "2");

        AppDriver.pump(1100);
        expectToast("派单成功", () -> AppDriver.click(form, R.id.goToLv));
        assertTrue(form.isFinishing());
        Activity orders = myOrders(main, R.id.ll_wait_examine);
        View sent = rowOf(() -> page(orders), "鄂A71234");
        assertTrue(AppDriver.texts(sent).contains("河沙"));
    }

    @Test
    public void anOrderChangesItsPlateAndACompletedOneOpensItsTicket() throws Exception {
        Activity main = track(AppDriver.signIn("13986200008")).get();
        quickOrder(main, "自提客户", "鄂A81111");
        Activity orders = myOrders(main, R.id.ll_wait);
        yard(orders, "红岩砂场");
        rowOf(() -> page(orders), "鄂A81111").findViewById(R.id.tv_change_platenum).performClick();
        plateKeys(newestDialog(), "鄂A82222");
        rowOf(() -> page(orders), "鄂A82222");
        assertNull(rowOrNull(page(orders), "鄂A81111"));

        tab(orders, 4);
        rowOf(() -> page(orders), "鄂A90101").findViewById(R.id.tv_order_print).performClick();
        Activity detail = open(OrderDetailActivity.class).get();
        assertEquals("鄂A90101", text(detail, R.id.plate_num_tv));
        assertEquals("29.5", text(detail, R.id.jing_weight_tv));
        AppDriver.click(detail, R.id.right_tv);
        Activity ticket = open(ElecNoteActivity.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        expectToast("成功保存到相册", () -> AppDriver.click(ticket, R.id.savePicBtn));
    }

    @Test
    public void aCompletedOrdersTruckShowsItsRouteLocationAndStops() throws Exception {
        Activity main = track(AppDriver.signIn("13986200009")).get();
        Activity orders = myOrders(main, R.id.ll_over);
        yard(orders, "红岩砂场");
        View done = rowOf(() -> page(orders), "鄂A90101");
        Object[][] items = {{R.id.tvCarLine, LineMapActivity.class}, {R.id.tvCarNow, MarkerMapActivity.class}, {R.id.tvCarPark, CarStopTimeActivity.class}};
        for (Object[] item : items) {
            done.findViewById(R.id.btnMoreCar).performClick();
            PopupWindow more = AppDriver.await("the truck menu", 5_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            more.getContentView().findViewById((Integer) item[0]).performClick();
            Intent map = AppDriver.await("the truck screen", 10_000, () -> nextStarted((Class<? extends Activity>) item[1]));
            if (item[1] == CarStopTimeActivity.class) {
                assertEquals("鄂A90101", map.getStringExtra("plateNum"));
                assertEquals("102", map.getStringExtra("factoryId"));
            } else {
                assertNotNull(map.getSerializableExtra("data"));
            }
            track(AppDriver.start(map));
            more.dismiss();
        }
    }

    @Test
    public void filteringOrdersNeedsAYardAndIsForMembers() throws Exception {
        Activity main = track(AppDriver.signIn("13986200010")).get();
        Activity orders = myOrders(main, R.id.ll_over);
        AppDriver.click(orders, R.id.right_tv);
        Activity filter = open(SelectOrderActivity.class).get();
        expectToast("请选择厂区", () -> AppDriver.click(filter, R.id.tv_sure));
        row(filter.findViewById(R.id.rv_factory), "红岩砂场").performClick();
        AppDriver.pump(300);
        AppDriver.click(filter, R.id.tv_sure);
        Dialog upgrade = AppDriver.await("the VIP upgrade dialog", 10_000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.btnGoon) != null ? ShadowDialog.getLatestDialog() : null);
        upgrade.findViewById(R.id.btnGoon).performClick();
        assertNotNull(AppDriver.await("the VIP screen", 5_000, () -> nextStarted(OpenVipActivity.class)));
    }

    @Test
    public void searchNeedsAWordAndOpensTheStoneItFinds() throws Exception {
        Activity main = track(AppDriver.signIn("13986200011")).get();
        here();
        home(main).findViewById(R.id.searchRv).performClick();
        Activity search = open(SearchActivity.class).get();
        EditText words = search.findViewById(R.id.search_et);
        expectToast("搜索内容不能为空", () -> words.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        AppDriver.type(words, "河沙");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = open(SearchResultActivity.class).get();
        View stone = anyRow(results, "河沙");
        assertTrue(AppDriver.texts(stone).contains("红岩砂场"));
        stone.performClick();
        Intent detail = AppDriver.await("the stone's screen", 5_000, () -> nextStarted(StoneDetailActivity.class));
        assertEquals(203, detail.getIntExtra("stoneId", 0));
    }

    @Test
    public void aYardShowsItsStonesAndOrdersOneOfThem() throws Exception {
        Activity main = track(AppDriver.signIn("13986200012")).get();
        here();
        Activity yard = yardDetail(main, "红岩砂场");
        assertEquals("红岩大道8号", text(yard, R.id.locationTv));
        assertEquals("出售料类·2", text(yard, R.id.stoneCountTv));
        assertTrue(text(yard, R.id.topicTitleTv).contains("雨天暂停装车"));
        expectToast("该厂区暂无VR地址", () -> AppDriver.click(yard, R.id.vrTv));
        expectToast("该功能暂未开通，敬请期待", () -> AppDriver.click(yard, R.id.liveTv));
        row(yard.findViewById(R.id.stoneRclView), "石粉").findViewById(R.id.btnSelect).performClick();
        Activity order = open(NewQuickOrderActivity.class).get();
        assertEquals("红岩砂场", text(order, R.id.facNameTv));
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(text(order, R.id.weightEt)));
    }

    @Test
    public void aStoneShowsItsPriceTrendAndIsCollected() throws Exception {
        Activity main = track(AppDriver.signIn("13986200013")).get();
        here();
        Activity yard = yardDetail(main, "红岩砂场");
        row(yard.findViewById(R.id.stoneRclView), "河沙").performClick();
        Activity stone = open(StoneDetailActivity.class).get();
        AppDriver.await("the stone's detail", 10_000, () -> "红岩砂场".equals(text(stone, R.id.facNameTv)));
        assertEquals("82", text(stone, R.id.stonePriceTv));
        assertEquals("未收藏", text(stone, R.id.collectTv));
        WebView trend = stone.findViewById(R.id.priceTrendWv);
        assertEquals("file:///android_asset/echarts.html", shadowOf(trend).getLastLoadedUrl());
        shadowOf(trend).getWebViewClient().onPageFinished(trend, "file:///android_asset/echarts.html");
        String js = shadowOf(trend).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("setData('line',") && js.contains("2024-03-01") && js.contains("82"));

        AppDriver.click(stone, R.id.collectLv);
        AppDriver.await("the stone collected", 10_000, () -> "已收藏".equals(text(stone, R.id.collectTv)));
    }

    @Test
    public void aYardCommentNeedsTextAndIsListed() throws Exception {
        Activity main = track(AppDriver.signIn("13986200014")).get();
        here();
        Activity yard = yardDetail(main, "青石料场");
        AppDriver.click(yard, R.id.talkMoreTv);
        Activity comments = open(CommentsActivity.class).get();
        expectToast("输入不能为空！", () -> AppDriver.click(comments, R.id.release_btn));
        AppDriver.type(comments.findViewById(R.id.comment_et), "装车很快，服务好");
        expectToast("发布成功，待审核", () -> AppDriver.click(comments, R.id.release_btn));
        row(comments.findViewById(R.id.rclView), "装车很快，服务好");
    }

    @Test
    public void favouriteYardsAreListedAndCancelled() throws Exception {
        Activity main = track(AppDriver.signIn("13986200015")).get();
        here();
        Activity yard = yardDetail(main, "红岩砂场");
        AppDriver.click(yard, R.id.collectIv);
        AppDriver.await("the yard collected", 10_000, () -> shadowOf(((ImageView) yard.findViewById(R.id.collectIv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect);

        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(4).performClick();
        AppDriver.pump(500);
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_company).performClick();
        Activity favourites = open(AttentionBusinessActivity.class).get();
        View row = row(favourites.findViewById(R.id.rcl_view), "红岩砂场");
        AppDriver.click(favourites, R.id.right_tv);
        row.performClick();
        expectToast("操作成功", () -> AppDriver.click(favourites, R.id.delete_tv));
        AppDriver.await("the emptied list", 10_000, () -> rowOrNull(favourites.findViewById(R.id.rcl_view), "红岩砂场") == null);
    }

    @Test
    public void aPurchaseOrderChecksItsFormAndIsPlaced() throws Exception {
        Activity main = track(AppDriver.signIn("13986200016")).get();
        here();
        Activity form = menu(main, "采购下单", BuyOrderActivity.class);
        expectToast("请先选择厂区", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.selectFacRv);
        pick(SelectFactoryBuyOrderDialogFragment.class, R.id.facRcyView, "青石料场");
        expectToast("请先输入车牌号", () -> AppDriver.click(form, R.id.rlvCustomer));
        AppDriver.click(form, R.id.rlPlateNum);
        plateKeys(newestDialog(), "鄂A16666");
        expectToast("请先选择供应商", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.rlvCustomer);
        pick(SupplierChooseActivity.class, R.id.rlvCustomer, "江北石料供应站");
        expectToast("请选择物料", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.click(form, R.id.rlStoneChoose);
        pick(BuyOrderStoneActivity.class, R.id.rlvCustomer, "碎石");
        assertEquals("CG202403010451", text(form, R.id.tvPlanNum));
        expectToast("请输入送货量", () -> AppDriver.click(form, R.id.goToLv));
        AppDriver.type(form.findViewById(R.id.etSendNum), "30");
        expectToast("下单成功", () -> AppDriver.click(form, R.id.goToLv));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anOrderLinkIsSharedOnlyThroughWeChat() throws Exception {
        Activity main = track(AppDriver.signIn("13986200017")).get();
        here();
        Activity share = menu(main, "分享下单", QuickShareOrderActivity.class);
        row(share.findViewById(R.id.facRcyView), "红岩砂场").performClick();
        Dialog sheet = AppDriver.await("the share sheet", 5_000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.weChatLl) != null ? ShadowDialog.getLatestDialog() : null);
        AppDriver.pump(500);
        expectToast("请先安装微信", () -> sheet.findViewById(R.id.weChatLl).performClick());
        assertTrue(sheet.isShowing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        int before = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.weChatCricleLl).performClick();
        String said = AppDriver.await("the share result", 5_000, () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertTrue(said, said.startsWith("分享失败:"));
    }

    // --- steps ---

    /** Home's hot yards: tapping one opens its detail (ARouter /home/FactoryDetailActivity with facId). */
    private static Activity yardDetail(Activity main, String name) throws Exception {
        row(home(main).findViewById(R.id.hotFactoryRcyView), name).performClick();
        Activity yard = open(FactoryDetailActivity.class).get();
        AppDriver.await("the yard's detail", 10_000, () -> text(yard, R.id.facNameTv).startsWith(name.substring(0, 2)));
        return yard;
    }

    /** The shown list row under the screen that shows this text. */
    private static View anyRow(Activity a, String text) {
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> anyRowOrNull(a.getWindow().getDecorView(), text));
    }

    private static View anyRowOrNull(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            View r = rowOrNull((RecyclerView) v, text);
            if (r != null) return r;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = anyRowOrNull(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The Home tab's page (首页 tapped). */
    private static View home(Activity main) {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(0).performClick();
        AppDriver.pump(300);
        return fragment(main, HomeFragment.class).getView();
    }

    /** Home 更多 → the menu editor, where tapping an entry opens it. */
    private static Activity menu(Activity main, String entry, Class<? extends Activity> screen) throws Exception {
        row(home(main).findViewById(R.id.homeInsideMenuRlv), "更多").performClick();
        Activity edit = open(MenuEditActivity.class).get();
        row(edit.findViewById(R.id.allItemRlv), entry).performClick();
        return open(screen).get();
    }

    /** 我的 → 车辆: a truck for 红岩砂场 (a new-sale yard), added with a permanent authorisation. */
    private static void addTruck(Activity main, String plate) throws Exception {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(4).performClick();
        AppDriver.pump(500);
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_mycars).performClick();
        Activity list = open(TruckListActivity.class).get();
        AppDriver.pump(1000);
        Intent jinXiao = nextStarted(JinXiaoTruckListActivity.class);
        if (jinXiao != null) {
            // the first yard is a JinXiao one: its list hands over, and choosing the new-sale yard hands back
            Activity other = track(AppDriver.start(jinXiao)).get();
            AppDriver.click(other, R.id.selectFacLv);
            DialogFragment yards = AppDriver.await("the yard chooser", 5_000,
                    () -> (DialogFragment) ((FragmentActivity) other).getSupportFragmentManager().findFragmentByTag("truck"));
            row(yards.getDialog().findViewById(R.id.facRcyView), "红岩砂场").performClick();
            list = open(TruckListActivity.class).get();
        }
        Activity trucks = list;
        AppDriver.await("the new-sale yard", 10_000, () -> AppDriver.texts(trucks.getWindow().getDecorView()).contains("红岩砂场"));
        AppDriver.click(trucks, R.id.blueRightTv);
        Activity add = open(TruckAddrActivity.class).get();
        AppDriver.click(add, R.id.btnAddTruck);
        ActivityController<? extends Activity> p = open(AddTruckPlateActivity.class);
        AppDriver.type(p.get().findViewById(R.id.plateNumTv), plate);
        AppDriver.type(p.get().findViewById(R.id.et_driver_phone), "13800007100");
        AppDriver.click(p.get(), R.id.btnAdd);
        AppDriver.await("the plate screen to close", 10_000, p.get()::isFinishing);
        p.pause().stop().destroy();
        AppDriver.click(add, R.id.optionForever);
        AppDriver.pump(1100);
        expectToast("添加成功", () -> AppDriver.click(add, R.id.btnAddJinXiao));
    }

    /** 我的 tab, then one of its order rows (ll_wait 待拉料 ...): the order screen. */
    private static Activity myOrders(Activity main, int rowId) throws Exception {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(4).performClick();
        AppDriver.pump(500);
        fragment(main, MyFragment.class).getView().findViewById(rowId).performClick();
        return open(MyOrderActivity.class).get();
    }

    /** Picks the yard in the order screen's yard chooser. */
    private static void yard(Activity orders, String name) throws Exception {
        AppDriver.click(orders, R.id.layout_selectFactory);
        DialogFragment d = AppDriver.await("the yard chooser", 5_000,
                () -> (DialogFragment) ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag("truck"));
        AppDriver.pump(300);
        row(d.getDialog().findViewById(R.id.facRcyView), name).performClick();
        AppDriver.await("the chosen yard", 5_000, () -> text(orders, R.id.tv_facName).contains(name));
    }

    /** Taps a tab of the order screen; the pager slides there as frames are drawn. */
    private static void tab(Activity orders, int index) {
        TabLayout tabs = orders.findViewById(R.id.tl_5);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        View decor = orders.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            decor.draw(new Canvas(frame));
            AppDriver.pump(50);
        }
        assertEquals(index, ((ViewPager) orders.findViewById(R.id.frame_vp)).getCurrentItem());
    }

    /** The list the order screen's current tab shows. */
    private static RecyclerView page(Activity orders) {
        ViewPager pager = orders.findViewById(R.id.frame_vp);
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView() == null ? null : shownList(f.getView());
    }

    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Home menu 二维码: the pickup-code screen. */
    private static Activity qrCodeScreen(Activity main) throws Exception {
        row(home(main).findViewById(R.id.homeInsideMenuRlv), "二维码").performClick();
        return open(ScanCodeActivity.class).get();
    }

    /** Home menu 扫一扫: the camera screen opens for a result and answers with the text it read. */
    private static void scan(Activity main, String read) {
        row(home(main).findViewById(R.id.homeInsideMenuRlv), "扫一扫").performClick();
        ShadowActivity.IntentForResult camera = AppDriver.await("the camera screen", 5_000, () -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(CaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", read));
    }

    /** Home menu 快速下单 (this account is a customer: the new quick-order screen). */
    private static Activity quickOrderForm(Activity main) throws Exception {
        here();
        row(home(main).findViewById(R.id.homeInsideMenuRlv), "快速下单").performClick();
        return open(NewQuickOrderActivity.class).get();
    }

    /** Orders 河沙 at 红岩砂场 for one truck through the quick-order screen and its pickers; returns the QR screen it lands on. */
    private static Activity quickOrder(Activity main, String customer, String plate) throws Exception {
        Activity order = quickOrderForm(main);
        AppDriver.click(order, R.id.selectFacRv);
        pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, "红岩砂场");
        AppDriver.click(order, R.id.selectCustomer);
        pick(QuickCostumerActivity.class, R.id.rlvCustomer, customer);
        AppDriver.click(order, R.id.selectStoneRv);
        pick(StoneChooseActivity.class, R.id.rlvCustomer, "河沙");
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(text(order, R.id.weightEt)));
        newPlate(order, plate);
        AppDriver.pump(1100);
        expectToast("下单成功", () -> AppDriver.click(order, R.id.goToLv));
        return open(ScanCodeActivity.class).get();
    }

    interface Step {
        void run() throws Exception;
    }

    /** The device has a location fix near the yards (the order screens list yards by distance). */
    private static void here() {
        here(30.52, 114.31);
    }

    private static void here(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** Opens the picker screen the app started, taps the row with this text and returns to the caller. */
    private static void pick(Class<? extends Activity> picker, int listId, String text) throws Exception {
        ActivityController<? extends Activity> p = open(picker);
        row(p.get().findViewById(listId), text).performClick();
        AppDriver.await(picker.getSimpleName() + " to close", 5_000, p.get()::isFinishing);
        p.pause().stop().destroy();
        AppDriver.pump(200);
    }

    /** Adds a plate through the plate picker's keyboard (province key, then letters and digits). */
    private static void newPlate(Activity order, String plate) {
        AppDriver.click(order, R.id.selectPlateNumRv);
        Dialog plates = AppDriver.await("the plate picker", 5_000, ShadowDialog::getLatestDialog);
        plates.findViewById(R.id.tvNewPlate).performClick();
        plateKeys(AppDriver.await("the plate keyboard", 5_000, () -> ShadowDialog.getLatestDialog() != plates ? ShadowDialog.getLatestDialog() : null), plate);
        row(order.findViewById(R.id.plateNumRcyView), plate);
    }

    /** Types a plate on the plate keyboard and taps done. */
    private static void plateKeys(Dialog keys, String plate) {
        GridView grid = keys.findViewById(R.id.keyGv);
        for (char c : plate.toCharArray()) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (String.valueOf(c).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(null, i, i);
                    break;
                }
            }
        }
        assertEquals(plate, ((TextView) keys.findViewById(R.id.plateTv)).getText().toString());
        keys.findViewById(R.id.doneTv).performClick();
    }

    private static Dialog newestDialog() {
        return AppDriver.await("a dialog", 5_000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> c) {
        return AppDriver.await(c.getSimpleName(), 10_000, () -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.getView() != null) return c.cast(f);
            }
            return null;
        });
    }

    /** Starts the next screen of class c that the app asked for (earlier requests for other screens are skipped). */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> c) throws Exception {
        Intent next = AppDriver.await("a started " + c.getSimpleName(), 10_000, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        return track(AppDriver.start(next));
    }

    private static ActivityController<? extends Activity> track(ActivityController<? extends Activity> c) {
        screens.add(c);
        return c;
    }

    private static void setStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The shown row of the list with a TextView that shows this text. */
    private static View row(View rv, String text) {
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> rowOrNull((RecyclerView) rv, text));
    }

    /** The same for a list that the app may rebuild meanwhile. */
    private static View rowOf(Supplier<RecyclerView> rv, String text) {
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> rowOrNull(rv.get(), text));
    }

    private static View rowOrNull(RecyclerView rv, String text) {
        if (rv == null) return null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (String t : AppDriver.texts(rv.getChildAt(i))) if (t.contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    private static void expectToast(String text, Step action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        String seen = AppDriver.await("the toast \"" + text + "\"", 10_000,
                () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals(text, seen);
    }

    private static String textOrNull(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The next screen of class c the app asked for, or null (other requests are dropped). */
    @SafeVarargs
    private static Intent nextStarted(Class<? extends Activity>... cs) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            for (Class<? extends Activity> c : cs) if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The shown dialog that shows this text. */
    private static Dialog dialogWith(String text) {
        return AppDriver.await("a dialog with \"" + text + "\"", 5_000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) return d;
            }
            return null;
        });
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
