/*
 * Robolectric tests that drive the settings screens and a few order screens through AppDriver.
 * Each test signs in a distinct seeded number, then checks its result through toasts, view texts,
 * finishing activities and values kept by RxSPTool. Flows that need an SMS code ask the
 * BackendStub for the code sent to a number and type it in. smsLogin replays the phone login from
 * the login start screen, and started() reads the next activity the app asked to launch. Screens
 * with no entry point are started directly with the intent extras their callers would pass.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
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
import com.pelterio.pay.activity.OrderWaitExaMineActivity;
import com.pelterio.pay.activity.QuickOrderActivity;
import com.pelterio.pay.activity.ReceiveOrderActivity;
import com.pelterio.pay.activity.ScanCodeActivity;
import com.pelterio.pay.activity.SelectPlateNumActivity;
import com.pelterio.pay.activity.SettingBaseUrlActivity;
import com.pelterio.pay.activity.SettingCenterActivity;
import com.pelterio.pay.activity.UserChangeActicity;
import com.pelterio.pay.activity.VerificationActivity;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.fragment.UpdatePhoneFragment;
import com.pelterio.pay.fragment.UpdatePhoneTwoStepFragment;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryDialogFragment;
import com.vondear.rxtool.RxSPTool;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings cluster (opened from the gear of 我的): nickname, log-out, phone and password,
 * account switch, cancellation, login devices, yard notices, the developer base-URL setting; the pickers written
 * for the order screens (stone for 派单, plate history for the old quick order), the image viewer, and the order
 * screens nothing opens (accept a dispatch by its code, approve an order waiting for approval).
 * `mvn -B test -Dtest=SettingsJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends JobTest {

    @Test
    public void nicknameChangeIsShownInMy() throws Exception {
        Activity main = AppDriver.signIn("13977100001").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlNickName);
        // The nickname is edited in a plain AlertDialog, whose single EditText is found by type.
        AlertDialog ask = (AlertDialog) AppDriver.await("the nickname dialog", 5_000, ShadowDialog::getLatestDialog);
        EditText nick = AppDriver.first(ask.getWindow().getDecorView(), EditText.class);
        // An emptied nickname is refused with a toast when the positive button is tapped.
        nick.setText("");
        AppDriver.expectToast("昵称不能为空", () -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        AppDriver.click(settings, R.id.rlNickName);
        // The refused dialog may still be the latest one, so the wait skips that instance and
        // takes only a newly shown dialog.
        AlertDialog again = (AlertDialog) AppDriver.await("the nickname dialog", 5_000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != ask ? d : null;
        });
        EditText nick2 = AppDriver.first(again.getWindow().getDecorView(), EditText.class);
        AppDriver.retype(nick2, "石头哥");
        AppDriver.expectToast("修改成功", () -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // The settings row shows the new name at once, while 我的 is only awaited, since its label
        // may update later.
        assertEquals("石头哥", AppDriver.text(settings, R.id.tvNickName));
        TextView inMy = AppDriver.fragment(main, MyFragment.class).getView().findViewById(R.id.tv_my_name);
        AppDriver.await("the new nickname in 我的", 5_000, () -> "石头哥".contentEquals(inMy.getText()));
    }

    @Test
    public void logOutReturnsToLoginStart() throws Exception {
        Activity main = AppDriver.signIn("13977100002").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.btnLogOut);
        // The log-out confirmation is found by its question text, and its 确定 is tapped by text.
        Dialog sure = AppDriver.dialogWith("确定退出登录？");
        AppDriver.clickText(sure.getWindow().getDecorView(), "确定");
        AppDriver.open(LoginStartActivity.class);
        assertTrue(settings.isFinishing());
        // After log-out the stored Authorization value reads back as the empty string.
        assertEquals("", RxSPTool.getString(settings, "Authorization"));
    }

    @Test
    public void phoneChangeTakesTwoStepsAndTheAccountMovesToTheNewNumber() throws Exception {
        Activity main = AppDriver.signIn("13977100003").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlPhone);
        FragmentActivity center = (FragmentActivity) AppDriver.open(SettingCenterActivity.class).get();
        View first = AppDriver.fragment(center, UpdatePhoneFragment.class).getView();
        // The first step shows the current number masked: "13977100003" keeps its first three and
        // last four digits, giving "139****0003".
        assertEquals("139****0003", ((TextView) first.findViewById(R.id.phone_tv)).getText().toString());
        EditText newPhone = first.findViewById(R.id.new_phone_et);
        AppDriver.type(newPhone, "13977100003");
        // Entering the account's own number is refused as already bound.
        AppDriver.expectToast("该手机号已绑定", () -> first.findViewById(R.id.next_btn).performClick());
        AppDriver.pump(300);

        // A free number moves the flow to the second fragment of the same activity.
        AppDriver.retype(newPhone, "13977100093");
        first.findViewById(R.id.next_btn).performClick();
        View second = AppDriver.fragment(center, UpdatePhoneTwoStepFragment.class).getView();
        // The step is reached when the second fragment is shown and the first is hidden.
        AppDriver.await("the second step", 5_000, () -> second.isShown() && !first.isShown());
        assertEquals("13977100093", ((TextView) second.findViewById(R.id.phone_tv)).getText().toString());
        BackendStub stub = AppDriver.backend();
        // The code is read from the stub for the new number; up to ten seconds are allowed for it
        // to be sent.
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor("13977100093"));
        // Typing the full code completes the bind without a separate submit, and the toast asks
        // for a new login.
        AppDriver.expectToast("绑定成功，请重新登录", () -> AppDriver.type(AppDriver.first(second.findViewById(R.id.code_num_view), EditText.class), code));
        ActivityController<? extends Activity> login = AppDriver.open(LoginStartActivity.class);

        // signing in with the new number finds the same account (its name still ends in the old number)
        Activity again = smsLogin(login, "13977100093").get();
        TextView name = AppDriver.tab(again, 4, MyFragment.class).findViewById(R.id.tv_my_name);
        // The name "用户0003" takes its digits from the last four of the original number, so finding
        // it under the new number shows the same account moved.
        AppDriver.await("the moved account", 10_000, () -> "用户0003".contentEquals(name.getText()));
    }

    @Test
    public void passwordChangeIsSavedAndClosesTheScreen() throws Exception {
        Activity main = AppDriver.signIn("13977100004").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlPwd);
        Activity center = AppDriver.open(SettingCenterActivity.class).get();
        // Both the phone and the password rows open SettingCenterActivity; the title extra tells
        // which form it shows.
        assertEquals("修改密码", center.getIntent().getStringExtra("title"));
        AppDriver.type(center.findViewById(R.id.old_pwd_et), "old123456");
        AppDriver.type(center.findViewById(R.id.new_pwd_et), "new123456");
        AppDriver.type(center.findViewById(R.id.new_pwd_agin_et), "new123456");
        AppDriver.expectToast("密码修改成功", () -> AppDriver.click(center, R.id.save_btn));
        // A successful save closes the password screen.
        assertTrue(center.isFinishing());
    }

    @Test
    public void switchUserAddsASecondAccountAndSwitchesBack() throws Exception {
        Activity main = AppDriver.signIn("13977100005").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlUserChange);
        Activity change = AppDriver.open(UserChangeActicity.class).get();
        // Before anything is added, the current account is listed by its number.
        AppDriver.row(change.findViewById(R.id.rvNewUser), "13977100005");
        AppDriver.click(change, R.id.llAddUser);
        AppDriver.pump(1100);
        Activity add = AppDriver.open(AddNewUserActivity.class).get();
        AppDriver.type(add.findViewById(R.id.et_account), "13977100095");
        AppDriver.click(add, R.id.tv_getvertify);
        BackendStub stub = AppDriver.backend();
        // The added account signs in with an SMS code sent to its number, like a normal login.
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor("13977100095"));
        AppDriver.type(add.findViewById(R.id.et_vertify), code);
        // A successful add opens a new MainActivity signed in as the second account.
        AppDriver.expectToast("您已添加成功", () -> AppDriver.click(add, R.id.tv_login));
        Activity second = AppDriver.open(MainActivity.class).get();
        TextView name = AppDriver.tab(second, 4, MyFragment.class).findViewById(R.id.tv_my_name);
        // The second account's name carries its own last four digits, 0095.
        AppDriver.await("the second account", 10_000, () -> "用户0095".contentEquals(name.getText()));

        Activity settings2 = AppDriver.settings(second);
        AppDriver.click(settings2, R.id.rlUserChange);
        Activity change2 = AppDriver.open(UserChangeActicity.class).get();
        // Both accounts are now listed; the test waits until the new one is shown before acting.
        AppDriver.row(change2.findViewById(R.id.rvNewUser), "13977100095");
        // 2.1 s of clock time pass between listing the accounts and tapping one.
        AppDriver.pump(2100);
        // Tapping the first account's row switches to it, with the 切换成功 toast.
        AppDriver.expectToast("切换成功", () -> AppDriver.row(change2.findViewById(R.id.rvNewUser), "13977100005").performClick());
        Activity back = AppDriver.open(MainActivity.class).get();
        TextView name2 = AppDriver.tab(back, 4, MyFragment.class).findViewById(R.id.tv_my_name);
        AppDriver.await("the first account again", 10_000, () -> "用户0005".contentEquals(name2.getText()));
    }

    @Test
    public void cancelAccountWaitsForTheWarningThenEndsOnLogin() throws Exception {
        Activity main = AppDriver.signIn("13977100006").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlCancelAccount);
        Activity cancel = AppDriver.open(CancleAccountActivity.class).get();
        // The warning names the number masked in the same way as the phone screen.
        assertEquals("将139****0006 所绑定的账号注销", AppDriver.text(cancel, R.id.tipTv));
        AppDriver.click(cancel, R.id.submitBtn);
        Dialog warn = AppDriver.await("the warning", 5_000, ShadowDialog::getLatestDialog);
        View submit = warn.findViewById(R.id.submitLv);
        // The dialog's submit starts disabled and is enabled only after a countdown, allowed up to
        // 20 s here.
        assertFalse(submit.isEnabled());
        AppDriver.await("the countdown to end", 20_000, submit::isEnabled);
        submit.performClick();
        Activity result = AppDriver.open(CancleAccountResultActivity.class).get();
        AppDriver.click(result, R.id.submitBtn);
        AppDriver.open(LoginStartActivity.class);
        // Confirming on the result screen returns to the login start with the stored Authorization
        // empty.
        assertEquals("", RxSPTool.getString(result, "Authorization"));
    }

    @Test
    public void loginDevicesListThisPhoneAndSignItOut() throws Exception {
        Activity main = AppDriver.signIn("13977100008").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlEquipment);
        Activity devices = AppDriver.open(EquipmentManageActivity.class).get();
        // The header counts the listed devices; one is expected for this session.
        AppDriver.await("one device", 10_000, () -> "登陆设备（1）".equals(AppDriver.text(devices, R.id.tvManageNum)));
        AppDriver.row(devices.findViewById(R.id.rclView), "127.0.0.1").findViewById(R.id.btnCancel).performClick();
        // Signing the device out asks for confirmation, and the count then drops to 0.
        AppDriver.dialogWith(R.id.btnQuery).findViewById(R.id.btnQuery).performClick();
        AppDriver.await("no device", 10_000, () -> "登陆设备（0）".equals(AppDriver.text(devices, R.id.tvManageNum)));
    }

    @Test
    public void yardNoticeSwitchIsSaved() throws Exception {
        Activity main = AppDriver.signIn("13977100009").get();
        Activity settings = AppDriver.settings(main);
        AppDriver.click(settings, R.id.rlFacNotice);
        Activity notices = AppDriver.open(FacNoticeActivity.class).get();
        CheckBox box = AppDriver.row(notices.findViewById(R.id.facNoticeRclView), "红岩砂场").findViewById(R.id.selectCb);
        // The original state is recorded so the check holds whatever the seed has for this yard.
        boolean was = box.isChecked();
        box.performClick();
        AppDriver.pump(1000);

        // A newly started FacNoticeActivity loads the switches again, so the flipped value must
        // have been saved.
        Activity again = AppDriver.start(new Intent(main, FacNoticeActivity.class)).get();
        CheckBox box2 = AppDriver.row(again.findViewById(R.id.facNoticeRclView), "红岩砂场").findViewById(R.id.selectCb);
        assertEquals(!was, box2.isChecked());
    }

    @Test
    public void baseUrlSettingSavesTheAddressTheAppUses() throws Exception {
        // The backend is started before BaseUrl is set to AppDriver.BASE.
        AppDriver.backend();
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "BaseUrl", AppDriver.BASE);
        Activity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingBaseUrlActivity.class)).get();
        EditText url = set.findViewById(R.id.baseUrlEt);
        // The screen prefills its field from the stored BaseUrl.
        assertEquals(AppDriver.BASE, url.getText().toString());
        url.setText("");
        AppDriver.type(url, AppDriver.BASE);
        AppDriver.click(set, R.id.sureBtn);
        assertTrue(set.isFinishing());
        // Saving writes the typed address to BaseUrl and leaves UseBaseUrl false.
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
        assertEquals("2/3", AppDriver.text(look, R.id.tvImgIndex));
        ViewPager pager = look.findViewById(R.id.vpCheckImg);
        // Paging to item 2 updates the label to "3/3" once 300 ms of clock time have passed.
        pager.setCurrentItem(2);
        AppDriver.pump(300);
        assertEquals("3/3", AppDriver.text(look, R.id.tvImgIndex));
        // Tapping the shown image closes the viewer.
        pager.findViewById(R.id.ivLookImg).performClick();
        assertTrue(look.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void dispatchStonePickerPostsTheYardsStoneBack() throws Exception {
        Activity main = AppDriver.signIn("13977100013").get();
        AppDriver.here();
        AppDriver.menu(main, "派单");
        FragmentActivity order = (FragmentActivity) AppDriver.open(DistributeOrderActivity.class).get();
        AppDriver.click(order, R.id.selectFacRv);
        View yards = AppDriver.fragment(order, SelectFactoryDialogFragment.class).getView();
        AppDriver.row(yards.findViewById(R.id.facRcyView), "青石料场").performClick();
        // The chosen yard's label adds the customer type in brackets: "青石料场(自提客户)".
        AppDriver.await("the chosen yard", 5_000, () -> "青石料场(自提客户)".equals(AppDriver.text(order, R.id.facNameTv)));

        AppDriver.pump(1100);
        AppDriver.click(order, R.id.selectStoneRv);
        Activity stones = AppDriver.open(ChooseStoneActivity.class).get();
        RecyclerView list = stones.findViewById(R.id.rlvCustomer);
        // Both 碎石 and 机制砂 must be listed for the yard before one is picked.
        AppDriver.row(list, "碎石");
        AppDriver.row(list, "机制砂").performClick();
        // Picking a stone closes the picker and puts the stone's name on the dispatch screen.
        assertTrue(stones.isFinishing());
        assertEquals("机制砂", AppDriver.text(order, R.id.stoneNameTv));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void plateHistoryPickerHandsThePlateToTheOldOrderScreen() throws Exception {
        Activity main = AppDriver.signIn("13977100017").get();
        // an order for 鄂A77017 puts the plate in the account's history
        AppDriver.quickOrder(main, "自提客户", "鄂A77017");

        // the old quick-order screen (Home's 快速下单 for customer type "0") opens the whole history
        Activity quick = AppDriver.start(new Intent(main, QuickOrderActivity.class)).get();
        AppDriver.click(quick, R.id.selectPlateNumRv);
        Activity plates = AppDriver.open(SelectPlateNumActivity.class).get();
        AppDriver.row(plates.findViewById(R.id.rlvCustomer), "鄂A77017").performClick();
        // Picking a plate closes the picker and fills the quick-order screen's plate field.
        assertTrue(plates.isFinishing());
        assertEquals("鄂A77017", AppDriver.text(quick, R.id.plateNumTv));
    }

    @Test
    public void receiveOrderByCodeShowsTheDispatchAndTakesIt() throws Exception {
        Activity main = AppDriver.signIn("13977100015").get();
        Activity take = AppDriver.start(new Intent(main, ReceiveOrderActivity.class)).get();
        AppDriver.type(take.findViewById(R.id.orderNumTv), "PD0007");
        // The code "PD0007" is refused with 订单码不正确.
        AppDriver.expectToast("订单码不正确", () -> AppDriver.click(take, R.id.sureTv));
        // More text is then typed into the same field before confirming again.
        AppDriver.type(take.findViewById(R.id.orderNumTv), "01");
        AppDriver.click(take, R.id.sureTv);
        // The dispatch is shown once the yard name is filled and the detail section is visible.
        AppDriver.await("the dispatch", 10_000, () -> !AppDriver.text(take, R.id.tv_name_fac).isEmpty() && take.findViewById(R.id.orderDetailLv).isShown());
        assertEquals("青石料场", AppDriver.text(take, R.id.tv_name_fac));
        assertEquals("鄂A70101", AppDriver.text(take, R.id.tv_plate_num));
        assertEquals("20吨", AppDriver.text(take, R.id.tv_weight));
        assertEquals("2024-03-01 08:00", AppDriver.text(take, R.id.tv_time));
        AppDriver.expectToast("订单领取成功，即刻前往拉料", () -> AppDriver.click(take, R.id.tv_order_pay));
        // Taking the dispatch asks for ScanCodeActivity next and closes this screen.
        assertEquals(ScanCodeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(take.isFinishing());
    }

    @Test
    public void orderWaitingForApprovalIsApprovedAndLeavesTheList() throws Exception {
        Activity main = AppDriver.signIn("13977100016").get();
        Activity wait = AppDriver.start(new Intent(main, OrderWaitExaMineActivity.class)).get();
        RecyclerView list = wait.findViewById(R.id.rclView);
        View order = AppDriver.row(list, "鄂A80101");
        // The order row is checked by text for its weight, 25吨, and its driver.
        assertTrue(AppDriver.texts(order).contains("25吨"));
        assertTrue(AppDriver.texts(order).contains("李师傅"));
        AppDriver.pump(1100);
        // tv_order_sure approves the order with the 操作成功 toast.
        AppDriver.expectToast("操作成功", () -> order.findViewById(R.id.tv_order_sure).performClick());
        // The order counts as gone when no text in the whole list still contains its plate.
        AppDriver.await("the approved order to leave", 10_000,
                () -> AppDriver.texts(list).stream().noneMatch(t -> t.contains("鄂A80101")));
    }

    // --- steps ---

    /** The phone + SMS part of a login from the login start screen (consent already given). */
    private static ActivityController<? extends Activity> smsLogin(ActivityController<? extends Activity> start, String phone)
            throws Exception {
        // cbUser is tapped before btnPhone, with 1.1 s of clock time between the two taps.
        AppDriver.click(start.get(), R.id.cbUser);
        AppDriver.pump(1100);
        AppDriver.click(start.get(), R.id.btnPhone);
        ActivityController<? extends Activity> screen = AppDriver.open(LoginPhoneActivity.class);
        AppDriver.type(screen.get().findViewById(R.id.et_account), phone);
        AppDriver.click(screen.get(), R.id.tv_getvertify);
        // Asking for a code moves on to VerificationActivity, where the code is typed.
        screen = AppDriver.open(VerificationActivity.class);
        BackendStub stub = AppDriver.backend();
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor(phone));
        // Typing the full code into verify_code_view signs in without a submit tap, leading to
        // MainActivity.
        AppDriver.type(screen.get().findViewById(R.id.verify_code_view), code);
        return AppDriver.open(MainActivity.class);
    }

    /** The next screen the app asked for, not started. */
    private static Intent started() throws InterruptedException {
        // Waits up to ten seconds for the app to request an activity, returning its intent without
        // launching it.
        return AppDriver.await("a started screen", 10_000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
