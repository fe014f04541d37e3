/*
 * Drives several app screens and pages by starting them straight from explicit intents under
 * Robolectric, with native graphics and a tall portrait screen, and checks each against the test
 * backend. Each test either signs in through AppDriver.signIn or goes through the start screen
 * with loginScreen. It then starts an activity, or hosts a fragment in a bare FragmentActivity
 * with host, and acts on views by id. It waits on UI or backend state with AppDriver.await. SMS
 * codes are read back from the backend with codeFor, using the same phone number that was typed.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backendstub.BackendStub;
import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.activity.BindPhoneActivity;
import com.pelterio.pay.activity.FactoryLiveActivity;
import com.pelterio.pay.activity.FactoryLiveFullScreenActivity;
import com.pelterio.pay.activity.LoginActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.fragment.DynamicFactoryFragment;
import com.pelterio.pay.fragment.DynamicFragment;
import com.pelterio.pay.fragment.DynamicMyFragment;
import com.pelterio.pay.fragment.ProcessWebviewFragment;
import com.pelterio.pay.xiayou.activity.BuyerDynamicMyActivity;
import com.pelterio.pay.xiayou.activity.BuyerFactoryMessageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screens nothing in the app opens (alternative login screens and others), each started with
 * the extras a caller would pass, against the backend stand-in. `mvn -B test -Dtest=OtherScreensJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class OtherScreensJobsTest extends JobTest {
    /**
     * Application context used to build every explicit Intent in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginScreenFallsBackFromOneClickToSmsAndReachesHome() throws Exception {
        // The controller, not just the activity, is kept because AppDriver.follow takes it at the
        // end to reach the screen started after login.
        ActivityController<? extends Activity> login = loginScreen();
        Activity a = login.get();
        AppDriver.click(a, R.id.tv_one_login); // the one-click SDK is a stand-in: no carrier number here
        // After the one-click attempt has had 300 ms, the two assertions show it neither started
        // another screen nor closed this one, so the SMS form is still usable.
        AppDriver.pump(300);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        String phone = "13933000001";
        BackendStub stub = AppDriver.backend();
        AppDriver.type(a.findViewById(R.id.et_account), phone);
        AppDriver.click(a, R.id.tv_getvertify);
        // The code is polled for up to 10 s until codeFor returns one for this phone, so it is
        // typed only after the request sent by tv_getvertify has reached the backend.
        AppDriver.type(a.findViewById(R.id.et_vertify), AppDriver.await("the SMS code", 10_000, () -> stub.codeFor(phone)));
        AppDriver.click(a, R.id.tv_login);
        // follow waits up to 15 s for the screen that login starts, and that screen must be
        // MainActivity.
        assertTrue(AppDriver.track(AppDriver.follow(login, 15_000)).get() instanceof MainActivity);
    }

    @Test
    public void loginScreenChecksPhoneAndCodeAndRefusesWeChat() throws Exception {
        Activity a = loginScreen().get();
        // The checks run in order: with both fields empty, both buttons complain about the phone;
        // with a phone but no code, login complains about the code; then the six-zero code is
        // refused.
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(a, R.id.tv_getvertify));
        AppDriver.expectToast("账号不能为空", () -> AppDriver.click(a, R.id.tv_login));
        AppDriver.type(a.findViewById(R.id.et_account), "13933000002");
        AppDriver.expectToast("验证码不能为空", () -> AppDriver.click(a, R.id.tv_login));
        AppDriver.type(a.findViewById(R.id.et_vertify), "000000");
        AppDriver.expectToast("验证码错误", () -> AppDriver.click(a, R.id.tv_login));
        AppDriver.expectToast("该平台暂不支持授权", () -> AppDriver.click(a, R.id.tv_wechat));
        // None of these refusals, nor the WeChat button, may have started MainActivity.
        assertNull(AppDriver.nextStarted(MainActivity.class));
    }

    @Test
    public void yardLiveListsTheYardsCamerasAndOpensOneFullScreen() throws Exception {
        AppDriver.track(AppDriver.signIn("13933000003"));
        // facId 101 picks the yard whose list must show both an area row and a camera row.
        Activity live = AppDriver.track(AppDriver.start(new Intent(app, FactoryLiveActivity.class).putExtra("facId", 101))).get();
        View list = live.findViewById(R.id.facLiveRcyView);
        AppDriver.row(list, "装车区");
        View cam = AppDriver.row(list, "一号出入口");
        // the EZVIZ player is a stand-in device: a started stream fails and the row shows its error state
        AppDriver.expectToast("video service is not available here", () -> cam.findViewById(R.id.pauseAndPlayIv).performClick());
        // After the failed start, the camera row must show its errorLv view.
        assertTrue(cam.findViewById(R.id.errorLv).isShown());

        // The full-screen button on the same row opens FactoryLiveFullScreenActivity, whose title
        // must be that row's camera name.
        cam.findViewById(R.id.fullScreenRv).performClick();
        Activity full = AppDriver.open(FactoryLiveFullScreenActivity.class).get();
        assertEquals("一号出入口", AppDriver.text(full, R.id.titleTv));
    }

    @Test
    public void myOrderNewsListsFiltersByYardAndMarksAllRead() throws Exception {
        AppDriver.track(AppDriver.signIn("13933000004"));
        Activity news = AppDriver.track(AppDriver.start(new Intent(app, BuyerDynamicMyActivity.class))).get();
        View list = news.findViewById(R.id.rclView);
        // Unfiltered, both order rows appear and the header counts 2.
        AppDriver.row(list, "您的订单202403010901已装车出场");
        AppDriver.row(list, "红岩砂场已确认您的拉料预约");
        assertEquals("共2条动态", AppDriver.text(news, R.id.facCountTv));

        // Picking a yard from the orderBy list filters the rows. The await passes only once the
        // other yard's row is gone and this yard's row remains, and the count then drops from 2 to
        // 1.
        AppDriver.click(news, R.id.orderByTv);
        AppDriver.row(news.findViewById(R.id.orderByRcyView), "红岩砂场").performClick();
        AppDriver.await("only 红岩砂场's news", 10_000, () -> AppDriver.rowOrNull(list, "已装车出场") == null && AppDriver.rowOrNull(list, "拉料预约") != null);
        assertEquals("共1条动态", AppDriver.text(news, R.id.facCountTv));
        // Marking all as read is confirmed only by the toast.
        AppDriver.expectToast("成功", () -> AppDriver.click(news, R.id.tvAllRead));
    }

    @Test
    public void yardNoticesAreListedAndOneIsMarkedRead() throws Exception {
        AppDriver.track(AppDriver.signIn("13933000005"));
        Activity notices = AppDriver.track(AppDriver.start(new Intent(app, BuyerFactoryMessageActivity.class))).get();
        // The notice row is found by its title, and its body text must be among that row's texts.
        View row = AppDriver.row(notices.findViewById(R.id.rclView), "青石料场公告");
        assertTrue(AppDriver.texts(row).contains("本周六正常营业，装车时间7:00-18:00"));
        AppDriver.expectToast("成功", () -> row.findViewById(R.id.btnRead).performClick());
    }

    @Test
    public void newsPageShowsYardNewsThenMyNews() throws Exception {
        AppDriver.track(AppDriver.signIn("13933000006"));
        // The child pages are looked up through this page's child fragment manager, not the
        // host's.
        DynamicFragment page = host(new DynamicFragment());
        AppDriver.row(child(page, DynamicFactoryFragment.class).findViewById(R.id.rclView), "红岩砂场");

        ((TabLayout) page.getView().findViewById(R.id.mTabLayout)).getTabAt(1).view.performClick();
        AppDriver.row(child(page, DynamicMyFragment.class).findViewById(R.id.rclView), "您的订单202403010901已装车出场");
    }

    @Test
    public void phoneBindingScreenSendsACodeAndBindsWithIt() throws Exception {
        String phone = "13933000008";
        BackendStub stub = AppDriver.backend();
        Activity bind = AppDriver.track(AppDriver.start(new Intent(app, BindPhoneActivity.class))).get();
        AppDriver.type(bind.findViewById(R.id.phone_et), phone);
        AppDriver.click(bind, R.id.vertify_tv);
        AppDriver.type(bind.findViewById(R.id.vertify_et), AppDriver.await("the SMS code", 10_000, () -> stub.codeFor(phone)));
        // The code button must become disabled while its countdown runs; this is awaited because
        // the disabling may land after the code arrives.
        AppDriver.await("the code button's countdown", 5_000, () -> !bind.findViewById(R.id.vertify_tv).isEnabled());
        AppDriver.expectToast("绑定成功", () -> AppDriver.click(bind, R.id.submit_tv));

        // leaving during the countdown: its ticks stop with the screen
        ActivityController<? extends Activity> again = AppDriver.start(new Intent(app, BindPhoneActivity.class));
        AppDriver.type(again.get().findViewById(R.id.phone_et), phone);
        AppDriver.click(again.get(), R.id.vertify_tv);
        AppDriver.await("the code button's countdown", 5_000, () -> !again.get().findViewById(R.id.vertify_tv).isEnabled());
        // The screen goes through pause, stop and destroy in lifecycle order while the button is
        // still counting down. The 1100 ms pump then lets more than a second of ticks fall due
        // after the screen is gone, and the test fails if any of them throws.
        again.pause().stop().destroy();
        AppDriver.pump(1100);
    }

    @Test
    public void spendChartShowsNoDataForAUserWithoutSpending() throws Exception {
        AppDriver.track(AppDriver.signIn("13933000007"));
        // The arguments "1" and "2024-03-01" go to newInstance as given. For this user the webview
        // must become hidden within 10 s, and the no-data image must be shown.
        View chart = host(ProcessWebviewFragment.newInstance("1", "2024-03-01")).getView();
        AppDriver.await("the chart to give way to the no-data picture", 10_000, () -> !chart.findViewById(R.id.webview).isShown());
        assertTrue(chart.findViewById(R.id.iv_no_data).isShown());
    }

    /** A returning user (privacy consent given on the start screen) is shown the code-login screen. */
    private ActivityController<? extends Activity> loginScreen() throws Exception {
        AppDriver.track(AppDriver.start(new Intent(app, LoginStartActivity.class)));
        // The start screen shows the consent dialog. The latest dialog is polled for up to 5 s,
        // and its agree button is pressed before LoginActivity is started.
        Dialog consent = AppDriver.await("the privacy dialog", 5_000, ShadowDialog::getLatestDialog);
        consent.findViewById(R.id.agreeTv).performClick();
        AppDriver.pump(1100); // the screen arms its code button only outside the app's double-tap interval
        return AppDriver.track(AppDriver.start(new Intent(app, LoginActivity.class)));
    }

    /** The page in a plain screen of its own, as a host screen shows it. */
    private static <T extends Fragment> T host(T page) throws Exception {
        // A bare FragmentActivity set up through its lifecycle gives the page a window. commitNow
        // adds the page to the content root synchronously, so getView is non-null on return, and
        // the 300 ms pump gives its first loads time to start.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppDriver.track(screen);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppDriver.pump(300);
        return page;
    }

    private static View child(Fragment page, Class<? extends Fragment> c) {
        // Polls for up to 10 s, using the class's simple name as the wait label, and returns the
        // view of the first child that is an instance of c and visible. A hidden tab's fragment is
        // skipped even if it is already attached.
        return AppDriver.await(c.getSimpleName(), 10_000, () -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.isVisible()) return f.getView();
            }
            // Returning null keeps the await polling until a matching child becomes visible.
            return null;
        });
    }
}
