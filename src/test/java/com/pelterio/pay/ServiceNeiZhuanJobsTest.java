/*
 * Robolectric tests that drive the app's internal-transfer (内转) screens through AppDriver. Each
 * test signs in with its own seeded phone number and reaches NeiZhuanActivity, either from the
 * service centre tile or from menu 8. Once there, it works the three tabs: plans at 0, vehicles at
 * 1 and orders at 2. Rows are found by their text, and results are checked through toasts, confirm
 * dialogs, the status popup and the resource id of a status icon's background. Each tab's fragment
 * view is captured once and queried again after every action, so the checks depend on the list
 * refreshing in place inside the same activity.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.fragment.ServiceFragment;
import com.pelterio.pay.neizhuan.activity.CarManageAddActivity;
import com.pelterio.pay.neizhuan.activity.CarManageUpdateActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanAddPlanActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanOrderDetailsActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanPlanDetailsActivity;
import com.pelterio.pay.neizhuan.activity.NeiZhuanUpdatePlanActivity;
import com.pelterio.pay.neizhuan.activity.PlanCarActivity;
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
 * Jobs: internal-transfer plans, vehicles and orders (内转), reached from the service centre's 内转 tile;
 * menu 8 (盘料订单) checks the yard-manager role first (the seed's manager 13900000003). `mvn -B test -Dtest=ServiceNeiZhuanJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceNeiZhuanJobsTest extends JobTest {

    @Test
    public void menuEightShowsTheManagerDialogToANonManager() throws Exception {
        // The caller holds no yard-manager role, so choosing 盘料订单 must stop at the role check
        // instead of opening the transfer screens.
        AppDriver.menu(AppDriver.signIn("13957300062").get(), "盘料订单");
        // The lambda yields null until the latest dialog is a ManageDialog, so any earlier dialog
        // that is still the latest does not end the ten-second wait.
        Dialog d = AppDriver.await("the manager dialog", 10_000,
                () -> ShadowDialog.getLatestDialog() instanceof ManageDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(d.isShowing());
        // No activity was requested, which shows the dialog replaced the navigation rather than
        // appearing next to it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        d.findViewById(R.id.btnCancel).performClick();
        // Cancel only dismisses the dialog; the test ends on the screen it started from.
        assertTrue(!d.isShowing());
    }

    @Test
    public void menuEightOpensTheInternalTransfersForAYardManager() throws Exception {
        // 13900000003 manages 青石料场 (seed.json roles)
        AppDriver.menu(AppDriver.signIn("13900000003").get(), "盘料订单");
        // Passing the role check, the same menu entry starts NeiZhuanActivity directly.
        Activity nz = AppDriver.open(NeiZhuanActivity.class).get();
        // the manager's plan lists its car; the car's status icon opens the status menu and the chosen status is kept
        View plans = AppDriver.fragment(nz, NeiZhuanPlanFragment.class).getView();
        // The seeded 碎石 plan's car button leads to the cars attached to that plan.
        AppDriver.row(plans.findViewById(R.id.rclView), "碎石").findViewById(R.id.btnNeiZhuanPlanCar).performClick();
        RecyclerView cars = AppDriver.open(PlanCarActivity.class).get().findViewById(R.id.rclView);
        // rowWhere keeps looking until the plate's row also shows the in-progress icon; bg gives 0
        // for a row without a background, so such a row never matches.
        View car = AppDriver.rowWhere(cars, "鄂A76110", "in progress", r -> bg(r.findViewById(R.id.btnPayhistory)) == R.mipmap.icon_plan_in);
        car.findViewById(R.id.btnPayhistory).performClick();
        // The stop entry is taken from whichever popup is showing after the icon tap; popup()
        // waits for one to be visible.
        View stop = popup().findViewById(R.id.tvStop);
        AppDriver.expectToast("成功", stop::performClick);
        // The same row must now carry icon_plan_stop, which shows the chosen status was kept and
        // drawn again.
        View stopped = AppDriver.rowWhere(cars, "鄂A76110", "stopped", r -> bg(r.findViewById(R.id.btnPayhistory)) == R.mipmap.icon_plan_stop);
        // the car's 删除, once confirmed, takes it off the plan
        stopped.findViewById(R.id.ivDelCar).performClick();
        // Deleting asks first; the success toast only comes after the confirm dialog's btnQuery is
        // tapped.
        AppDriver.expectToast("成功", () -> AppDriver.dialogWith(R.id.btnQuery).findViewById(R.id.btnQuery).performClick());
        // The row is gone once rowOrNull stops finding the plate, within ten seconds.
        AppDriver.await("the deleted car gone", 10_000, () -> AppDriver.rowOrNull(cars, "鄂A76110") == null);
        // the plan's 修改 opens with its freight and tray types named; a newly chosen freight type is named in its 计划详情
        AppDriver.row(plans.findViewById(R.id.rclView), "碎石").findViewById(R.id.btnUpdate).performClick();
        Activity update = AppDriver.open(NeiZhuanUpdatePlanActivity.class).get();
        // The edit screen opens already showing the plan's current freight type, 按净重, and tray
        // type, 厂内盘料.
        assertEquals("按净重", AppDriver.text(update, R.id.tvYunFeiType));
        assertEquals("厂内盘料", AppDriver.text(update, R.id.tvPanLiaoType));
        // Picking 按车次 here is what the plan detail must reflect at the end of the test.
        choose(update, R.id.llYunFeiType, "按车次");
        AppDriver.retype(update.findViewById(R.id.etYunFei), "11");
        AppDriver.expectToast("修改成功", () -> AppDriver.click(update, R.id.right_tv));
        // The list shows the fee with the 元 suffix, so the new fee 11 appears as "11元"; waiting
        // for that text proves the plan list was refreshed after the save.
        AppDriver.rowWhere(plans.findViewById(R.id.rclView), "碎石", "with the new freight", r -> "11元".equals(AppDriver.text(r, R.id.tvPlanMoney)))
                .findViewById(R.id.btnNeiZhuanPlanDetails).performClick();
        // The detail screen for the refreshed row names the newly chosen freight type, not the
        // original 按净重.
        assertEquals("按车次", AppDriver.text(AppDriver.open(NeiZhuanPlanDetailsActivity.class).get(), R.id.tvYunFeiType));
    }

    @Test
    public void addedPlanComesBackInThePlanList() throws Exception {
        // neiZhuan reaches the screen through the service centre tile rather than menu 8, so this
        // user's role is not checked.
        Activity nz = neiZhuan("13957300059");
        View plans = AppDriver.fragment(nz, NeiZhuanPlanFragment.class).getView();
        plans.findViewById(R.id.btnAddPlan).performClick();
        Activity add = AppDriver.open(NeiZhuanAddPlanActivity.class).get();
        // With nothing filled in, saving stops at the first check, the material.
        AppDriver.expectToast("请选择物料", () -> AppDriver.click(add, R.id.right_tv));

        AppDriver.click(add, R.id.llWuLiao);
        // pick chooses an entry on the selector screen that the tapped row opened; the from and to
        // addresses below use the same selector with different entries.
        AppDriver.pick(SelectorStoneActivity.class, R.id.rclView, "机制砂");
        AppDriver.click(add, R.id.llFromAddress);
        AppDriver.pick(SelectorAddressActivity.class, R.id.rclView, "一号仓");
        AppDriver.click(add, R.id.llToAddress);
        AppDriver.pick(SelectorAddressActivity.class, R.id.rclView, "二号仓");
        // Both time rows open a picker dialog, and tapping 确定 accepts whatever time it offers.
        for (int field : new int[] {R.id.llStartTime, R.id.llEndTime}) {
            AppDriver.click(add, field);
            AppDriver.clickText(AppDriver.await("the time picker", 5_000, ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        }
        // Each repeated tap on save is preceded by 1.1 s of clock time, as in every repeated save
        // in these tests.
        AppDriver.pump(1100);
        // With material, addresses and times set, the next missing field the save reports is the
        // fee.
        AppDriver.expectToast("请输入运费", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etYunFei), "12");
        AppDriver.type(add.findViewById(R.id.etCarNum), "30");
        choose(add, R.id.llYunFeiType, "按净重");
        choose(add, R.id.llPanLiaoType, "厂内盘料");
        // The from-address chosen earlier is still shown after the bottom sheets have opened and
        // closed.
        assertEquals("一号仓", AppDriver.text(add, R.id.tvFromAddress));
        AppDriver.pump(1100);
        AppDriver.expectToast("新增成功", () -> AppDriver.click(add, R.id.right_tv));
        // A successful add closes the add screen, returning to the plan list captured before it
        // opened.
        assertTrue(add.isFinishing());

        View row = AppDriver.row(plans.findViewById(R.id.rclView), "机制砂");
        assertEquals("一号仓", ((TextView) row.findViewById(R.id.tvPlanStartAddress)).getText().toString());
        assertEquals("二号仓", ((TextView) row.findViewById(R.id.tvPlanEndAddress)).getText().toString());
        assertEquals("12元", ((TextView) row.findViewById(R.id.tvPlanMoney)).getText().toString());
        // A new plan starts in the not-started state, shown by the icon_plan_not background.
        assertEquals(R.mipmap.icon_plan_not, bg(row.findViewById(R.id.btnPayhistory)));
        row.findViewById(R.id.btnNeiZhuanPlanDetails).performClick(); // the detail names the chosen freight and tray types
        Activity detail = AppDriver.open(NeiZhuanPlanDetailsActivity.class).get();
        assertEquals("按净重", AppDriver.text(detail, R.id.tvYunFeiType));
        assertEquals("厂内盘料", AppDriver.text(detail, R.id.tvPanLiaoType));

        row.findViewById(R.id.btnPayhistory).performClick(); // the status label opens the status menu
        // Choosing tvIn from the status menu is expected to switch the row's icon to icon_plan_in.
        popup().findViewById(R.id.tvIn).performClick();
        row = AppDriver.rowWhere(plans.findViewById(R.id.rclView), "机制砂", "in progress", r -> bg(r.findViewById(R.id.btnPayhistory)) == R.mipmap.icon_plan_in);

        row.findViewById(R.id.btnQuitPlan).performClick(); // quitting asks first, then the plan leaves the list
        // The quit confirmation is found by its btnQuery button; only after that tap does the plan
        // leave the list.
        AppDriver.dialogWith(R.id.btnQuery).findViewById(R.id.btnQuery).performClick();
        AppDriver.await("the quit plan gone", 10_000, () -> AppDriver.rowOrNull(plans.findViewById(R.id.rclView), "机制砂") == null);
    }

    @Test
    public void vehicleIsAddedUpdatedAndDeletedWithInputChecks() throws Exception {
        Activity nz = neiZhuan("13957300060");
        // Tab 1 is the vehicle list; tab() also lets frames run so the fragment's view exists
        // before it is read.
        tab(nz, 1);
        View cars = AppDriver.fragment(nz, NeiZhuanCarFragment.class).getView();
        RecyclerView list = cars.findViewById(R.id.rclView);
        cars.findViewById(R.id.btnAddPlan).performClick();
        Activity add = AppDriver.open(CarManageAddActivity.class).get();
        // The add screen validates in order: plate, then tare weight, then rated load, each with
        // its own toast.
        AppDriver.expectToast("请输入车牌号", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.click(add, R.id.llPlateNum);
        // The plate is entered through the app's own plate keyboard dialog, not by typing into the
        // field.
        AppDriver.plateKeys(AppDriver.await("the plate keyboard", 5_000, ShadowDialog::getLatestDialog), "鄂A60060");
        assertEquals("鄂A60060", AppDriver.text(add, R.id.etPlateNum));
        AppDriver.pump(1100);
        AppDriver.expectToast("请输入默认皮重", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etTareWeight), "15");
        AppDriver.pump(1100);
        AppDriver.expectToast("请输入车辆标载", () -> AppDriver.click(add, R.id.right_tv));
        AppDriver.type(add.findViewById(R.id.etPreload), "40");
        AppDriver.type(add.findViewById(R.id.etDriverName), "孙七");
        AppDriver.pump(1100);
        AppDriver.expectToast("成功", () -> AppDriver.click(add, R.id.right_tv));
        View row = AppDriver.row(list, "鄂A60060");
        // The list row shows the rated load exactly as typed, "40", with no unit.
        assertEquals("40", ((TextView) row.findViewById(R.id.tvPreload)).getText().toString());

        row.findViewById(R.id.btnUpdateCar).performClick();
        Activity edit = AppDriver.open(CarManageUpdateActivity.class).get();
        // The update screen opens prefilled with the driver name entered on the add screen.
        assertEquals("孙七", AppDriver.text(edit, R.id.etDriverName));
        ((TextView) edit.findViewById(R.id.etPreload)).setText("");
        AppDriver.expectToast("请输入车辆标载", () -> AppDriver.click(edit, R.id.right_tv));
        AppDriver.type(edit.findViewById(R.id.etPreload), "45");
        AppDriver.expectToast("成功", () -> AppDriver.click(edit, R.id.right_tv));
        // The list row is re-read until it shows the new load, 45.
        AppDriver.rowWhere(list, "鄂A60060", "with the new load", r -> "45".equals(AppDriver.text(r, R.id.tvPreload)));

        AppDriver.row(list, "鄂A60060").findViewById(R.id.ivCarMagaegStatusIcon).performClick();
        View stop = popup().findViewById(R.id.tvStop);
        AppDriver.expectToast("成功", stop::performClick);
        // Stopping a vehicle changes its status icon to icon_car_stop, checked through bg like the
        // plan icons.
        AppDriver.rowWhere(list, "鄂A60060", "stopped", r -> bg(r.findViewById(R.id.ivCarMagaegStatusIcon)) == R.mipmap.icon_car_stop);

        AppDriver.row(list, "鄂A60060").findViewById(R.id.ivDelCarManage).performClick();
        // Here the delete confirmation is taken as the latest dialog, not searched by its button
        // as in the plan tests.
        Dialog sure = AppDriver.await("the delete dialog", 5_000, ShadowDialog::getLatestDialog);
        AppDriver.expectToast("成功", () -> sure.findViewById(R.id.btnQuery).performClick());
        AppDriver.await("the emptied list", 10_000, () -> AppDriver.rowOrNull(list, "鄂A60060") == null);
    }

    @Test
    public void transferOrdersListAndOpenTheirDetail() throws Exception {
        Activity nz = neiZhuan("13957300061");
        // Tab 2 holds the orders; the order for 鄂A50001 is found by plate.
        tab(nz, 2);
        View orders = AppDriver.fragment(nz, NeiZhuanOrderFragment.class).getView();
        View row = AppDriver.row(orders.findViewById(R.id.rclView), "鄂A50001");
        assertEquals("碎石", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        row.findViewById(R.id.btnOrderDetails).performClick();
        Activity detail = AppDriver.open(NeiZhuanOrderDetailsActivity.class).get();
        assertEquals("鄂A50001", AppDriver.text(detail, R.id.tvPlateNum));
        // Net weight and total freight are both shown with two decimals, "25.60" and "307.20"; the
        // second is 12 times the first.
        assertEquals("25.60", AppDriver.text(detail, R.id.tvJing));
        assertEquals("307.20", AppDriver.text(detail, R.id.tvAllyunfei));
    }

    // --- steps ---

    /** Signs a new user in and opens 内转 from the service centre. */
    private static Activity neiZhuan(String phone) throws Exception {
        // Tab 2 of the main screen hosts ServiceFragment, whose llNeiZhuan tile starts
        // NeiZhuanActivity without a role check.
        AppDriver.tab(AppDriver.signIn(phone).get(), 2, ServiceFragment.class).findViewById(R.id.llNeiZhuan).performClick();
        return AppDriver.open(NeiZhuanActivity.class).get();
    }

    /** Taps a tab of 内转; the pager slides there. */
    private static void tab(Activity nz, int pos) {
        ((TabLayout) nz.findViewById(R.id.table_layout)).getTabAt(pos).view.performClick();
        // Letting frames run after the tap gives the pager time to move, so the selected fragment
        // has a view before the caller reads it.
        AppDriver.frames(nz);
    }

    /** Opens a bottom choice list and taps an entry. */
    private static void choose(Activity a, int rowId, String entry) {
        // The tapped row opens a dialog; it is awaited as the latest dialog, so any other dialog
        // opened at the same moment would be taken instead.
        AppDriver.click(a, rowId);
        Dialog sheet = AppDriver.await("the choice sheet", 5_000, ShadowDialog::getLatestDialog);
        // the sheet holds the app's list as a header row of its own list: lay that out like the rest of the window,
        // and tap the entry's row before a frame lays the sheet out again (Robolectric gives its window no size)
        View row = AppDriver.await("the entry " + entry, 5_000, () -> {
            // The first RecyclerView in the sheet's decor view is the outer list that hosts the
            // app's list as a header.
            RecyclerView outer = AppDriver.first(sheet.getWindow().getDecorView(), RecyclerView.class);
            // It is measured 1080 px wide exactly and up to 1920 px tall, then laid out at the
            // measured height, so its rows and the inner list get created.
            outer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            outer.layout(0, 0, 1080, outer.getMeasuredHeight());
            RecyclerView inner = sheet.findViewById(R.id.rclView);
            // The inner list can be null or empty before it is bound; the lambda then returns null
            // and the await tries again.
            for (int i = 0; inner != null && i < inner.getChildCount(); i++) {
                View r = inner.getChildAt(i);
                // A row matches when any shown TextView in it contains the entry, so the match is
                // by substring and the first such row wins.
                if (AppDriver.find(r, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(entry)) != null) return r;
            }
            return null;
        });
        // The click happens inside the same pass that found the row, before a frame can lay the
        // sheet out again.
        row.performClick();
    }

    /**
     * Returns the content view of the latest popup window, waiting up to five seconds until one
     * exists and is showing.
     */
    private static View popup() throws InterruptedException {
        return AppDriver.await("the status menu", 5_000, () -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p.getContentView() : null;
        });
    }

    /**
     * Gives the resource id the view's background drawable was created from, or 0 when there is no
     * background; tests compare it with R.mipmap icon ids.
     */
    private static int bg(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
