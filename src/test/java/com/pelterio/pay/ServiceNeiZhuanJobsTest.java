package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.ServiceFragment;
import com.pelterio.pay.neizhuan.activity.CarManageAddActivity;
import com.pelterio.pay.neizhuan.activity.CarManageUpdateActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanAddPlanActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanOrderDetailsActivity;
import com.pelterio.pay.neizhuan.activity.SelectorAddressActivity;
import com.pelterio.pay.neizhuan.activity.SelectorStoneActivity;
import com.pelterio.pay.neizhuan.fragment.NeiZhuanCarFragment;
import com.pelterio.pay.neizhuan.fragment.NeiZhuanOrderFragment;
import com.pelterio.pay.neizhuan.fragment.NeiZhuanPlanFragment;
import com.pelterio.pay.widget.ManageDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 59-61 (jobs.md): internal-transfer plans, vehicles and orders (内转), reached from the service centre's 内转 tile;
 * menu 8 (盘料订单) checks the yard-manager role first. Steps are ServiceJobsTest's. `mvn -B test -Dtest=ServiceNeiZhuanJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceNeiZhuanJobsTest {

    @Test
    public void menuEightShowsTheManagerDialogToANonManager() throws Exception {
        Activity main = ServiceJobsTest.signIn("13957300062");
        View home = ServiceJobsTest.fragment(main, HomeFragment.class).getView();
        ServiceJobsTest.row(home.findViewById(R.id.homeInsideMenuRlv), "更多").performClick();
        Activity menu = ServiceJobsTest.open(MenuEditActivity.class).get();
        ServiceJobsTest.row(menu.findViewById(R.id.allItemRlv), "盘料订单").performClick();
        Dialog d = AppDriver.await("the manager dialog", 10_000,
                () -> ShadowDialog.getLatestDialog() instanceof ManageDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(d.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        d.findViewById(R.id.btnCancel).performClick();
        assertTrue(!d.isShowing());
    }

    @Test
    public void addedPlanComesBackInThePlanList() throws Exception {
        Activity nz = neiZhuan("13957300059");
        View plans = ServiceJobsTest.fragment(nz, NeiZhuanPlanFragment.class).getView();
        plans.findViewById(R.id.btnAddPlan).performClick();
        Activity add = ServiceJobsTest.open(NeiZhuanAddPlanActivity.class).get();
        ServiceJobsTest.expectToast("请选择物料", () -> AppDriver.click(add, R.id.right_tv));

        AppDriver.click(add, R.id.llWuLiao);
        pick(SelectorStoneActivity.class, "机制砂");
        AppDriver.click(add, R.id.llFromAddress);
        pick(SelectorAddressActivity.class, "一号仓");
        AppDriver.click(add, R.id.llToAddress);
        pick(SelectorAddressActivity.class, "二号仓");
        AppDriver.click(add, R.id.llStartTime);
        ServiceJobsTest.clickText(AppDriver.await("the time picker", 5_000, ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppDriver.click(add, R.id.llEndTime);
        ServiceJobsTest.clickText(AppDriver.await("the time picker", 5_000, ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppDriver.pump(1100);
        ServiceJobsTest.expectToast("请输入运费", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etYunFei), "12");
        AppDriver.type(add.findViewById(R.id.etCarNum), "30");
        choose(add, R.id.llYunFeiType, "按净重");
        choose(add, R.id.llPanLiaoType, "厂内盘料");
        assertEquals("一号仓", ServiceJobsTest.text(add, R.id.tvFromAddress));
        AppDriver.pump(1100);
        ServiceJobsTest.expectToast("新增成功", () -> AppDriver.click(add, R.id.right_tv));
        assertTrue(add.isFinishing());

        View row = ServiceJobsTest.row(plans.findViewById(R.id.rclView), "机制砂");
        assertEquals("一号仓", ((TextView) row.findViewById(R.id.tvPlanStartAddress)).getText().toString());
        assertEquals("二号仓", ((TextView) row.findViewById(R.id.tvPlanEndAddress)).getText().toString());
        assertEquals("12元", ((TextView) row.findViewById(R.id.tvPlanMoney)).getText().toString());
        assertEquals(R.mipmap.icon_plan_not, bg(row.findViewById(R.id.btnPayhistory)));

        row.findViewById(R.id.btnPayhistory).performClick(); // the status label opens the status menu
        popup().findViewById(R.id.tvIn).performClick();
        AppDriver.await("the plan in progress", 10_000, () -> {
            View r = ServiceJobsTest.rowOrNull(plans.findViewById(R.id.rclView), "机制砂");
            return r != null && bg(r.findViewById(R.id.btnPayhistory)) == R.mipmap.icon_plan_in;
        });
    }

    @Test
    public void vehicleIsAddedUpdatedAndDeletedWithInputChecks() throws Exception {
        Activity nz = neiZhuan("13957300060");
        tab(nz, 1);
        View cars = ServiceJobsTest.fragment(nz, NeiZhuanCarFragment.class).getView();
        RecyclerView list = cars.findViewById(R.id.rclView);
        cars.findViewById(R.id.btnAddPlan).performClick();
        Activity add = ServiceJobsTest.open(CarManageAddActivity.class).get();
        ServiceJobsTest.expectToast("请输入车牌号", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.click(add, R.id.llPlateNum);
        Dialog keys = AppDriver.await("the plate keyboard", 5_000, ShadowDialog::getLatestDialog);
        GridView grid = keys.findViewById(R.id.keyGv);
        for (String k : new String[] {"鄂", "A", "6", "0", "0", "6", "0"}) key(grid, k);
        keys.findViewById(R.id.doneTv).performClick();
        assertEquals("鄂A60060", ServiceJobsTest.text(add, R.id.etPlateNum));
        AppDriver.pump(1100);
        ServiceJobsTest.expectToast("请输入默认皮重", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etTareWeight), "15");
        AppDriver.pump(1100);
        ServiceJobsTest.expectToast("请输入车辆标载", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etPreload), "40");
        AppDriver.type(add.findViewById(R.id.etDriverName), "孙七");
        AppDriver.pump(1100);
        ServiceJobsTest.expectToast("成功", () -> AppDriver.click(add, R.id.right_tv));
        View row = ServiceJobsTest.row(list, "鄂A60060");
        assertEquals("40", ((TextView) row.findViewById(R.id.tvPreload)).getText().toString());

        row.findViewById(R.id.btnUpdateCar).performClick();
        Activity edit = ServiceJobsTest.open(CarManageUpdateActivity.class).get();
        assertEquals("孙七", ServiceJobsTest.text(edit, R.id.etDriverName));
        ((TextView) edit.findViewById(R.id.etPreload)).setText("");
        ServiceJobsTest.expectToast("请输入车辆标载", () -> AppDriver.click(edit, R.id.right_tv));
        AppDriver.type(edit.findViewById(R.id.etPreload), "45");
        ServiceJobsTest.expectToast("成功", () -> AppDriver.click(edit, R.id.right_tv));
        AppDriver.await("the updated load", 10_000, () -> {
            View r = ServiceJobsTest.rowOrNull(list, "鄂A60060");
            return r != null && "45".equals(((TextView) r.findViewById(R.id.tvPreload)).getText().toString());
        });

        ServiceJobsTest.row(list, "鄂A60060").findViewById(R.id.ivCarMagaegStatusIcon).performClick();
        View stop = popup().findViewById(R.id.tvStop);
        ServiceJobsTest.expectToast("成功", stop::performClick);
        AppDriver.await("the stopped icon", 10_000, () -> {
            View r = ServiceJobsTest.rowOrNull(list, "鄂A60060");
            return r != null && bg(r.findViewById(R.id.ivCarMagaegStatusIcon)) == R.mipmap.icon_car_stop;
        });

        ServiceJobsTest.row(list, "鄂A60060").findViewById(R.id.ivDelCarManage).performClick();
        Dialog sure = AppDriver.await("the delete dialog", 5_000, ShadowDialog::getLatestDialog);
        ServiceJobsTest.expectToast("成功", () -> sure.findViewById(R.id.btnQuery).performClick());
        AppDriver.await("the emptied list", 10_000, () -> !ServiceJobsTest.shows(list, "鄂A60060"));
    }

    @Test
    public void transferOrdersListAndOpenTheirDetail() throws Exception {
        Activity nz = neiZhuan("13957300061");
        tab(nz, 2);
        View orders = ServiceJobsTest.fragment(nz, NeiZhuanOrderFragment.class).getView();
        View row = ServiceJobsTest.row(orders.findViewById(R.id.rclView), "鄂A50001");
        assertEquals("碎石", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        row.findViewById(R.id.btnOrderDetails).performClick();
        Activity detail = ServiceJobsTest.open(NeiZhuanOrderDetailsActivity.class).get();
        assertEquals("鄂A50001", ServiceJobsTest.text(detail, R.id.tvPlateNum));
        assertEquals("25.60", ServiceJobsTest.text(detail, R.id.tvJing));
        assertEquals("307.20", ServiceJobsTest.text(detail, R.id.tvAllyunfei));
    }

    // --- steps ---

    /** Signs a new user in and opens 内转 from the service centre. */
    private static Activity neiZhuan(String phone) throws Exception {
        Activity main = ServiceJobsTest.signIn(phone);
        ServiceJobsTest.tab(main, 2);
        ServiceJobsTest.fragment(main, ServiceFragment.class).getView().findViewById(R.id.llNeiZhuan).performClick();
        return ServiceJobsTest.open(NeiZhuanActivity.class).get();
    }

    private static void tab(Activity nz, int pos) throws InterruptedException {
        ((TabLayout) nz.findViewById(R.id.table_layout)).getTabAt(pos).view.performClick();
        AppDriver.pump(300);
    }

    /** In the picker screen that was opened, taps the row with this name (the screen posts it back and closes). */
    private static void pick(Class<? extends Activity> picker, String name) throws Exception {
        Activity a = ServiceJobsTest.open(picker).get();
        ServiceJobsTest.row(a.findViewById(R.id.rclView), name).performClick();
        assertTrue(a.isFinishing());
    }

    /** Opens a bottom choice list and taps an entry. */
    private static void choose(Activity a, int rowId, String entry) throws Exception {
        AppDriver.click(a, rowId);
        Dialog sheet = AppDriver.await("the choice sheet", 5_000, ShadowDialog::getLatestDialog);
        // the sheet holds the app's list as a header row of its own list: lay that out like the rest of the window
        RecyclerView inner = AppDriver.await("the sheet's list", 5_000, () -> {
            RecyclerView outer = firstList(sheet.getWindow().getDecorView());
            outer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            outer.layout(0, 0, 1080, outer.getMeasuredHeight());
            return sheet.findViewById(R.id.rclView);
        });
        ServiceJobsTest.row(inner, entry).performClick();
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View popup() throws InterruptedException {
        return AppDriver.await("the status menu", 5_000, () -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p.getContentView() : null;
        });
    }

    private static int bg(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Taps a key of the plate keyboard. */
    private static void key(GridView grid, String k) throws InterruptedException {
        AppDriver.pump(50);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (k.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no key " + k);
    }
}
