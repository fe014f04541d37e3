package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backendstub.BackendStub;
import com.pelterio.pay.activity.AddNewUserActivity;
import com.pelterio.pay.activity.CancleAccountActivity;
import com.pelterio.pay.activity.CancleAccountResultActivity;
import com.pelterio.pay.activity.CheckImgActivity;
import com.pelterio.pay.activity.ChooseStoneActivity;
import com.pelterio.pay.activity.DistributeOrderActivity;
import com.pelterio.pay.activity.EquipmentManageActivity;
import com.pelterio.pay.activity.FacNoticeActivity;
import com.pelterio.pay.activity.LoginPhoneActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.OrderWaitExaMineActivity;
import com.pelterio.pay.activity.QuickCostumerActivity;
import com.pelterio.pay.activity.QuickOrderActivity;
import com.pelterio.pay.activity.ReceiveOrderActivity;
import com.pelterio.pay.activity.ScanCodeActivity;
import com.pelterio.pay.activity.SelectPlateNumActivity;
import com.pelterio.pay.activity.SettingActivity;
import com.pelterio.pay.activity.SettingBaseUrlActivity;
import com.pelterio.pay.activity.SettingCenterActivity;
import com.pelterio.pay.activity.StoneChooseActivity;
import com.pelterio.pay.activity.UserChangeActicity;
import com.pelterio.pay.activity.VerificationActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.UpdatePhoneFragment;
import com.pelterio.pay.fragment.UpdatePhoneTwoStepFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryDialogFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment;
import com.vondear.rxtool.RxSPTool;
import java.util.ArrayList;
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
 * The settings cluster (jobs.md section 4, opened from the gear of 我的): nickname, log-out, phone and password,
 * account switch, cancellation, login devices, yard notices, the developer base-URL setting; the pickers written
 * for the order screens (stone for 派单, plate history for the old quick order), the image viewer, and the order
 * screens nothing opens (accept a dispatch by its code, approve an order waiting for approval).
 * `mvn -B test -Dtest=SettingsJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /** Each test is a fresh install: nothing of an earlier test's session stays in the process. */
    @Before
    public void freshProcess() {
        AppConstant.clearData();
        // a bound service reports its component, as on a device (Robolectric reports none unless told; the push SDK logs it)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        // and, as on a device, unbinding does not report a disconnect (the push SDK unbinds again on each one)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The login screen only wires its code button when the app's one-second tap guard (MyUtilJava) is clear. */
    @Before
    public void tapGuardClear() throws InterruptedException {
        Thread.sleep(1100);
    }

    @Test
    public void nicknameChangeIsShownInMy() throws Exception {
        Activity main = AppDriver.signIn("13977100001").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlNickName);
        AlertDialog ask = (AlertDialog) AppDriver.await("the nickname dialog", 5_000, ShadowDialog::getLatestDialog);
        EditText nick = find(ask.getWindow().getDecorView(), EditText.class);
        nick.setText("");
        expectToast("昵称不能为空", () -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        AppDriver.click(settings, R.id.rlNickName);
        AlertDialog again = (AlertDialog) AppDriver.await("the nickname dialog", 5_000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != ask ? d : null;
        });
        EditText nick2 = find(again.getWindow().getDecorView(), EditText.class);
        nick2.setText("");
        AppDriver.type(nick2, "石头哥");
        expectToast("修改成功", () -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals("石头哥", text(settings, R.id.tvNickName));
        TextView inMy = fragment(main, MyFragment.class).getView().findViewById(R.id.tv_my_name);
        AppDriver.await("the new nickname in 我的", 5_000, () -> "石头哥".contentEquals(inMy.getText()));
    }

    @Test
    public void logOutReturnsToLoginStart() throws Exception {
        Activity main = AppDriver.signIn("13977100002").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.btnLogOut);
        Dialog sure = dialogShowing("确定退出登录？");
        clickText(sure.getWindow().getDecorView(), "确定");
        open(LoginStartActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", RxSPTool.getString(settings, "Authorization"));
    }

    @Test
    public void phoneChangeTakesTwoStepsAndTheAccountMovesToTheNewNumber() throws Exception {
        Activity main = AppDriver.signIn("13977100003").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlPhone);
        FragmentActivity center = (FragmentActivity) open(SettingCenterActivity.class).get();
        View first = fragment(center, UpdatePhoneFragment.class).getView();
        assertEquals("139****0003", ((TextView) first.findViewById(R.id.phone_tv)).getText().toString());
        EditText newPhone = first.findViewById(R.id.new_phone_et);
        AppDriver.type(newPhone, "13977100003");
        expectToast("该手机号已绑定", () -> first.findViewById(R.id.next_btn).performClick());
        AppDriver.pump(300);

        newPhone.setText("");
        AppDriver.type(newPhone, "13977100093");
        first.findViewById(R.id.next_btn).performClick();
        View second = fragment(center, UpdatePhoneTwoStepFragment.class).getView();
        AppDriver.await("the second step", 5_000, () -> second.isShown() && !first.isShown());
        assertEquals("13977100093", ((TextView) second.findViewById(R.id.phone_tv)).getText().toString());
        BackendStub stub = AppDriver.backend();
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor("13977100093"));
        expectToast("绑定成功，请重新登录", () -> AppDriver.type(find(second.findViewById(R.id.code_num_view), EditText.class), code));
        ActivityController<? extends Activity> login = open(LoginStartActivity.class);

        // signing in with the new number finds the same account (its name still ends in the old number)
        Activity again = smsLogin(login, "13977100093").get();
        tab(again, 4);
        TextView name = fragment(again, MyFragment.class).getView().findViewById(R.id.tv_my_name);
        AppDriver.await("the moved account", 10_000, () -> "用户0003".contentEquals(name.getText()));
    }

    @Test
    public void passwordChangeIsSavedAndClosesTheScreen() throws Exception {
        Activity main = AppDriver.signIn("13977100004").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlPwd);
        Activity center = open(SettingCenterActivity.class).get();
        assertEquals("修改密码", center.getIntent().getStringExtra("title"));
        AppDriver.type(center.findViewById(R.id.old_pwd_et), "old123456");
        AppDriver.type(center.findViewById(R.id.new_pwd_et), "new123456");
        AppDriver.type(center.findViewById(R.id.new_pwd_agin_et), "new123456");
        expectToast("密码修改成功", () -> AppDriver.click(center, R.id.save_btn));
        assertTrue(center.isFinishing());
    }

    @Test
    public void switchUserAddsASecondAccountAndSwitchesBack() throws Exception {
        Activity main = AppDriver.signIn("13977100005").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlUserChange);
        Activity change = open(UserChangeActicity.class).get();
        row(change.findViewById(R.id.rvNewUser), "13977100005");
        AppDriver.click(change, R.id.llAddUser);
        AppDriver.pump(1100);
        Activity add = open(AddNewUserActivity.class).get();
        AppDriver.type(add.findViewById(R.id.et_account), "13977100095");
        AppDriver.click(add, R.id.tv_getvertify);
        BackendStub stub = AppDriver.backend();
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor("13977100095"));
        AppDriver.type(add.findViewById(R.id.et_vertify), code);
        expectToast("您已添加成功", () -> AppDriver.click(add, R.id.tv_login));
        Activity second = open(MainActivity.class).get();
        tab(second, 4);
        TextView name = fragment(second, MyFragment.class).getView().findViewById(R.id.tv_my_name);
        AppDriver.await("the second account", 10_000, () -> "用户0095".contentEquals(name.getText()));

        Activity settings2 = settings(second);
        AppDriver.click(settings2, R.id.rlUserChange);
        Activity change2 = open(UserChangeActicity.class).get();
        row(change2.findViewById(R.id.rvNewUser), "13977100095");
        AppDriver.pump(2100);
        expectToast("切换成功", () -> row(change2.findViewById(R.id.rvNewUser), "13977100005").performClick());
        Activity back = open(MainActivity.class).get();
        tab(back, 4);
        TextView name2 = fragment(back, MyFragment.class).getView().findViewById(R.id.tv_my_name);
        AppDriver.await("the first account again", 10_000, () -> "用户0005".contentEquals(name2.getText()));
    }

    @Test
    public void cancelAccountWaitsForTheWarningThenEndsOnLogin() throws Exception {
        Activity main = AppDriver.signIn("13977100006").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlCancelAccount);
        Activity cancel = open(CancleAccountActivity.class).get();
        assertEquals("将139****0006 所绑定的账号注销", text(cancel, R.id.tipTv));
        AppDriver.click(cancel, R.id.submitBtn);
        Dialog warn = AppDriver.await("the warning", 5_000, ShadowDialog::getLatestDialog);
        View submit = warn.findViewById(R.id.submitLv);
        assertFalse(submit.isEnabled());
        AppDriver.await("the countdown to end", 20_000, submit::isEnabled);
        submit.performClick();
        Activity result = open(CancleAccountResultActivity.class).get();
        AppDriver.click(result, R.id.submitBtn);
        open(LoginStartActivity.class);
        assertEquals("", RxSPTool.getString(result, "Authorization"));
    }

    @Test
    public void loginDevicesListThisPhoneAndSignItOut() throws Exception {
        Activity main = AppDriver.signIn("13977100008").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlEquipment);
        Activity devices = open(EquipmentManageActivity.class).get();
        AppDriver.await("one device", 10_000, () -> "登陆设备（1）".equals(text(devices, R.id.tvManageNum)));
        row(devices.findViewById(R.id.rclView), "127.0.0.1").findViewById(R.id.btnCancel).performClick();
        Dialog sure = AppDriver.await("the sign-out dialog", 5_000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btnQuery) != null) return d;
            return null;
        });
        sure.findViewById(R.id.btnQuery).performClick();
        AppDriver.await("no device", 10_000, () -> "登陆设备（0）".equals(text(devices, R.id.tvManageNum)));
    }

    @Test
    public void yardNoticeSwitchIsSaved() throws Exception {
        Activity main = AppDriver.signIn("13977100009").get();
        Activity settings = settings(main);
        AppDriver.click(settings, R.id.rlFacNotice);
        Activity notices = open(FacNoticeActivity.class).get();
        CheckBox box = row(notices.findViewById(R.id.facNoticeRclView), "红岩砂场").findViewById(R.id.selectCb);
        boolean was = box.isChecked();
        box.performClick();
        AppDriver.pump(1000);

        Activity again = AppDriver.start(new Intent(main, FacNoticeActivity.class)).get();
        CheckBox box2 = row(again.findViewById(R.id.facNoticeRclView), "红岩砂场").findViewById(R.id.selectCb);
        assertEquals(!was, box2.isChecked());
    }

    @Test
    public void baseUrlSettingSavesTheAddressTheAppUses() throws Exception {
        AppDriver.backend();
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "BaseUrl", AppDriver.BASE);
        Activity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingBaseUrlActivity.class)).get();
        EditText url = set.findViewById(R.id.baseUrlEt);
        assertEquals(AppDriver.BASE, url.getText().toString());
        url.setText("");
        AppDriver.type(url, AppDriver.BASE);
        AppDriver.click(set, R.id.sureBtn);
        assertTrue(set.isFinishing());
        assertEquals(AppDriver.BASE, RxSPTool.getString(set, "BaseUrl"));
        assertFalse(RxSPTool.getBoolean(set, "UseBaseUrl"));
        // the saved address is the one requests go to: a sign-in through it reaches the stand-in
        assertTrue(AppDriver.signIn("13977100010").get() instanceof MainActivity);
    }

    @Test
    public void checkImgPagesThroughTheImagesAndATapCloses() throws Exception {
        Activity main = AppDriver.signIn("13977100011").get();
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) imgs.add("http://cdn.example/upload/chat-" + i + ".png");
        // FeedBackActivity's extras: every image of the chat and the index of the tapped one
        Activity look = AppDriver.start(new Intent(main, CheckImgActivity.class)
                .putStringArrayListExtra("imgList", imgs).putExtra("imgUrl", 1)).get();
        assertEquals("2/3", text(look, R.id.tvImgIndex));
        ViewPager pager = look.findViewById(R.id.vpCheckImg);
        pager.setCurrentItem(2);
        AppDriver.pump(300);
        assertEquals("3/3", text(look, R.id.tvImgIndex));
        pager.findViewById(R.id.ivLookImg).performClick();
        assertTrue(look.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void dispatchStonePickerPostsTheYardsStoneBack() throws Exception {
        Activity main = AppDriver.signIn("13977100013").get();
        here();
        row(fragment(main, HomeFragment.class).getView().findViewById(R.id.homeInsideMenuRlv), "更多").performClick();
        Activity menu = open(MenuEditActivity.class).get();
        row(menu.findViewById(R.id.allItemRlv), "派单").performClick();
        FragmentActivity order = (FragmentActivity) open(DistributeOrderActivity.class).get();
        AppDriver.click(order, R.id.selectFacRv);
        View yards = fragment(order, SelectFactoryDialogFragment.class).getView();
        row(yards.findViewById(R.id.facRcyView), "青石料场").performClick();
        AppDriver.await("the chosen yard", 5_000, () -> "青石料场(自提客户)".equals(text(order, R.id.facNameTv)));

        AppDriver.pump(1100);
        AppDriver.click(order, R.id.selectStoneRv);
        Activity stones = open(ChooseStoneActivity.class).get();
        RecyclerView list = stones.findViewById(R.id.rlvCustomer);
        row(list, "碎石");
        row(list, "机制砂").performClick();
        assertTrue(stones.isFinishing());
        assertEquals("机制砂", text(order, R.id.stoneNameTv));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void plateHistoryPickerHandsThePlateToTheOldOrderScreen() throws Exception {
        Activity main = AppDriver.signIn("13977100017").get();
        here();
        // an order for 鄂A77017 puts the plate in the account's history
        row(fragment(main, HomeFragment.class).getView().findViewById(R.id.homeInsideMenuRlv), "快速下单").performClick();
        Activity order = open(NewQuickOrderActivity.class).get();
        AppDriver.click(order, R.id.selectFacRv);
        pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, "红岩砂场");
        AppDriver.click(order, R.id.selectCustomer);
        pick(QuickCostumerActivity.class, R.id.rlvCustomer, "自提客户");
        AppDriver.click(order, R.id.selectStoneRv);
        pick(StoneChooseActivity.class, R.id.rlvCustomer, "河沙");
        AppDriver.await("the yard's preset weight", 5_000, () -> "5".equals(text(order, R.id.weightEt)));
        newPlate(order, "鄂A77017");
        AppDriver.pump(1100);
        expectToast("下单成功", () -> AppDriver.click(order, R.id.goToLv));

        // the old quick-order screen (Home's 快速下单 for customer type "0") opens the whole history
        Activity quick = AppDriver.start(new Intent(main, QuickOrderActivity.class)).get();
        AppDriver.click(quick, R.id.selectPlateNumRv);
        Activity plates = open(SelectPlateNumActivity.class).get();
        row(plates.findViewById(R.id.rlvCustomer), "鄂A77017").performClick();
        assertTrue(plates.isFinishing());
        assertEquals("鄂A77017", text(quick, R.id.plateNumTv));
    }

    @Test
    public void receiveOrderByCodeShowsTheDispatchAndTakesIt() throws Exception {
        Activity main = AppDriver.signIn("13977100015").get();
        Activity take = AppDriver.start(new Intent(main, ReceiveOrderActivity.class)).get();
        AppDriver.type(take.findViewById(R.id.orderNumTv), "PD0007");
        expectToast("订单码不正确", () -> AppDriver.click(take, R.id.sureTv));
        AppDriver.type(take.findViewById(R.id.orderNumTv), "01");
        AppDriver.click(take, R.id.sureTv);
        AppDriver.await("the dispatch", 10_000, () -> !text(take, R.id.tv_name_fac).isEmpty() && take.findViewById(R.id.orderDetailLv).isShown());
        assertEquals("青石料场", text(take, R.id.tv_name_fac));
        assertEquals("鄂A70101", text(take, R.id.tv_plate_num));
        assertEquals("20吨", text(take, R.id.tv_weight));
        assertEquals("2024-03-01 08:00", text(take, R.id.tv_time));
        expectToast("订单领取成功，即刻前往拉料", () -> AppDriver.click(take, R.id.tv_order_pay));
        assertEquals(ScanCodeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(take.isFinishing());
    }

    @Test
    public void orderWaitingForApprovalIsApprovedAndLeavesTheList() throws Exception {
        Activity main = AppDriver.signIn("13977100016").get();
        Activity wait = AppDriver.start(new Intent(main, OrderWaitExaMineActivity.class)).get();
        RecyclerView list = wait.findViewById(R.id.rclView);
        View order = row(list, "鄂A80101");
        assertTrue(AppDriver.texts(order).contains("25吨"));
        assertTrue(AppDriver.texts(order).contains("李师傅"));
        AppDriver.pump(1100);
        expectToast("操作成功", () -> order.findViewById(R.id.tv_order_sure).performClick());
        AppDriver.await("the approved order to leave", 10_000,
                () -> AppDriver.texts(list).stream().noneMatch(t -> t.contains("鄂A80101")));
    }

    // --- steps ---

    interface Step {
        void run() throws Exception;
    }

    /** 我的 tab, then its gear. */
    private static Activity settings(Activity main) throws Exception {
        tab(main, 4);
        fragment(main, MyFragment.class).getView().findViewById(R.id.iv_my_setting).performClick();
        return open(SettingActivity.class).get();
    }

    /** The phone + SMS part of a login from the login start screen (consent already given). */
    private static ActivityController<? extends Activity> smsLogin(ActivityController<? extends Activity> start, String phone)
            throws Exception {
        AppDriver.click(start.get(), R.id.cbUser);
        AppDriver.pump(1100);
        AppDriver.click(start.get(), R.id.btnPhone);
        ActivityController<? extends Activity> screen = open(LoginPhoneActivity.class);
        AppDriver.type(screen.get().findViewById(R.id.et_account), phone);
        AppDriver.click(screen.get(), R.id.tv_getvertify);
        screen = open(VerificationActivity.class);
        BackendStub stub = AppDriver.backend();
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor(phone));
        AppDriver.type(screen.get().findViewById(R.id.verify_code_view), code);
        return open(MainActivity.class);
    }

    /** The device has a location fix near the yards (the yard pickers list yards by distance). */
    private static void here() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.52);
        l.setLongitude(114.31);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    private static void tab(Activity main, int pos) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(pos).performClick();
        AppDriver.pump(300);
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> c) throws InterruptedException {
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
        return AppDriver.start(next);
    }

    /** Opens the picker screen the app started, taps the row with this text and returns to the caller. */
    private static void pick(Class<? extends Activity> picker, int listId, String text) throws Exception {
        ActivityController<? extends Activity> p = open(picker);
        row(p.get().findViewById(listId), text).performClick();
        AppDriver.await(picker.getSimpleName() + " to close", 5_000, p.get()::isFinishing);
        p.pause().stop().destroy();
        AppDriver.pump(200);
    }

    /** Adds a new plate through the order screen's plate picker and its keyboard (province key, then the rest). */
    private static void newPlate(Activity order, String plate) throws Exception {
        AppDriver.click(order, R.id.selectPlateNumRv);
        Dialog plates = AppDriver.await("the plate picker", 5_000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvNewPlate) != null
                        ? ShadowDialog.getLatestDialog() : null);
        plates.findViewById(R.id.tvNewPlate).performClick();
        Dialog keys = AppDriver.await("the plate keyboard", 5_000, () -> ShadowDialog.getLatestDialog() != plates ? ShadowDialog.getLatestDialog() : null);
        GridView grid = keys.findViewById(R.id.keyGv);
        for (char c : plate.toCharArray()) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (String.valueOf(c).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(null, i, i);
                    break;
                }
            }
        }
        keys.findViewById(R.id.doneTv).performClick();
    }

    /** The next screen the app asked for, not started. */
    private static Intent started() throws InterruptedException {
        return AppDriver.await("a started screen", 10_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shown row of the list with a TextView that shows this text. */
    private static View row(RecyclerView rv, String text) throws InterruptedException {
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                for (String t : AppDriver.texts(rv.getChildAt(i))) if (t.contains(text)) return rv.getChildAt(i);
            }
            return null;
        });
    }

    private static void expectToast(String text, Step action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        String seen = AppDriver.await("the toast \"" + text + "\"", 10_000,
                () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals(text, seen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown dialog that shows this text. */
    private static Dialog dialogShowing(String text) throws InterruptedException {
        return AppDriver.await("a dialog \"" + text + "\"", 5_000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) return d;
            }
            return null;
        });
    }

    private static <T extends View> T find(View root, Class<T> c) {
        if (c.isInstance(root)) return c.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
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
}
