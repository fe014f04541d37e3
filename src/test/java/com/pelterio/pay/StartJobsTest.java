/*
 * Drives the start-up flows end to end under Robolectric: each test launches screens through
 * AppDriver, clicks views by id or text, waits with AppDriver.await for asynchronous results, and
 * checks started intents, toasts, dialogs and stored preferences. State carries between steps
 * through MyApp's static menu lists, RxSPTool preferences and the ShadowDialog, ShadowToast and
 * ShadowLog registries. That is why a test resets a registry just before the step whose output it
 * reads. Helpers at the end turn menu items into name lists, open the login screen, replay a
 * platform drag into the menu editor, and walk from the 我的 tab to a Settings row.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelterio.pay.activity.CheckRecordActivity;
import com.pelterio.pay.activity.CheckUpdateActivity;
import com.pelterio.pay.activity.EquipmentManageActivity;
import com.pelterio.pay.activity.FactoryDetailActivity;
import com.pelterio.pay.activity.InputInvitationActivity;
import com.pelterio.pay.activity.LoginPhoneActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.activity.WebActivity;
import com.pelterio.pay.activity.WxBindActivity;
import com.pelterio.pay.base.MyApp;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.permission.PermissionUtil;
import com.pelterio.pay.update.UpdateDialog;
import com.pelterio.pay.widget.menu.NavigationItem;
import com.vondear.rxtool.RxSPTool;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the start-up side: app creation and its SDKs, privacy consent and the
 * policy pages, one-key / WeChat login falling back, phone binding, invitation code, device registration, the
 * update check, the Home dashboard, the red packet and the home menu editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest extends JobTest {

    // ---- start the app ----

    @Test
    public void firstStartBuildsTheHomeMenu() {
        // names() keeps allMenuList's order, so this assertion pins both the ten entries and their
        // positions. Index 0 is 扫一扫 and index 5 is 派单, which the stored menu strings later in this
        // class rely on.
        List<String> all = names(MyApp.allMenuList);
        assertEquals(List.of("扫一扫", "二维码", "快速下单", "车辆", "分享下单", "派单", "接单", "消息设置", "盘料订单", "采购下单"), all);
        // With no stored menu, the shown menu is the first four entries of allMenuList.
        assertEquals(List.of("扫一扫", "二维码", "快速下单", "车辆"), names(MyApp.showMenuList));
        // isFirst is true until the consent dialog is accepted; later tests see it turn false
        // after agreeing.
        assertTrue(PermissionUtil.Companion.isFirst(RuntimeEnvironment.getApplication()));
    }

    // ---- returning start: SDK set-up through the stand-ins, one-key login falls back ----

    @Test
    public void returningStartSetsUpSdksAndOneKeyLoginFallsBackToPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> start = loginStart();
        // Accepting the consent dialog stores the consent that separates a first start from a
        // returning one.
        AppDriver.dialogWith(R.id.agreeTv).findViewById(R.id.agreeTv).performClick();
        assertFalse(PermissionUtil.Companion.isFirst(app));
        // Ending the first launch's activity before simulating the next process keeps two login
        // screens from running at once.
        start.pause().stop().destroy();

        // the next launch of the app: the process starts again with the consent stored
        RxSPTool.putString(app, "SP_MENU", "5,0,1,2");
        // SP_MENU holds indices into allMenuList. For "5,0,1,2", onCreate builds the shown menu as
        // item 5 (派单), then items 0, 1 and 2, which is the order asserted below. freshProcess and
        // a new app.onCreate replay start-up with the consent already stored, which is when
        // quickLogin gets set.
        AppDriver.freshProcess();
        app.onCreate();
        assertNotNull(MyApp.quickLogin);
        assertEquals(List.of("派单", "扫一扫", "二维码", "快速下单"), names(MyApp.showMenuList));

        // Both registries are cleared so that the log and dialog checks below see only the second
        // launch.
        ShadowLog.clear();
        ShadowDialog.reset();
        ActivityController<? extends Activity> again = AppDriver.start(new Intent(app, LoginStartActivity.class));
        // The error logged under the DunLogin tag shows the one-key number pre-fetch ran and
        // failed, which leaves the screen on manual login.
        assertTrue("one-key pre-fetch asked", ShadowLog.getLogsForTag("DunLogin").stream().anyMatch(l -> l.msg.contains("onGetMobileNumberError")));
        assertEquals("no consent dialog on a returning start", null, ShadowDialog.getLatestDialog());
        // A failed pre-fetch must not navigate anywhere by itself.
        assertEquals(null, shadowOf(again.get()).getNextStartedActivity());
        // The agreement checkbox is ticked first, so the phone button goes to LoginPhoneActivity
        // instead of asking for agreement.
        AppDriver.click(again.get(), R.id.cbUser);
        AppDriver.click(again.get(), R.id.btnPhone);
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        // A full stop and restart, then 200 ms of pumping, checks that returning to the screen
        // does not make it finish itself.
        again.pause().stop().restart().resume();
        AppDriver.pump(200);
        assertFalse(again.get().isFinishing());
    }

    // ---- privacy consent, policy and agreement pages ----

    @Test
    public void consentDialogOpensPoliciesAndAgreeingStartsShortcuts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> start = loginStart();
        Dialog consent = AppDriver.dialogWith(R.id.agreeTv);
        TextView content = consent.findViewById(R.id.contentTv);
        Spanned text = (Spanned) content.getText();
        // Each clickable span in the consent text is a policy link. Clicking it must start
        // WebActivity with the span's own text as the title and a license URL.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String name = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(content);
            Intent web = shadowOf(start.get()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(name, web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/#/license/"));
        }
        // The consent text holds exactly three links, so the loop above checked three pages.
        assertEquals(3, text.getSpans(0, text.length(), ClickableSpan.class).length);

        // declining asks again; "去同意" stores the consent like 同意
        consent.findViewById(R.id.refundTv).performClick();
        // Declining does not close the app. The pump lets the follow-up dialog appear, and the
        // latest dialog is then that re-ask, not the consent dialog.
        AppDriver.pump(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).toString(),
                AppDriver.texts(ask.getWindow().getDecorView()).contains("您需要同意《矿山易购隐私政策》，才能继续使用我们的哦。"));
        // Confirming in the re-ask closes the original consent dialog as well and stores the
        // consent, as the next two assertions check.
        AppDriver.clickText(ask.getWindow().getDecorView(), "去同意");
        assertFalse(consent.isShowing());
        assertFalse(PermissionUtil.Companion.isFirst(app));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The shortcuts are published after consent without blocking, so the test polls for up to
        // 5 s until both exist.
        AppDriver.await("the launcher shortcuts", 5_000, () -> shortcuts.getDynamicShortcuts().size() == 2);
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo s : shortcuts.getDynamicShortcuts()) ids.add(s.getId());
        // Sorting the ids makes the check independent of the order ShortcutManager returns them
        // in.
        ids.sort(null);
        assertEquals(List.of("distribute_order", "order"), ids);

        // the login screen's own links: privacy policy and user agreement
        AppDriver.click(start.get(), R.id.tvPermission);
        assertTrue(shadowOf(start.get()).getNextStartedActivity().getStringExtra("url").endsWith("/#/license/privacy"));
        // startedAfter returns the intent the agreement link fired. Launching it checks that
        // WebActivity really opens and stays open with those extras.
        ActivityController<? extends Activity> page = AppDriver.start(startedAfter(start, R.id.tv_userText));
        assertTrue(page.get() instanceof WebActivity);
        assertFalse(page.get().isFinishing());
    }

    // ---- WeChat login, with the agreement box gate ----

    @Test
    public void weChatLoginNeedsTheAgreementThenReportsNoAuthorisation() throws Exception {
        ActivityController<? extends Activity> start = loginStart();
        // The consent is accepted first so that the next dialog to appear comes from the WeChat
        // tap.
        AppDriver.dialogWith(R.id.agreeTv).findViewById(R.id.agreeTv).performClick();
        CheckBox box = start.get().findViewById(R.id.cbUser);
        // The reset makes getLatestDialog return only a dialog shown by the tap below.
        ShadowDialog.reset();
        // With the agreement box unticked, a login tap shows a dialog instead of logging in; its
        // btnAgree button ticks the box.
        AppDriver.click(start.get(), R.id.tv_wechat);
        Dialog agree = ShadowDialog.getLatestDialog();
        assertNotNull("agreement dialog", agree);
        assertFalse(box.isChecked());
        agree.findViewById(R.id.btnAgree).performClick();
        assertTrue(box.isChecked());
        ShadowToast.reset();
        // With the box ticked the tap goes on to authorisation. Here that ends in a toast and no
        // started screen.
        AppDriver.click(start.get(), R.id.tv_wechat);
        assertEquals("该平台暂不支持授权", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(start.get()).getNextStartedActivity());
    }

    // ---- bind a phone number ----

    @Test
    public void weChatSignUpIsSentToBindAPhoneThenBackToLogin() throws Exception {
        // 13900000005 signed up through WeChat (seed.json roles): Home's user check opens the binding screen by itself
        AppDriver.signIn("13900000005");
        // The backend stub records the SMS codes it sends, so the test can type a real code.
        backendstub.BackendStub stub = AppDriver.backend();
        Activity a = AppDriver.open(WxBindActivity.class).get();
        // The checks run in order: requesting a code with no phone, then binding with no account,
        // then binding with a phone but no code.
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(a, R.id.tv_getvertify));
        AppDriver.expectToast("账号不能为空", () -> AppDriver.click(a, R.id.bt_wx_bind));
        String phone = "13971010077";
        AppDriver.type(a.findViewById(R.id.et_account), phone);
        AppDriver.expectToast("验证码不能为空", () -> AppDriver.click(a, R.id.bt_wx_bind));
        AppDriver.click(a, R.id.tv_getvertify);
        // The code appears only after the request reaches the stub, so the test polls for up to 10
        // s.
        String code = AppDriver.await("the SMS code", 10_000, () -> stub.codeFor(phone));
        // The get-code button turns disabled while its countdown runs. Waiting for that confirms
        // the request was accepted before the code is typed.
        AppDriver.await("the code countdown", 5_000, () -> !a.findViewById(R.id.tv_getvertify).isEnabled());
        AppDriver.type(a.findViewById(R.id.et_vertify), code);
        AppDriver.expectToast("绑定成功，请重新登录", () -> AppDriver.click(a, R.id.bt_wx_bind));
        assertEquals(LoginStartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After binding, the stored Authorization is read back as an empty string. Together with
        // the jump to LoginStartActivity, this means the user has to sign in again.
        assertEquals("", RxSPTool.getString(a, "Authorization"));
    }

    // ---- invitation code ----

    @Test
    public void firstSignInAsksForTheInvitationCodeThenMainOpens() throws Exception {
        // 13900000004 signs in for the first time (seed.json roles)
        Activity a = AppDriver.signIn("13900000004").get();
        // A first sign-in lands on the invitation screen instead of MainActivity.
        assertTrue(a instanceof InputInvitationActivity);
        AppDriver.expectToast("请输入邀请码", () -> AppDriver.click(a, R.id.bindTv));
        AppDriver.type(a.findViewById(R.id.invitation_code_et), "YQ2024");
        AppDriver.expectToast("绑定成功", () -> AppDriver.click(a, R.id.bindTv));
        // A successful bind starts MainActivity and finishes the invitation screen, so Back cannot
        // return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // ---- device registration (the push token never arrives: the served Umeng push SDK cannot register here) ----

    @Test
    public void signedInDeviceIsListedInDeviceManagement() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.signIn("13971010009");
        // Waiting for HomeFragment first lets Home's start-up work run before Settings is opened.
        AppDriver.fragment(main.get(), HomeFragment.class);
        ActivityController<? extends Activity> devices = settingsRow(main, R.id.rlEquipment, EquipmentManageActivity.class);
        View root = devices.get().getWindow().getDecorView();
        // The list shows each device as manufacturer and model joined by two spaces.
        String device = Build.MANUFACTURER + "  " + Build.MODEL;
        AppDriver.await("the registered device", 10_000, () -> AppDriver.texts(root).contains(device));
        // The count label must read one, so the sign-in registered this device exactly once.
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("登陆设备（1）"));
    }

    // ---- update check ----

    @Test
    public void olderInstallIsOfferedTheUpdateAndCurrentOneIsUpToDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionName below the backend's latest (1.0.0, shown as the dialog
        // title below) makes the check at sign-in offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.8";
        ActivityController<? extends Activity> main = AppDriver.signIn("13971010010");
        // The lambda returns null until a showing UpdateDialog exists, which keeps await polling.
        UpdateDialog update = AppDriver.await("the update dialog", 10_000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) return (UpdateDialog) d;
            return null;
        });
        assertEquals("1.0.0", ((TextView) update.findViewById(R.id.title_tv)).getText().toString());
        // 立即更新 downloads the package the stand-in serves and hands it to the installer
        AppDriver.grantPhotoAccess();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver.expectToast("正在安装程序", () -> update.findViewById(R.id.now_update_tv).performClick());
        // The installer is started from the application context, so the test polls the
        // application's started intents for an ACTION_VIEW carrying the APK MIME type.
        assertEquals("application/vnd.android.package-archive", AppDriver.await("the installer", 5_000, () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
        }).getType());

        // With versionName 1.0 the manual check must report up to date and show no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ActivityController<? extends Activity> check = settingsRow(main, R.id.rlCheckUpdate, CheckUpdateActivity.class);
        // The reset makes sure a null latest dialog below refers only to the manual check.
        ShadowDialog.reset();
        AppDriver.expectToast("当前已是最新版本", () -> AppDriver.click(check.get(), R.id.checkUpdateTv));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---- Home dashboard ----

    @Test
    public void homeShowsWeatherNoticesAndHotYardsAndOpensAYard() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.signIn("13971010011");
        View home = AppDriver.fragment(main.get(), HomeFragment.class).getView();
        // Weather, notices and hot yards load separately, so each gets its own wait.
        AppDriver.await("the weather", 10_000, () -> AppDriver.texts(home).contains("晴20℃"));
        assertTrue(AppDriver.texts(home).contains("武汉市"));
        AppDriver.await("the notices", 10_000, () -> AppDriver.texts(home.findViewById(R.id.moreRunTv)).contains("青石料场碎石价格调整为68元/吨"));
        RecyclerView yards = home.findViewById(R.id.hotFactoryRcyView);
        // Waiting for at least two bound children makes sure both yards asserted below are in the
        // adapter.
        AppDriver.await("the hot yards", 10_000, () -> yards.getChildCount() >= 2);
        // The outer NestedScrollView is scrolled down to the yard list so that its rows are on
        // screen before they are looked up.
        home.findViewById(R.id.nestedScrollView).scrollTo(0, yards.getTop());
        AppDriver.await("the hot yards on screen", 5_000, () -> AppDriver.rowOrNull(yards, "青石料场") != null && AppDriver.rowOrNull(yards, "红岩砂场") != null);
        AppDriver.row(yards, "青石料场").performClick();
        ActivityController<? extends Activity> yard = AppDriver.open(FactoryDetailActivity.class);
        View root = yard.get().getWindow().getDecorView();
        // The detail screen fills in asynchronously after it opens, so the company name is awaited
        // before the count label is checked.
        AppDriver.await("yard 101's detail", 10_000, () -> AppDriver.texts(root).contains("青石建材有限公司"));
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("出售料类·2"));
    }

    // ---- red packet / VIP coupon ----

    @Test
    public void homeTabTapOpensTheRedPacketOnceAndItsCouponIsListed() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.signIn("13971010012");
        View home = AppDriver.fragment(main.get(), HomeFragment.class).getView();
        // Child 0 of myNavigation is the Home tab; tapping it is what offers the red packet.
        View homeTab = ((ViewGroup) main.get().findViewById(R.id.myNavigation)).getChildAt(0);
        homeTab.performClick();
        Dialog red = AppDriver.dialogWith(R.id.openGroupAward);
        View coin = red.findViewById(R.id.openGroupAward);
        coin.performClick();
        // the coin spins frame by frame until it stops, then the packet opens and the coupon is stored
        Animation spin = coin.getAnimation();
        Transformation frame = new Transformation();
        // The loop steps the spin animation by hand, feeding getTransformation times 100 ms apart
        // until it returns false at the animation's end, capped at 10 s. For example, a 3 s spin
        // stops after about 31 calls, and its end is what opens the packet.
        for (long t = 0; t < 10_000 && spin.getTransformation(SystemClock.uptimeMillis() + t, frame); t += 100) {
        }
        AppDriver.await("the packet to open", 5_000, () -> !coin.isShown());
        View packet = red.getWindow().getDecorView();
        // The coupon amount arrives from the backend after the packet opens, so the test waits for
        // 20 in tvMoney.
        AppDriver.await("the coupon", 10_000, () -> "20".equals(AppDriver.text(packet, R.id.tvMoney)));
        assertEquals("开通会员通用专属红包抵扣券", AppDriver.text(packet, R.id.tvVipName));
        red.dismiss();

        // opened once: the next tap brings no packet; the coupon is listed where the Home banner's 去查看 leads
        ShadowDialog.reset();
        // After a reset, a second Home tap plus 1.5 s of pumping must bring up no dialog
        // containing openGroupAward.
        homeTab.performClick();
        AppDriver.pump(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no second red packet", d == null || d.findViewById(R.id.openGroupAward) == null);
        // The vipTag extra of 5 opens the record screen on the coupon list where the claimed
        // coupon must appear with amount 20.
        Activity coupons = AppDriver.start(new Intent(main.get(), CheckRecordActivity.class).putExtra("vipTag", 5)).get();
        assertEquals("20", AppDriver.text(AppDriver.row(coupons.findViewById(R.id.rclView), "开通会员抵扣券"), R.id.tvRecordsNum));
        // The Home coupon banner stays hidden for this user.
        assertFalse("the coupon banner is for level 1 only", home.findViewById(R.id.llHomeRed).isShown());
    }

    // ---- customise the home menu ----

    @Test
    public void menuEditorNeedsFourShortcutsAndSavesTheNewOrder() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.signIn("13971010013");
        RecyclerView menu = AppDriver.fragment(main.get(), HomeFragment.class).getView().findViewById(R.id.homeInsideMenuRlv);
        // The 更多 tile is the menu's last entry and opens the editor.
        AppDriver.row(menu, "更多").performClick();
        Activity a = AppDriver.open(MenuEditActivity.class).get();
        TextView save = a.findViewById(R.id.saveBtn);
        // The first tap switches the editor into edit mode and relabels the button 完成. The second
        // tap tries to save and is refused while fewer than four shortcuts are chosen.
        save.performClick();
        assertEquals("完成", save.getText().toString());
        AppDriver.expectToast("快捷功能按钮不得少于4个", save::performClick);

        RecyclerView all = a.findViewById(R.id.allItemRlv);
        View shown = a.findViewById(R.id.showLv);
        // Each drag appends to the shown list, so the shown order is the drop order.
        for (String name : List.of("派单", "扫一扫", "二维码", "快速下单")) dragInto(AppDriver.row(all, name), shown);
        assertEquals(List.of("派单", "扫一扫", "二维码", "快速下单"), AppDriver.texts(a.findViewById(R.id.showItemRlv)));
        ShadowToast.reset();
        // A fifth drag is refused with a toast, so the shown list stays at four.
        dragInto(AppDriver.row(all, "车辆"), shown);
        assertEquals("最多只能选择4个模块", ShadowToast.getTextOfLatestToast());
        save.performClick();
        assertTrue(a.isFinishing());
        // Saving stores the allMenuList indices of the chosen items in drop order. 派单 is index 5,
        // then 扫一扫 0, 二维码 1 and 快速下单 2, giving "5,0,1,2".
        assertEquals("5,0,1,2", RxSPTool.getString(a, "SP_MENU"));
        // Home rebuilds its menu from the saved order and keeps 更多 as the last tile.
        AppDriver.await("the new Home menu", 5_000, () -> AppDriver.texts(menu).equals(List.of("派单", "扫一扫", "二维码", "快速下单", "更多")));
    }

    // ---- helpers ----

    private static List<String> names(List<NavigationItem> items) {
        List<String> out = new ArrayList<>();
        for (NavigationItem i : items) out.add(i.getName());
        return out;
    }

    /** A fresh install opens the login screen (as the splash does). */
    private static ActivityController<? extends Activity> loginStart() throws Exception {
        // Every caller relies on a fresh install, where the consent dialog shows on this screen.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginStartActivity.class));
    }

    /**
     * Long-presses an item (the app starts a drag with that menu item as local state; the editor lists
     * MyApp.allMenuList in order) and drags it over the target, as the system delivers a drag to the window:
     * started, location over the target, drop, ended.
     */
    private static void dragInto(View item, View target) throws Exception {
        // Drag events are dispatched through the item's ViewRootImpl, the same entry point the
        // window uses for a platform drag.
        ViewRootImpl root = item.getViewRootImpl();
        assertTrue("drag started", item.performLongClick());
        // The item's adapter position indexes allMenuList directly. This holds only while the
        // editor's full list shows allMenuList in the same order.
        Object local = MyApp.allMenuList.get(((RecyclerView) item.getParent()).getChildAdapterPosition(item));
        // what the platform keeps for a drag started in this window (Robolectric's window has no drag surface)
        java.lang.reflect.Method keep = ViewRootImpl.class.getDeclaredMethod("setLocalDragState", Object.class);
        keep.setAccessible(true);
        keep.invoke(root, local);
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, local, null, null, null, null, false));
        AppDriver.pump(50);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The drop point is the target's centre in window coordinates. For example, a target at
        // (40, 300) that is 200 wide and 100 high gives (140, 350).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // A location event over the target comes before the drop, in the order a real drag
        // delivers them. A pump after each event lets the listeners' posted work run.
        for (int action : new int[] {DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP}) {
            root.dispatchDragEvent(DragEvent.obtain(action, x, y, 0, 0, 0, local, null, null, null, null, false));
            AppDriver.pump(50);
        }
        // DRAG_ENDED is sent with its result set to true.
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, local, null, null, null, null, true));
        AppDriver.pump(50);
    }

    /**
     * This returns null when the click starts no activity, because getNextStartedActivity has
     * nothing to hand back.
     */
    private static Intent startedAfter(ActivityController<? extends Activity> screen, int id) {
        AppDriver.click(screen.get(), id);
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    /** 我的 tab → gear → Settings → the row; returns the screen the row opens. */
    private static ActivityController<? extends Activity> settingsRow(ActivityController<? extends Activity> main, int row,
            Class<? extends Activity> screen) throws Exception {
        // AppDriver.settings hands back the Settings screen. Clicking the row starts the target
        // screen, which AppDriver.open then returns.
        AppDriver.click(AppDriver.settings(main.get()), row);
        return AppDriver.open(screen);
    }
}
