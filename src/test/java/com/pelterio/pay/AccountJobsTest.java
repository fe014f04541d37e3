/*
 * Robolectric tests that act as a signed-in user on the account screens and check toasts, list
 * rows, dialogs and the data the test backend keeps. Screens are moved by hand. open waits for the
 * Intent the app started, stops the caller (destroying it if it finished) and starts the new
 * screen. back waits for the top screen to finish, destroys it and resumes the one below, so each
 * test pairs its opens and backs in stack order. Each test signs in with a phone number no other
 * test here uses, and saveClick waits out the two-second guard on save buttons.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import androidx.recyclerview.widget.RecyclerView;
import com.vondear.rxtool.RxTool;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelterio.pay.activity.AddTruckPlateActivity;
import com.pelterio.pay.activity.AddZiZhangHuActivity;
import com.pelterio.pay.activity.DaoChuActivity;
import com.pelterio.pay.activity.DaoChuListActivity;
import com.pelterio.pay.activity.FeedBackActivity;
import com.pelterio.pay.activity.JiFenWebActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.PermissionSetActivity;
import com.pelterio.pay.activity.QuesActivity;
import com.pelterio.pay.activity.ShareAboutInvitationActivity;
import com.pelterio.pay.activity.SuggestionActivity;
import com.pelterio.pay.activity.SuggestionHisActivity;
import com.pelterio.pay.activity.TruckAddrActivity;
import com.pelterio.pay.activity.TruckEmpowerActivity;
import com.pelterio.pay.activity.TruckListActivity;
import com.pelterio.pay.activity.ZiZhangHuActivity;
import com.pelterio.pay.activity.invoicemanage.InvoiceManageActivity;
import com.pelterio.pay.activity.invoicemanage.OpenInvoiceActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoDelCarActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckAddrActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckEmpowerActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.MyStatisticFragment;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the account side: trucks in both modules, sub-accounts, statistics, export, VIP,
 * invoices, 24-hour chat, boss page and suggestions, invitations and the points mall. Each test signs in a
 * new user against the backend stand-in and does the job as that user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a tall phone: the screens' layouts stack all their views in one column, and the lists get room only below them
@Config(qualifiers = "w360dp-h1600dp")
public class AccountJobsTest extends JobTest {

    // ---- trucks, new-sale module ----

    @Test
    public void newSaleTruckIsAddedAuthorisedListedAndDisabled() throws Exception {
        ActivityController<? extends Activity> list = newSaleTruckList(signIn("13977400001"));
        // blueRightTv is the list's add button; the list is only stopped, so back can later resume
        // it with fresh rows.
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, TruckAddrActivity.class);
        addPlate(add, "鄂A40001");
        // Choosing the permanent option meets the rule that an authorisation time or count is
        // needed, which the next test checks on its own.
        AppDriver.click(add.get(), R.id.optionForever);
        AppDriver.expectToast("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);
        // The row is looked up by plate; its permanent badge must be visible because optionForever
        // was chosen.
        View row = AppDriver.row(list.get().findViewById(R.id.truckRcyView), "鄂A40001");
        assertTrue(row.findViewById(R.id.foreverEmpowerTv).isShown());

        row.findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, TruckEmpowerActivity.class);
        // Switching to a fixed number of trips and entering 3 should replace the permanent
        // authorisation.
        AppDriver.click(set.get(), R.id.fixEmpowerRb);
        AppDriver.retype(set.get().findViewById(R.id.empowerTimesTv), "3");
        AppDriver.expectToast("添加成功", () -> saveClick(set.get(), R.id.right_tv));
        back(set, list);
        // The reloaded row must hide the permanent badge and show a count field holding 3; the
        // third argument describes the condition when the wait fails.
        AppDriver.rowWhere(list.get().findViewById(R.id.truckRcyView), "鄂A40001", "authorised for 3 trips", r -> !r.findViewById(R.id.foreverEmpowerTv).isShown()
                && r.findViewById(R.id.tv_empowerTimes).isShown() && "3".equals(AppDriver.text(r, R.id.tv_empowerTimes)));

        // one tap on the row's switch disables the truck at the stand-in
        Switch enabled = AppDriver.row(list.get().findViewById(R.id.truckRcyView), "鄂A40001").findViewById(R.id.sw_openCar);
        // A newly added truck starts enabled.
        assertTrue(enabled.isChecked());
        // 1100 ms pass before the toggle, the same pause the export and VIP tests take before each
        // pay tap.
        AppDriver.pump(1100);
        AppDriver.expectToast("车辆已禁用", () -> AppDriver.tap(enabled, enabled)); // the truck switch reacts only to pressed toggles
        // The toast alone isn't enough: the test polls the backend for up to 10 s until the
        // truck's status reads "0".
        AppDriver.await("the truck disabled at the stand-in", 10_000, () -> "0".equals(truckStatus("鄂A40001")));
    }

    @Test
    public void newSaleTruckRulesBoundPlateAndVipCap() throws Exception {
        ActivityController<? extends Activity> list = newSaleTruckList(signIn("13977400002"));
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, TruckAddrActivity.class);
        // The first refusal comes before any plate check: with neither a time nor a count, saving
        // is refused.
        AppDriver.expectToast("授权时间和授权次数不能同时为空", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        AppDriver.click(add.get(), R.id.optionForever);
        // With the permanent option picked but no plate yet, the refusal changes to the
        // missing-vehicle one.
        AppDriver.expectToast("请先添加车辆", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        // Adds four plates ending 40001 to 40004, with one round trip to the plate screen for
        // each.
        for (int i = 1; i <= 4; i++) addPlate(add, "鄂B4000" + i);
        // Re-entering the first plate is refused as a duplicate, so the list stays at four.
        AppDriver.expectToast("不能添加重复车辆", () -> addPlate(add, "鄂B40001"));
        addPlate(add, "鄂B40005");
        // The fifth plate brings the list to five, the count at which the add button is hidden.
        assertEquals(5, ((RecyclerView) add.get().findViewById(R.id.rlvTruckList)).getAdapter().getItemCount());
        assertFalse("the add button hides at five trucks", add.get().findViewById(R.id.btnAddTruck).isShown());
        AppDriver.expectToast("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);

        // a plate already bound to another truck of the account asks before it is moved
        AppDriver.row(list.get().findViewById(R.id.truckRcyView), "鄂B40002").findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, TruckEmpowerActivity.class);
        AppDriver.retype(set.get().findViewById(R.id.plateNumTv), "鄂B40001");
        // The retyped plate belongs to another truck of this account, so saving asks first instead
        // of saving.
        saveClick(set.get(), R.id.right_tv);
        Dialog bound = AppDriver.dialogWith(R.id.btnQuery);
        // dialogWith finds the open dialog that holds btnQuery; if it is some other dialog, its
        // class name is printed.
        assertTrue(bound.getClass().getName(), bound instanceof com.pelterio.pay.widget.CarIsBindingDialog);
        // Cancelling leaves both trucks unchanged, and the back press leaves the screen without
        // saving, so back can resume the list.
        bound.findViewById(R.id.btnCancel).performClick();
        set.get().onBackPressed();
        back(set, list);

        // a free account has reached the stand-in's truck cap: the answer 3000 opens the upgrade dialog
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> more = open(list, TruckAddrActivity.class);
        // This would be the account's sixth truck, after the five saved above.
        addPlate(more, "鄂B40006");
        AppDriver.click(more.get(), R.id.optionForever);
        saveClick(more.get(), R.id.btnAddJinXiao);
        // Continuing in the upgrade dialog must start OpenVipActivity, which open waits for.
        AppDriver.dialogWith(R.id.btnGoon).findViewById(R.id.btnGoon).performClick();
        open(more, OpenVipActivity.class);
    }

    // ---- trucks, JinXiao module ----

    @Test
    public void jinXiaoTruckIsAddedAuthorisedForbiddenAndDeleted() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400003");
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.ll_mycars);
        // The new-sale list hands over to the JinXiao list at once, so two opens are chained; the
        // inner one's screen is destroyed if it already finished.
        ActivityController<? extends Activity> list = open(open(main, TruckListActivity.class), JinXiaoTruckListActivity.class);
        // The JinXiao list names its yard before anything is added.
        shows(list.get().getWindow().getDecorView(), "青石料场");
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, JinXiaoTruckAddrActivity.class);
        addPlate(add, "鄂C40001");
        AppDriver.click(add.get(), R.id.optionForever);
        AppDriver.expectToast("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);

        // This module's list uses rclView, and its settings screen saves with btnSave, unlike the
        // new-sale screens.
        AppDriver.row(list.get().findViewById(R.id.rclView), "鄂C40001").findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, JinXiaoTruckEmpowerActivity.class);
        AppDriver.click(set.get(), R.id.fixEmpowerRb);
        AppDriver.retype(set.get().findViewById(R.id.empowerTimesTv), "4");
        AppDriver.expectToast("添加成功", () -> saveClick(set.get(), R.id.btnSave));
        back(set, list);
        // Here the trip count sits in the row's empowerTimesTv.
        AppDriver.rowWhere(list.get().findViewById(R.id.rclView), "鄂C40001", "authorised for 4 trips", r -> !r.findViewById(R.id.foreverEmpowerTv).isShown()
                && r.findViewById(R.id.empowerTimesTv).isShown()
                && "4".equals(AppDriver.text(r, R.id.empowerTimesTv)));

        // batch: forbid the chosen trucks (JinXiaoDelCarActivity), then delete them
        AppDriver.click(list.get(), R.id.ivCarManage);
        // ivCarManage puts the list into selection mode first; the truck's checkbox is then
        // ticked, and btnChange opens the batch screen.
        AppDriver.row(list.get().findViewById(R.id.rclView), "鄂C40001").findViewById(R.id.cbTruck).performClick();
        AppDriver.click(list.get(), R.id.btnChange);
        ActivityController<? extends Activity> batch = open(list, JinXiaoDelCarActivity.class);
        AppDriver.click(batch.get(), R.id.empowerForbiddenRb);
        AppDriver.expectToast("修改成功", () -> saveClick(batch.get(), R.id.btnSave));
        back(batch, list);
        // A forbidden truck shows neither the trip count block nor the permanent badge.
        AppDriver.rowWhere(list.get().findViewById(R.id.rclView), "鄂C40001", "forbidden", r -> !r.findViewById(R.id.empowerTimesLv).isShown()
                && !r.findViewById(R.id.foreverEmpowerTv).isShown());
        // Select-all and then delete opens a confirmation, taken as the latest dialog and
        // confirmed by its button text.
        AppDriver.click(list.get(), R.id.cbAllChoose);
        AppDriver.click(list.get(), R.id.btnDelCar);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.expectToast("删除成功", () -> AppDriver.clickText(confirm, "确定"));
        // Passes once rowOrNull finds no row with the plate, retried for up to 10 s.
        AppDriver.await("the emptied list", 10_000, () -> AppDriver.rowOrNull(list.get().findViewById(R.id.rclView), "鄂C40001") == null);
    }

    // ---- sub-accounts ----

    @Test
    public void subAccountIsAddedAndGivenAMenu() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400004");
        // Tab 4 is the My page; its sub-account entry opens ZiZhangHuActivity, and right_iv opens
        // the add screen.
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.ll_zizhanghu);
        ActivityController<? extends Activity> subs = open(main, ZiZhangHuActivity.class);
        AppDriver.click(subs.get(), R.id.right_iv);
        ActivityController<? extends Activity> add = open(subs, AddZiZhangHuActivity.class);
        AppDriver.type(add.get().findViewById(R.id.etName), "张三");
        AppDriver.type(add.get().findViewById(R.id.etPhone), "13977499904");
        AppDriver.click(add.get(), R.id.rlSelectorFactory);
        // The yard picker is a dialog holding facRcyView, and the yard's row is tapped in it.
        AppDriver.row(AppDriver.dialogWith(R.id.facRcyView).findViewById(R.id.facRcyView), "青石料场").performClick();
        // The chosen yard reaches tvFacName after the dialog closes, so the test waits for it.
        AppDriver.await("the yard picked", 5_000, () -> "青石料场".equals(AppDriver.text(add.get(), R.id.tvFacName)));
        AppDriver.expectToast("新增成功", () -> AppDriver.click(add.get(), R.id.btnAddZiZhangHu));
        back(add, subs);
        View sub = AppDriver.row(subs.get().findViewById(R.id.rclView), "张三");
        // The row shows the phone and the yard together in one bracketed text.
        assertTrue(AppDriver.texts(sub).contains("(13977499904 青石料场)"));

        sub.findViewById(R.id.btnPermission).performClick();
        ActivityController<? extends Activity> perm = open(subs, PermissionSetActivity.class);
        // One permission row is ticked and saved.
        AppDriver.row(perm.get().findViewById(R.id.rclView), "车辆管理").findViewById(R.id.checkBoxPer).performClick();
        AppDriver.expectToast("成功", () -> AppDriver.click(perm.get(), R.id.btnQuery));
        back(perm, subs);
        // Reopening builds a new PermissionSetActivity, so the ticked box must come from the saved
        // settings; an untouched permission stays unticked.
        AppDriver.row(subs.get().findViewById(R.id.rclView), "张三").findViewById(R.id.btnPermission).performClick();
        ActivityController<? extends Activity> again = open(subs, PermissionSetActivity.class);
        AppDriver.rowWhere(again.get().findViewById(R.id.rclView), "车辆管理", "ticked", r -> ((CheckBox) r.findViewById(R.id.checkBoxPer)).isChecked());
        assertFalse(((CheckBox) AppDriver.row(again.get().findViewById(R.id.rclView), "余额查询").findViewById(R.id.checkBoxPer)).isChecked());
    }

    @Test
    public void subAccountInputChecks() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400005");
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.ll_zizhanghu);
        ActivityController<? extends Activity> subs = open(main, ZiZhangHuActivity.class);
        AppDriver.click(subs.get(), R.id.right_iv);
        Activity add = open(subs, AddZiZhangHuActivity.class).get();
        // The checks run in a fixed order: name, phone present, phone format, then yard.
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etName), "李四");
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        // Ten digits are refused as a wrong number.
        AppDriver.type(add.findViewById(R.id.etPhone), "1397749990");
        AppDriver.expectToast("请输入正确手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        // type appends, so the 5 turns the ten digits into an eleven-digit number that passes; the
        // next refusal is the missing yard.
        AppDriver.type(add.findViewById(R.id.etPhone), "5");
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        // After all the refusals, the add screen is still open.
        assertFalse(add.isFinishing());
    }

    // ---- statistics ----

    @Test
    public void statisticsDateRulesAndVipAnswer() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400006");
        // Tab 3 is the statistics page; shows waits for the yard label before any tap.
        View stats = AppDriver.tab(main.get(), 3, MyStatisticFragment.class);
        shows(stats, "青石料场(自提客户)");
        // a free account may view no days: the stand-in answers 3000 and the upgrade dialog opens
        click(stats, R.id.selectTimeSureTv);
        AppDriver.dialogWith(R.id.btnGoon).findViewById(R.id.ivPopClose).performClick();

        // After the yesterday option is picked, confirming still asks for an explicit start time
        // and then an end time.
        click(stats, R.id.yesterdayRb);
        AppDriver.expectToast("请选择开始时间", () -> click(stats, R.id.selectTimeSureTv));
        click(stats, R.id.startTimeTv);
        // The start is one day before the offered date, at 10:00.
        pickDateTime(-1, 10);
        AppDriver.expectToast("请选择结束时间", () -> click(stats, R.id.selectTimeSureTv));
        click(stats, R.id.endTimeTv);
        // The end is the same day at 09:00, an hour before the start, so confirming is refused
        // because of the order.
        pickDateTime(-1, 9);
        AppDriver.expectToast("结束时间需大于开始时间", () -> click(stats, R.id.selectTimeSureTv));
    }

    // ---- export ----

    @Test
    public void exportTakesAPlateOnceAndAsksAFreeAccountToPayAndWeChatAnswersUnpaid() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400007");
        // The export entry sits on the statistics tab and opens DaoChuActivity.
        click(AppDriver.tab(main.get(), 3, MyStatisticFragment.class), R.id.rlDaoChu);
        ActivityController<? extends Activity> export = open(main, DaoChuActivity.class);
        Activity a = export.get();
        // The export checks run in order: start time, end time, then yard.
        AppDriver.expectToast("请选择开始时间", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlStartTime);
        // The date dialog is accepted as offered, by tapping the button with that text.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.expectToast("请选择结束时间", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlEndTime);
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlChooseCustomer);
        AppDriver.row(AppDriver.dialogWith(R.id.rv_factory).findViewById(R.id.rv_factory), "青石料场").performClick();
        // The plate picker is a dialog typed into key by key through plateKeys; entering the same
        // plate a second time is refused.
        AppDriver.click(a, R.id.selectPlateNumRv);
        AppDriver.plateKeys(AppDriver.dialogOf(Dialog.class), "鄂A47777");
        AppDriver.click(a, R.id.selectPlateNumRv);
        AppDriver.expectToast("请输入未存在车牌", () -> AppDriver.plateKeys(AppDriver.dialogOf(Dialog.class), "鄂A47777"));

        AppDriver.pump(1100);
        // With dates, yard and plate set, a free account gets a payment dialog instead of an
        // export.
        AppDriver.click(a, R.id.btnDaoChu);
        Dialog pay = AppDriver.dialogWith(R.id.btnConfirmPay);
        // Confirming before a payment method is picked is refused.
        AppDriver.expectToast("请选择支付方式", () -> pay.findViewById(R.id.btnConfirmPay).performClick());
        pay.findViewById(R.id.rlAliPay).performClick();
        AppDriver.pump(1100);
        // Picking Alipay and confirming is refused with the not-available toast.
        AppDriver.expectToast("功能暂未开放", () -> pay.findViewById(R.id.btnConfirmPay).performClick());

        AppDriver.pump(1100);
        // A second export tap opens a fresh payment dialog for the WeChat attempt.
        AppDriver.click(a, R.id.btnDaoChu);
        Dialog wx = AppDriver.dialogWith(R.id.btnConfirmPay);
        wx.findViewById(R.id.rlWeChat).performClick();
        AppDriver.pump(1100);
        // The WeChat payment answers with the unpaid toast that AppDriver.UNPAID names.
        AppDriver.expectToast(AppDriver.UNPAID, () -> wx.findViewById(R.id.btnConfirmPay).performClick());
        AppDriver.pump(500);
        // After 500 ms no export list screen has been started, so nothing is exported unpaid.
        assertNull("no export record opens unpaid", AppDriver.nextStarted(DaoChuListActivity.class));
    }

    // ---- VIP, invoices, 24-hour chat ----

    @Test
    public void vipPurchaseAnswersUnpaidAndTheLevelStaysZero() throws Exception {
        // openVip reaches OpenVipActivity through the statistics upgrade dialog.
        Activity vip = openVip(signIn("13977400008")).get();
        AppDriver.click(vip, R.id.btnPayVip);
        Dialog pay = AppDriver.dialogWith(R.id.btnPayNow);
        // Same order as the export payment: no method is refused, Alipay is not available, WeChat
        // answers unpaid.
        AppDriver.expectToast("请选择支付方式", () -> pay.findViewById(R.id.btnPayNow).performClick());
        pay.findViewById(R.id.rlAliPay).performClick();
        AppDriver.pump(1100);
        AppDriver.expectToast("功能暂未开放", () -> pay.findViewById(R.id.btnPayNow).performClick());
        pay.findViewById(R.id.rlWeChat).performClick();
        AppDriver.pump(1100);
        AppDriver.expectToast(AppDriver.UNPAID, () -> pay.findViewById(R.id.btnPayNow).performClick());
        // The user info in the backend still has member level 0 after the unpaid answer.
        JsonObject level = AppDriver.standIn("/v1/manage/user/info", null).getAsJsonObject("data").getAsJsonObject("memberLevel");
        assertEquals(0, level.get("configInfoId").getAsInt());
        assertFalse("the 24-hour chat is for gold and diamond members", vip.findViewById(R.id.tvHourPeople).isShown());
    }

    @Test
    public void invoiceListIsEmptyUnpaidThenAPaidRowIsAppliedForThroughTheForm() throws Exception {
        ActivityController<? extends Activity> vip = openVip(signIn("13977400009"));
        AppDriver.click(vip.get(), R.id.tvInvoice);
        ActivityController<? extends Activity> invoices = open(vip, InvoiceManageActivity.class);
        RecyclerView rv = invoices.get().findViewById(R.id.rclView);
        // The list is read once its adapter is set, waiting up to 10 s, and it must have no rows.
        assertEquals("no VIP was paid, so there is nothing to invoice", 0,
                AppDriver.await("the invoice list", 10_000, rv::getAdapter).getItemCount());
        // The test backs out first, so the list fetches again when it is reopened after the row is
        // added.
        invoices.get().onBackPressed();
        back(invoices, vip);

        // a paid membership, which the stand-in never grants (it answers every payment unpaid), put on the account here
        AppDriver.backend().mine("13977400009", "invoices").add(JsonParser.parseString("{\"id\":\"9001\",\"memberInvoiceId\":\"9001\","
                + "\"memberTypeName\":\"黄金会员\",\"memberPrice\":\"1999\",\"placeOrderDate\":\"2026-12-01 10:00:00\",\"isInvoice\":\"1\",\"invoiceUrl\":\"\"}").getAsJsonObject());
        // The reopened list fetches the added row, which shows the not-invoiced status text.
        AppDriver.click(vip.get(), R.id.tvInvoice);
        invoices = open(vip, InvoiceManageActivity.class);
        RecyclerView rows = invoices.get().findViewById(R.id.rclView);
        AppDriver.row(rows, "未开票").findViewById(R.id.btnReInvoice).performClick();
        // The invoice button starts OpenInvoiceActivity with the row's memberInvoiceId, which is
        // checked before the screen is started.
        Intent apply = AppDriver.startedScreen(OpenInvoiceActivity.class);
        assertEquals("9001", apply.getStringExtra("memberInvoiceId"));
        Activity form = AppDriver.track(AppDriver.start(apply)).get();
        // With nothing filled in, the title is asked for first.
        AppDriver.expectToast("请输入抬头名称", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.click(form, R.id.cbDanWei);
        // Choosing the company option puts the tax number check ahead of the title.
        AppDriver.expectToast("请输入单位税号", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.type(form.findViewById(R.id.etDanWeiShuiHao), "91420100MA4K000000");
        // With the tax number typed, the title check is reached again.
        AppDriver.expectToast("请输入抬头名称", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.type(form.findViewById(R.id.etTaiTouName), "青石建材有限公司");
        // Then the email address is required.
        AppDriver.expectToast("请输入邮箱地址", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.type(form.findViewById(R.id.etEmail), "caiwu@example.com");
        AppDriver.expectToast("开票成功", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        // A successful application closes the form.
        AppDriver.await("the form to close", 5_000, form::isFinishing);
        // rows is the list from before the form opened, and it must now show a row with the
        // in-progress status.
        AppDriver.row(rows, "开票中");
    }

    @Test
    public void chatMessageIsSentAndShown() throws Exception {
        signIn("13977400010");
        // OpenVipActivity's tvHourPeople opens it for gold and diamond members only
        Activity chat = AppDriver.track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class))).get();
        // Sending goes through the keyboard's send action on the input, not through a button.
        EditText say = chat.findViewById(R.id.etSendMessage);
        // A send with empty input is refused.
        AppDriver.expectToast("不能输入空白信息", () -> say.onEditorAction(EditorInfo.IME_ACTION_SEND));
        AppDriver.type(say, "请问怎么开发票");
        say.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The sent message appears as a row, found by its text.
        View row = AppDriver.row(chat.findViewById(R.id.rclView), "请问怎么开发票");
        // the user's block alone: the message and its time, once each, and no picture
        List<String> shown = AppDriver.texts(row);
        assertEquals(shown.toString(), 2, shown.size());
        assertFalse(row.findViewById(R.id.ivUser1).isShown());
        // The input is cleared after a send.
        assertEquals("", say.getText().toString());
    }

    // ---- boss page and suggestions ----

    @Test
    public void bossPageLeadsToASuggestionThatIsSubmittedAndListed() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400011");
        View my = AppDriver.tab(main.get(), 4, MyFragment.class);
        AppDriver.await("the boss entrance hidden (the stand-in grants none)", 10_000, () -> !my.findViewById(R.id.btnBoss).isShown());
        // what btnBoss opens when the entrance is granted
        ActivityController<? extends Activity> boss = AppDriver.track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QuesActivity.class)
                .putExtra("url", ServiceManager.INSTANCE.getBossUrl())));
        // The page loads the boss URL from ServiceManager.
        WebView web = boss.get().findViewById(R.id.webview);
        assertEquals(ServiceManager.INSTANCE.getBossUrl(), shadowOf(web).getLastLoadedUrl());
        // the boss site's own links stay in the page with the app's bridges; another site's open in the browser
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://support.example/boss/list"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page"));
        // The outside link was handed to an ACTION_VIEW Intent carrying the same URL.
        Intent browser = shadowOf(boss.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/page", browser.getDataString());
        ((QuesActivity.MyJs) shadowOf(web).getJavascriptInterface("Android")).skipSuggestion();
        // skipSuggestion on the JavaScript bridge registered as "Android" is called as the page
        // would call it; it starts SuggestionActivity, which open picks up here.
        Activity form = open(boss, SuggestionActivity.class).get();
        // The form asks for the phone first, then the content.
        AppDriver.expectToast("手机号不能为空", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.suggestionPhoneEt), "13977400011");
        AppDriver.expectToast("内容不能为空", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.suggestionMsgEt), "希望增加夜间装车");
        AppDriver.expectToast("提交成功", () -> AppDriver.click(form, R.id.submitTv));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        ((QuesActivity.MyJs) shadowOf(web).getJavascriptInterface("Android")).skipSuggestion();
        ActivityController<? extends Activity> again = open(boss, SuggestionActivity.class);
        // The second form's right_tv opens the history, where the submitted text must be listed.
        AppDriver.click(again.get(), R.id.right_tv);
        AppDriver.row(open(again, SuggestionHisActivity.class).get().findViewById(R.id.rclView), "希望增加夜间装车");
    }

    // ---- invitations, points mall ----

    @Test
    public void invitationShowsRewardsAndShareNeedsWeChat() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400012");
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.iv_share);
        Activity invite = open(main, ShareAboutInvitationActivity.class).get();
        // Waits for the rewards field to read "0", filled in from the backend's answer.
        AppDriver.await("the rewards from the stand-in", 10_000,
                () -> "0".equals(AppDriver.text(invite, R.id.getedMoneyTv)));
        AppDriver.click(invite, R.id.shareBtn);
        Dialog share = AppDriver.dialogWith(R.id.closeIv);
        // The share dialog's own share button is refused with the install-WeChat toast.
        AppDriver.expectToast("请先安装微信", () -> share.findViewById(R.id.shareBtn).performClick());
    }

    @Test
    public void pointsMallOpensItsWebPage() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400013");
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.jifenIv);
        Activity mall = open(main, JiFenWebActivity.class).get();
        // The WebView is taken as the first WebView under webLv; the test waits for it because it
        // appears after the screen starts.
        WebView web = AppDriver.await("the mall's web view", 5_000, () -> AppDriver.first(mall.findViewById(R.id.webLv), WebView.class));
        // The mall's home page address is the one loaded.
        assertEquals("http://mall.example/points/home", shadowOf(web).getLastLoadedUrl());
    }

    // ---- steps ----

    private static ActivityController<? extends Activity> signIn(String phone) throws Exception {
        // Every controller, including the signed-in main screen, goes through AppDriver.track.
        return AppDriver.track(AppDriver.signIn(phone));
    }

    /** My → 车辆: the first yard is a JinXiao one, so the list hands over; picking the new-sale yard 红岩砂场 hands back. */
    private static ActivityController<? extends Activity> newSaleTruckList(ActivityController<? extends Activity> main) throws Exception {
        click(AppDriver.tab(main.get(), 4, MyFragment.class), R.id.ll_mycars);
        ActivityController<? extends Activity> list = open(open(main, TruckListActivity.class), JinXiaoTruckListActivity.class);
        // selectFacLv opens the yard picker on the JinXiao list.
        AppDriver.click(list.get(), R.id.selectFacLv);
        AppDriver.row(AppDriver.dialogWith(R.id.facRcyView).findViewById(R.id.facRcyView), "红岩砂场").performClick();
        // Picking the new-sale yard starts TruckListActivity again; the JinXiao list is stopped,
        // or destroyed if it has finished.
        ActivityController<? extends Activity> newSale = open(list, TruckListActivity.class);
        // Returns only once the new-sale list names the chosen yard.
        shows(newSale.get().getWindow().getDecorView(), "红岩砂场");
        return newSale;
    }

    /** A free account has no VIP badge on 我的; it reaches OpenVipActivity through an upgrade dialog (statistics, code 3000). */
    private static ActivityController<? extends Activity> openVip(ActivityController<? extends Activity> main) throws Exception {
        View stats = AppDriver.tab(main.get(), 3, MyStatisticFragment.class);
        shows(stats, "青石料场(自提客户)");
        // On a free account, confirming on the statistics page brings up the upgrade dialog, whose
        // continue button starts OpenVipActivity.
        click(stats, R.id.selectTimeSureTv);
        AppDriver.dialogWith(R.id.btnGoon).findViewById(R.id.btnGoon).performClick();
        return open(main, OpenVipActivity.class);
    }

    /** 添加车辆 → AddTruckPlateActivity: plate and driver phone; the plate comes back to the add screen. */
    private static void addPlate(ActivityController<? extends Activity> add, String plate) {
        // Checked exceptions from open and back become AssertionError, so the method declares none
        // and can run in a lambda such as the duplicate check.
        try {
            AppDriver.click(add.get(), R.id.btnAddTruck);
            ActivityController<? extends Activity> p = open(add, AddTruckPlateActivity.class);
            AppDriver.type(p.get().findViewById(R.id.plateNumTv), plate);
            // Every plate gets the same driver phone; only the plate differs.
            AppDriver.type(p.get().findViewById(R.id.et_driver_phone), "13800004000");
            AppDriver.click(p.get(), R.id.btnAdd);
            // btnAdd must finish the plate screen, which back waits for before resuming the add
            // screen.
            back(p, add);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start a screen of this class (others started meanwhile are dropped) and starts it; `from` goes to the back. */
    private static ActivityController<? extends Activity> open(ActivityController<? extends Activity> from, Class<? extends Activity> screen) throws Exception {
        Intent next = AppDriver.startedScreen(screen);
        // A screen that finished itself is destroyed; one that stays on the stack is only paused
        // and stopped, so back can restart it later.
        if (from.get().isFinishing()) from.pause().stop().destroy(); else from.pause().stop();
        return AppDriver.track(AppDriver.start(next));
    }

    /** The screen on top finished (or the user went back): it is destroyed and the one below comes to the front. */
    private static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> below) {
        // Fails after 10 s if the top screen hasn't finished, naming its class in the message.
        AppDriver.await(top.get().getClass().getSimpleName() + " to finish", 10_000, () -> top.get().isFinishing());
        top.pause().stop().destroy();
        // restart and then resume mirror a return to a stopped screen, so its onRestart and
        // onResume run.
        below.restart().resume();
        // 300 ms of looper time let the resumed screen settle before the next step.
        AppDriver.pump(300);
    }

    /** The status ("1" enabled, "0" disabled) the stand-in keeps for the user's truck with this plate, or null. */
    private static String truckStatus(String plate) {
        try {
            // Asks the backend's trucks path with an empty JSON body and scans its data array for
            // a matching plateNumber.
            for (JsonElement t : AppDriver.standIn("/customer_truck/trucks", "{}").getAsJsonArray("data")) {
                if (plate.equals(t.getAsJsonObject().get("plateNumber").getAsString())) return t.getAsJsonObject().get("status").getAsString();
            }
            // If no truck has this plate the result is null, which the await at the switch test
            // treats as not yet disabled.
            return null;
        } catch (IOException e) {
            // IOException becomes unchecked, so the method can be called from await's lambda.
            throw new UncheckedIOException(e);
        }
    }

    /** Waits until a shown view under root has exactly this text. */
    private static void shows(View root, String text) {
        try {
            AppDriver.await("\"" + text + "\"", 10_000, () -> AppDriver.texts(root).contains(text));
        } catch (AssertionError e) {
            // On a timeout the message is extended with every text found under root, to show what
            // was there instead.
            throw new AssertionError(e.getMessage() + " among " + AppDriver.texts(root));
        }
    }

    /** Save buttons ignore a tap within two seconds of the last one (RxTool.isFastClick(2000)); a user's next tap comes later. */
    private static void saveClick(Activity a, int id) {
        // 2100 ms is just over the 2000 ms guard, so the tap counts even right after a previous
        // save.
        AppDriver.pump(2100);
        AppDriver.click(a, id);
    }

    private static void click(View root, int id) {
        // Takes a root View, so it also works on a fragment's view; a missing or hidden view fails
        // with the id's resource name instead of being clicked silently.
        View v = root.findViewById(id);
        if (v == null || !v.isShown()) throw new AssertionError(root.getResources().getResourceEntryName(id) + " is not shown");
        v.performClick();
    }

    /** Answers the date picker then the time picker that a time field opened: dayOffset days from the offered date, at hour:00. */
    private static void pickDateTime(int dayOffset, int hour) {
        DatePickerDialog date = AppDriver.dialogOf(DatePickerDialog.class);
        DatePicker p = date.getDatePicker();
        Calendar c = Calendar.getInstance();
        // Starts from the date the picker offers, and Calendar carries over months and years: an
        // offset of -1 from the 1st of a month gives the last day of the previous month.
        c.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming the date opens the time picker, which is then found the same way.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = AppDriver.dialogOf(TimePickerDialog.class);
        // The minutes are always 0, so only whole hours are picked.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 200 ms let the chosen time reach the field before the next tap.
        AppDriver.pump(200);
    }
}
