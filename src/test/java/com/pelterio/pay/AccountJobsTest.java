package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelterio.pay.util.MyUtilJava;
import com.vondear.rxtool.RxTool;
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
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.MyStatisticFragment;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 40-50 of the account side (jobs.md): trucks in both modules, sub-accounts, statistics, export, VIP,
 * invoices, 24-hour chat, boss page and suggestions, invitations and the points mall. Each test signs in a
 * new user against the backend stand-in and does the job as that user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a tall phone: the screens' layouts stack all their views in one column, and the lists get room only below them
@Config(qualifiers = "w360dp-h1600dp")
public class AccountJobsTest {
    private static final String NOT_PAID = "支付未完成：此环境不提供支付";

    /** The screens the running test opened. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Each test is a fresh install in a fresh process. Robolectric gives each test a new application and clock,
     * but static state lives on in the one class loader: the session (AppConstant), ARouter's initialisation
     * (bound to the first test's application) and the tap timers (set on an earlier test's clock).
     */
    @Before
    public void freshProcess() throws Exception {
        AppConstant.clearData();
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(MyUtilJava.class, "lastClickTime", 0L);
        setStatic(RxTool.class, "lastClickTime", 0L);
        // bound services behave as on a device: the connection names its component (the push SDK logs it), and
        // unbinding does not report a disconnection (Robolectric's defaults differ: a null name, and a report
        // that the push SDK answers with another unbind, for ever)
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

    private static ActivityController<? extends Activity> track(ActivityController<? extends Activity> screen) {
        screens.add(screen);
        return screen;
    }

    private static void setStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    // ---- job 40: trucks, new-sale module ----

    @Test
    public void newSaleTruckIsAddedAuthorisedAndListed() throws Exception {
        ActivityController<? extends Activity> list = newSaleTruckList(signIn("13977400001"));
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, TruckAddrActivity.class);
        addPlate(add, "鄂A40001");
        AppDriver.click(add.get(), R.id.optionForever);
        toastAfter("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);
        View row = row(list.get(), R.id.truckRcyView, "鄂A40001");
        assertTrue(row.findViewById(R.id.foreverEmpowerTv).isShown());

        row.findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, TruckEmpowerActivity.class);
        AppDriver.click(set.get(), R.id.fixEmpowerRb);
        retype(set.get().findViewById(R.id.empowerTimesTv), "3");
        toastAfter("添加成功", () -> saveClick(set.get(), R.id.right_tv));
        back(set, list);
        rowWhere(list.get().findViewById(R.id.truckRcyView), "鄂A40001", "authorised for 3 trips", r -> !r.findViewById(R.id.foreverEmpowerTv).isShown()
                && r.findViewById(R.id.tv_empowerTimes).isShown() && "3".equals(((TextView) r.findViewById(R.id.tv_empowerTimes)).getText().toString()));
    }

    @Test
    public void newSaleTruckRulesBoundPlateAndVipCap() throws Exception {
        ActivityController<? extends Activity> list = newSaleTruckList(signIn("13977400002"));
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, TruckAddrActivity.class);
        toastAfter("授权时间和授权次数不能同时为空", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        AppDriver.click(add.get(), R.id.optionForever);
        toastAfter("请先添加车辆", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        for (int i = 1; i <= 4; i++) addPlate(add, "鄂B4000" + i);
        toastAfter("不能添加重复车辆", () -> addPlate(add, "鄂B40001"));
        addPlate(add, "鄂B40005");
        assertEquals(5, ((RecyclerView) add.get().findViewById(R.id.rlvTruckList)).getAdapter().getItemCount());
        assertFalse("the add button hides at five trucks", add.get().findViewById(R.id.btnAddTruck).isShown());
        toastAfter("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);

        // a plate already bound to another truck of the account asks before it is moved
        row(list.get(), R.id.truckRcyView, "鄂B40002").findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, TruckEmpowerActivity.class);
        retype(set.get().findViewById(R.id.plateNumTv), "鄂B40001");
        saveClick(set.get(), R.id.right_tv);
        Dialog bound = dialogWith(R.id.btnQuery);
        assertTrue(bound.getClass().getName(), bound instanceof com.pelterio.pay.widget.CarIsBindingDialog);
        bound.findViewById(R.id.btnCancel).performClick();
        set.get().onBackPressed();
        back(set, list);

        // a free account has reached the stand-in's truck cap: the answer 3000 opens the upgrade dialog
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> more = open(list, TruckAddrActivity.class);
        addPlate(more, "鄂B40006");
        AppDriver.click(more.get(), R.id.optionForever);
        saveClick(more.get(), R.id.btnAddJinXiao);
        dialogWith(R.id.btnGoon).findViewById(R.id.btnGoon).performClick();
        open(more, OpenVipActivity.class);
    }

    // ---- job 41: trucks, JinXiao module ----

    @Test
    public void jinXiaoTruckIsAddedAuthorisedForbiddenAndDeleted() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400003");
        click(tab(main.get(), 4, MyFragment.class), R.id.ll_mycars);
        ActivityController<? extends Activity> list = open(open(main, TruckListActivity.class), JinXiaoTruckListActivity.class);
        shows(list.get().getWindow().getDecorView(), "青石料场");
        AppDriver.click(list.get(), R.id.blueRightTv);
        ActivityController<? extends Activity> add = open(list, JinXiaoTruckAddrActivity.class);
        addPlate(add, "鄂C40001");
        AppDriver.click(add.get(), R.id.optionForever);
        toastAfter("添加成功", () -> saveClick(add.get(), R.id.btnAddJinXiao));
        back(add, list);

        row(list.get(), R.id.rclView, "鄂C40001").findViewById(R.id.truckSettingTv).performClick();
        ActivityController<? extends Activity> set = open(list, JinXiaoTruckEmpowerActivity.class);
        AppDriver.click(set.get(), R.id.fixEmpowerRb);
        retype(set.get().findViewById(R.id.empowerTimesTv), "4");
        toastAfter("添加成功", () -> saveClick(set.get(), R.id.btnSave));
        back(set, list);
        rowWhere(list.get().findViewById(R.id.rclView), "鄂C40001", "authorised for 4 trips", r -> !r.findViewById(R.id.foreverEmpowerTv).isShown()
                && r.findViewById(R.id.empowerTimesTv).isShown()
                && "4".equals(((TextView) r.findViewById(R.id.empowerTimesTv)).getText().toString()));

        // batch: forbid the chosen trucks (JinXiaoDelCarActivity), then delete them
        AppDriver.click(list.get(), R.id.ivCarManage);
        row(list.get(), R.id.rclView, "鄂C40001").findViewById(R.id.cbTruck).performClick();
        AppDriver.click(list.get(), R.id.btnChange);
        ActivityController<? extends Activity> batch = open(list, JinXiaoDelCarActivity.class);
        AppDriver.click(batch.get(), R.id.empowerForbiddenRb);
        toastAfter("修改成功", () -> saveClick(batch.get(), R.id.btnSave));
        back(batch, list);
        rowWhere(list.get().findViewById(R.id.rclView), "鄂C40001", "forbidden", r -> !r.findViewById(R.id.empowerTimesLv).isShown()
                && !r.findViewById(R.id.foreverEmpowerTv).isShown());
        AppDriver.click(list.get(), R.id.cbAllChoose);
        AppDriver.click(list.get(), R.id.btnDelCar);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        toastAfter("删除成功", () -> clickText(confirm, "确定"));
        AppDriver.await("the emptied list", 10_000, () -> rowOrNull(list.get().findViewById(R.id.rclView), "鄂C40001") == null);
    }

    // ---- job 42: sub-accounts ----

    @Test
    public void subAccountIsAddedAndGivenAMenu() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400004");
        click(tab(main.get(), 4, MyFragment.class), R.id.ll_zizhanghu);
        ActivityController<? extends Activity> subs = open(main, ZiZhangHuActivity.class);
        AppDriver.click(subs.get(), R.id.right_iv);
        ActivityController<? extends Activity> add = open(subs, AddZiZhangHuActivity.class);
        AppDriver.type(add.get().findViewById(R.id.etName), "张三");
        AppDriver.type(add.get().findViewById(R.id.etPhone), "13977499904");
        AppDriver.click(add.get(), R.id.rlSelectorFactory);
        row(dialogWith(R.id.facRcyView).getWindow().getDecorView(), R.id.facRcyView, "青石料场").performClick();
        AppDriver.await("the yard picked", 5_000, () -> "青石料场".equals(((TextView) add.get().findViewById(R.id.tvFacName)).getText().toString()));
        toastAfter("新增成功", () -> AppDriver.click(add.get(), R.id.btnAddZiZhangHu));
        back(add, subs);
        View sub = row(subs.get(), R.id.rclView, "张三");
        assertTrue(AppDriver.texts(sub).contains("(13977499904 青石料场)"));

        sub.findViewById(R.id.btnPermission).performClick();
        ActivityController<? extends Activity> perm = open(subs, PermissionSetActivity.class);
        row(perm.get(), R.id.rclView, "车辆管理").findViewById(R.id.checkBoxPer).performClick();
        toastAfter("成功", () -> AppDriver.click(perm.get(), R.id.btnQuery));
        back(perm, subs);
        row(subs.get(), R.id.rclView, "张三").findViewById(R.id.btnPermission).performClick();
        ActivityController<? extends Activity> again = open(subs, PermissionSetActivity.class);
        AppDriver.await("the saved menu ticked", 10_000, () -> {
            View r = rowOrNull(again.get().findViewById(R.id.rclView), "车辆管理");
            return r != null && ((CheckBox) r.findViewById(R.id.checkBoxPer)).isChecked();
        });
        assertFalse(((CheckBox) row(again.get(), R.id.rclView, "余额查询").findViewById(R.id.checkBoxPer)).isChecked());
    }

    @Test
    public void subAccountInputChecks() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400005");
        click(tab(main.get(), 4, MyFragment.class), R.id.ll_zizhanghu);
        ActivityController<? extends Activity> subs = open(main, ZiZhangHuActivity.class);
        AppDriver.click(subs.get(), R.id.right_iv);
        Activity add = open(subs, AddZiZhangHuActivity.class).get();
        toastAfter("请输入姓名", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etName), "李四");
        toastAfter("请输入手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etPhone), "1397749990");
        toastAfter("请输入正确手机号", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        AppDriver.type(add.findViewById(R.id.etPhone), "5");
        toastAfter("请选择厂区", () -> AppDriver.click(add, R.id.btnAddZiZhangHu));
        assertFalse(add.isFinishing());
    }

    // ---- job 43: statistics ----

    @Test
    public void statisticsDateRulesAndVipAnswer() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400006");
        View stats = tab(main.get(), 3, MyStatisticFragment.class);
        shows(stats, "青石料场(自提客户)");
        // a free account may view no days: the stand-in answers 3000 and the upgrade dialog opens
        click(stats, R.id.selectTimeSureTv);
        dialogWith(R.id.btnGoon).findViewById(R.id.ivPopClose).performClick();

        click(stats, R.id.yesterdayRb);
        toastAfter("请选择开始时间", () -> click(stats, R.id.selectTimeSureTv));
        click(stats, R.id.startTimeTv);
        pickDateTime(-1, 10);
        toastAfter("请选择结束时间", () -> click(stats, R.id.selectTimeSureTv));
        click(stats, R.id.endTimeTv);
        pickDateTime(-1, 9);
        toastAfter("结束时间需大于开始时间", () -> click(stats, R.id.selectTimeSureTv));
    }

    // ---- job 44: export ----

    @Test
    public void exportAsksAFreeAccountToPayAndWeChatAnswersUnpaid() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400007");
        click(tab(main.get(), 3, MyStatisticFragment.class), R.id.rlDaoChu);
        ActivityController<? extends Activity> export = open(main, DaoChuActivity.class);
        Activity a = export.get();
        toastAfter("请选择开始时间", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlStartTime);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        toastAfter("请选择结束时间", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlEndTime);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        toastAfter("请选择厂区", () -> AppDriver.click(a, R.id.btnDaoChu));
        AppDriver.click(a, R.id.rlChooseCustomer);
        row(dialogWith(R.id.rv_factory).getWindow().getDecorView(), R.id.rv_factory, "青石料场").performClick();

        AppDriver.pump(1100);
        AppDriver.click(a, R.id.btnDaoChu);
        Dialog pay = dialogWith(R.id.btnConfirmPay);
        toastAfter("请选择支付方式", () -> pay.findViewById(R.id.btnConfirmPay).performClick());
        pay.findViewById(R.id.rlAliPay).performClick();
        AppDriver.pump(1100);
        toastAfter("功能暂未开放", () -> pay.findViewById(R.id.btnConfirmPay).performClick());

        AppDriver.pump(1100);
        AppDriver.click(a, R.id.btnDaoChu);
        Dialog wx = dialogWith(R.id.btnConfirmPay);
        wx.findViewById(R.id.rlWeChat).performClick();
        AppDriver.pump(1100);
        toastAfter(NOT_PAID, () -> wx.findViewById(R.id.btnConfirmPay).performClick());
        AppDriver.pump(500);
        assertNull("no export record opens unpaid", nextStarted(DaoChuListActivity.class));
    }

    // ---- jobs 45-47: VIP, invoices, 24-hour chat ----

    @Test
    public void vipPurchaseAnswersUnpaidAndTheLevelStaysZero() throws Exception {
        Activity vip = openVip(signIn("13977400008")).get();
        AppDriver.click(vip, R.id.btnPayVip);
        Dialog pay = dialogWith(R.id.btnPayNow);
        toastAfter("请选择支付方式", () -> pay.findViewById(R.id.btnPayNow).performClick());
        pay.findViewById(R.id.rlAliPay).performClick();
        AppDriver.pump(1100);
        toastAfter("功能暂未开放", () -> pay.findViewById(R.id.btnPayNow).performClick());
        pay.findViewById(R.id.rlWeChat).performClick();
        AppDriver.pump(1100);
        toastAfter(NOT_PAID, () -> pay.findViewById(R.id.btnPayNow).performClick());
        JsonObject level = standIn("/v1/manage/user/info").getAsJsonObject("data").getAsJsonObject("memberLevel");
        assertEquals(0, level.get("configInfoId").getAsInt());
        assertFalse("the 24-hour chat is for gold and diamond members", vip.findViewById(R.id.tvHourPeople).isShown());
    }

    @Test
    public void invoiceListIsEmptyUnpaidAndTheFormChecksItsInput() throws Exception {
        ActivityController<? extends Activity> vip = openVip(signIn("13977400009"));
        AppDriver.click(vip.get(), R.id.tvInvoice);
        ActivityController<? extends Activity> invoices = open(vip, InvoiceManageActivity.class);
        RecyclerView rv = invoices.get().findViewById(R.id.rclView);
        assertEquals("no VIP was paid, so there is nothing to invoice", 0,
                AppDriver.await("the invoice list", 10_000, rv::getAdapter).getItemCount());

        // OpenInvoiceActivity is opened from a paid invoice's row with its memberInvoiceId
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenInvoiceActivity.class).putExtra("memberInvoiceId", "1");
        Activity form = track(AppDriver.start(open)).get();
        toastAfter("请输入抬头名称", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.click(form, R.id.cbDanWei);
        toastAfter("请输入单位税号", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.type(form.findViewById(R.id.etDanWeiShuiHao), "91420100MA4K000000");
        toastAfter("请输入抬头名称", () -> AppDriver.click(form, R.id.btnOpenInvoice));
        AppDriver.type(form.findViewById(R.id.etTaiTouName), "青石建材有限公司");
        toastAfter("请输入邮箱地址", () -> AppDriver.click(form, R.id.btnOpenInvoice));
    }

    @Test
    public void chatMessageIsSentAndShown() throws Exception {
        signIn("13977400010");
        // OpenVipActivity's tvHourPeople opens it for gold and diamond members only
        Activity chat = track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class))).get();
        EditText say = chat.findViewById(R.id.etSendMessage);
        toastAfter("不能输入空白信息", () -> say.onEditorAction(EditorInfo.IME_ACTION_SEND));
        AppDriver.type(say, "请问怎么开发票");
        say.onEditorAction(EditorInfo.IME_ACTION_SEND);
        row(chat, R.id.rclView, "请问怎么开发票");
        assertEquals("", say.getText().toString());
    }

    // ---- job 48: boss page and suggestions ----

    @Test
    public void bossPageLeadsToASuggestionThatIsSubmittedAndListed() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400011");
        View my = tab(main.get(), 4, MyFragment.class);
        AppDriver.await("the boss entrance hidden (the stand-in grants none)", 10_000, () -> !my.findViewById(R.id.btnBoss).isShown());
        // what btnBoss opens when the entrance is granted
        ActivityController<? extends Activity> boss = track(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QuesActivity.class)
                .putExtra("url", ServiceManager.INSTANCE.getBossUrl())));
        WebView web = boss.get().findViewById(R.id.webview);
        assertEquals(ServiceManager.INSTANCE.getBossUrl(), shadowOf(web).getLastLoadedUrl());
        ((QuesActivity.MyJs) shadowOf(web).getJavascriptInterface("Android")).skipSuggestion();
        Activity form = open(boss, SuggestionActivity.class).get();
        toastAfter("手机号不能为空", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.suggestionPhoneEt), "13977400011");
        toastAfter("内容不能为空", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.suggestionMsgEt), "希望增加夜间装车");
        toastAfter("提交成功", () -> AppDriver.click(form, R.id.submitTv));
        assertTrue(form.isFinishing());

        ((QuesActivity.MyJs) shadowOf(web).getJavascriptInterface("Android")).skipSuggestion();
        ActivityController<? extends Activity> again = open(boss, SuggestionActivity.class);
        AppDriver.click(again.get(), R.id.right_tv);
        row(open(again, SuggestionHisActivity.class).get(), R.id.rclView, "希望增加夜间装车");
    }

    // ---- jobs 49-50: invitations, points mall ----

    @Test
    public void invitationShowsRewardsAndShareNeedsWeChat() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400012");
        click(tab(main.get(), 4, MyFragment.class), R.id.iv_share);
        Activity invite = open(main, ShareAboutInvitationActivity.class).get();
        AppDriver.await("the rewards from the stand-in", 10_000,
                () -> "0".equals(((TextView) invite.findViewById(R.id.getedMoneyTv)).getText().toString()));
        AppDriver.click(invite, R.id.shareBtn);
        Dialog share = dialogWith(R.id.closeIv);
        toastAfter("请先安装微信", () -> share.findViewById(R.id.shareBtn).performClick());
    }

    @Test
    public void pointsMallOpensItsWebPage() throws Exception {
        ActivityController<? extends Activity> main = signIn("13977400013");
        click(tab(main.get(), 4, MyFragment.class), R.id.jifenIv);
        Activity mall = open(main, JiFenWebActivity.class).get();
        WebView web = AppDriver.await("the mall's web view", 5_000, () -> first(mall.findViewById(R.id.webLv), WebView.class));
        assertEquals("http://mall.example/points/home", shadowOf(web).getLastLoadedUrl());
    }

    // ---- steps ----

    private static ActivityController<? extends Activity> signIn(String phone) throws Exception {
        return track(AppDriver.signIn(phone));
    }

    /** My → 车辆: the first yard is a JinXiao one, so the list hands over; picking the new-sale yard 红岩砂场 hands back. */
    private static ActivityController<? extends Activity> newSaleTruckList(ActivityController<? extends Activity> main) throws Exception {
        click(tab(main.get(), 4, MyFragment.class), R.id.ll_mycars);
        ActivityController<? extends Activity> list = open(open(main, TruckListActivity.class), JinXiaoTruckListActivity.class);
        AppDriver.click(list.get(), R.id.selectFacLv);
        row(dialogWith(R.id.facRcyView).getWindow().getDecorView(), R.id.facRcyView, "红岩砂场").performClick();
        ActivityController<? extends Activity> newSale = open(list, TruckListActivity.class);
        shows(newSale.get().getWindow().getDecorView(), "红岩砂场");
        return newSale;
    }

    /** A free account has no VIP badge on 我的; it reaches OpenVipActivity through an upgrade dialog (statistics, code 3000). */
    private static ActivityController<? extends Activity> openVip(ActivityController<? extends Activity> main) throws Exception {
        View stats = tab(main.get(), 3, MyStatisticFragment.class);
        shows(stats, "青石料场(自提客户)");
        click(stats, R.id.selectTimeSureTv);
        dialogWith(R.id.btnGoon).findViewById(R.id.btnGoon).performClick();
        return open(main, OpenVipActivity.class);
    }

    /** 添加车辆 → AddTruckPlateActivity: plate and driver phone; the plate comes back to the add screen. */
    private static void addPlate(ActivityController<? extends Activity> add, String plate) {
        try {
            AppDriver.click(add.get(), R.id.btnAddTruck);
            ActivityController<? extends Activity> p = open(add, AddTruckPlateActivity.class);
            AppDriver.type(p.get().findViewById(R.id.plateNumTv), plate);
            AppDriver.type(p.get().findViewById(R.id.et_driver_phone), "13800004000");
            AppDriver.click(p.get(), R.id.btnAdd);
            back(p, add);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a bottom tab of MainActivity; returns that tab's fragment view once it is resumed. */
    private static View tab(Activity main, int index, Class<? extends Fragment> page) {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(index).performClick();
        Fragment f = AppDriver.await(page.getSimpleName(), 10_000, () -> {
            for (Fragment x : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
                if (page.isInstance(x) && x.isResumed()) return x;
            return null;
        });
        AppDriver.pump(500);
        return f.requireView();
    }

    /** Waits for the app to start a screen of this class (others started meanwhile are dropped) and starts it; `from` goes to the back. */
    private static ActivityController<? extends Activity> open(ActivityController<? extends Activity> from, Class<? extends Activity> screen) throws Exception {
        Intent next;
        try {
            next = AppDriver.await(screen.getSimpleName() + " started by " + from.get().getClass().getSimpleName(), 10_000, () -> nextStarted(screen));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        if (from.get().isFinishing()) from.pause().stop().destroy(); else from.pause().stop();
        return track(AppDriver.start(next));
    }

    private static Intent nextStarted(Class<? extends Activity> screen) {
        Intent n;
        while ((n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (n.getComponent() != null && n.getComponent().getClassName().equals(screen.getName())) return n;
            System.out.println("[started] " + n.getComponent());
        }
        return null;
    }

    /** The screen on top finished (or the user went back): it is destroyed and the one below comes to the front. */
    private static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> below) {
        AppDriver.await(top.get().getClass().getSimpleName() + " to finish", 10_000, () -> top.get().isFinishing());
        top.pause().stop().destroy();
        below.restart().resume();
        AppDriver.pump(300);
    }

    /** Waits until a shown view under root has exactly this text. */
    private static void shows(View root, String text) {
        try {
            AppDriver.await("\"" + text + "\"", 10_000, () -> AppDriver.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among " + AppDriver.texts(root));
        }
    }

    /** The list row (a RecyclerView child) whose texts include text, once it is shown. */
    private static View row(Activity a, int list, String text) {
        return row(a.getWindow().getDecorView(), list, text);
    }

    private static View row(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        try {
            return AppDriver.await("a row \"" + text + "\"", 10_000, () -> rowOrNull(rv, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + rv.getResources().getResourceEntryName(list) + " (" + rv.getWidth() + "x" + rv.getHeight()
                    + ", " + (rv.getAdapter() == null ? "no adapter" : rv.getAdapter().getItemCount() + " items") + ", shown: " + AppDriver.texts(rv) + ")");
        }
    }

    /** Waits for the row of text to show what ok checks (the list reloads from the stand-in first). */
    private static void rowWhere(View list, String text, String what, java.util.function.Predicate<View> ok) {
        try {
            AppDriver.await("the row \"" + text + "\" " + what, 10_000, () -> {
                View r = rowOrNull(list, text);
                return r != null && ok.test(r);
            });
        } catch (AssertionError e) {
            View r = rowOrNull(list, text);
            throw new AssertionError(e.getMessage() + "; it shows " + (r == null ? "no row" : AppDriver.texts(r)));
        }
    }

    private static View rowOrNull(View list, String text) {
        if (!(list instanceof RecyclerView)) return null;
        RecyclerView rv = (RecyclerView) list;
        if (rv.hasPendingAdapterUpdates() || rv.isLayoutRequested()) return null; // rows are tapped once drawn
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            for (String t : AppDriver.texts(c)) if (t.contains(text)) return c;
        }
        return null;
    }

    /** The shown dialog (newest first) that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        return AppDriver.await("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), 10_000, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView().findViewById(id) != null) return d;
            }
            return null;
        });
    }

    /** Runs the action and waits for the toast text it should show. */
    private static void toastAfter(String text, Runnable action) {
        AppDriver.pump(200); // a user does not tap twice within a frame (ButterKnife drops such taps)
        ShadowToast.reset();
        action.run();
        AppDriver.await("the toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")", 10_000, () -> ShadowToast.showedToast(text));
    }

    /** Save buttons ignore a tap within two seconds of the last one (RxTool.isFastClick(2000)); a user's next tap comes later. */
    private static void saveClick(Activity a, int id) {
        AppDriver.pump(2100);
        AppDriver.click(a, id);
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null || !v.isShown()) throw new AssertionError(root.getResources().getResourceEntryName(id) + " is not shown");
        v.performClick();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    private static void retype(TextView field, String text) {
        field.setText("");
        AppDriver.type(field, text);
    }

    /** Answers the date picker then the time picker that a time field opened: dayOffset days from the offered date, at hour:00. */
    private static void pickDateTime(int dayOffset, int hour) {
        DatePickerDialog date = (DatePickerDialog) dialogOf(DatePickerDialog.class);
        DatePicker p = date.getDatePicker();
        Calendar c = Calendar.getInstance();
        c.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = (TimePickerDialog) dialogOf(TimePickerDialog.class);
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pump(200);
    }

    private static Dialog dialogOf(Class<? extends Dialog> type) {
        return AppDriver.await(type.getSimpleName(), 5_000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return type.isInstance(d) && d.isShowing() ? d : null;
        });
    }

    /** What the backend stand-in now holds for the signed-in user (POST with the app's token). */
    private static JsonObject standIn(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + AppConstant.Token);
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
