package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backendstub.BackendStub;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelterio.pay.activity.AddBankActivity;
import com.pelterio.pay.activity.LoginStartActivity;
import com.pelterio.pay.activity.MenuEditActivity;
import com.pelterio.pay.activity.MyBankCardActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.QuickCostumerActivity;
import com.pelterio.pay.activity.ScanCodeActivity;
import com.pelterio.pay.activity.SettingActivity;
import com.pelterio.pay.activity.StoneChooseActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.MyApp;
import com.pelterio.pay.fragment.HomeFragment;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.yanzhenjie.album.AlbumActivity;
import com.zym.map.base.entity.AddressDetail;
import com.zym.map.main.ActivityMapMainIndex;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the job tests share: the backend stand-in, pumping the main looper, following started screens, visible texts. */
final class AppDriver {
    /** The base the tests save through the app's own setting (SettingBaseUrlActivity's "BaseUrl"). */
    static final String BASE = "http://127.0.0.1:8812";
    /** What every payment answers here (the pay stand-ins do not take money). */
    static final String UNPAID = "支付未完成：此环境不提供支付";
    private static BackendStub backend;
    /** The screens the running test opened (open, track); closeScreens closes them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * One stand-in per JVM on port 8812 (the splash host start.example:8812 resolves here too), HTTPS on 443 for the
     * app's fixed https/wss hosts (build/hosts) and its WebSockets on 9999 (the trade socket, on the saved base's host).
     */
    static synchronized BackendStub backend() throws IOException {
        if (backend == null) backend = BackendStub.start("8812", "443s", "9999w");
        return backend;
    }

    /** The device: every Android device has an ANDROID_ID, Robolectric's has none until one is set. */
    static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c7e41a3d806");
        return app;
    }

    /** Runs the main looper in small steps while background work (OkHttp, Glide) completes, until done gives a value. */
    static <T> T await(String what, long timeoutMs, Supplier<T> done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            T t = done.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError("interrupted waiting for " + what, e);
            }
        }
    }

    static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        await("", ms + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** Starts the activity the intent names, as the system would, and prints what it shows. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(c, intent).setup();
        pump(300);
        show(c.getSimpleName(), screen.get().getWindow().getDecorView());
        return screen;
    }

    /** Waits for the screen that `from` starts; `from` is closed if it finished, else sent to the back. */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from, long timeoutMs) throws Exception {
        Activity a = from.get();
        Intent next = await("the screen after " + a.getClass().getSimpleName(), timeoutMs, () -> shadowOf(a).getNextStartedActivity());
        if (a.isFinishing()) from.pause().stop().destroy(); else from.pause().stop();
        return start(next);
    }

    /**
     * A fresh install signs in with a phone number and the stand-in's SMS code, as a user does from the login
     * screen (privacy consent, agreement box, phone, code); returns the screen the app lands on (MainActivity).
     */
    static ActivityController<? extends Activity> signIn(String phone) throws Exception {
        return signIn(start(new Intent(pointedAtStandIn(), LoginStartActivity.class)), phone);
    }

    /** The device, with the app's base address set to the running stand-in (the base SettingBaseUrlActivity saves). */
    private static Application pointedAtStandIn() throws IOException {
        backend();
        Application app = device();
        RxSPTool.putString(app, "BaseUrl", BASE);
        return app;
    }

    /** The same from a LoginStartActivity already shown (first run: the privacy dialog is up). */
    static ActivityController<? extends Activity> signIn(ActivityController<? extends Activity> screen, String phone) throws Exception {
        BackendStub stub = backend();
        Dialog consent = await("the privacy dialog", 5_000, ShadowDialog::getLatestDialog);
        show("privacy dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.agreeTv).performClick();
        click(screen.get(), R.id.cbUser);
        click(screen.get(), R.id.btnPhone);
        screen = follow(screen, 5_000);
        type(screen.get().findViewById(R.id.et_account), phone);
        click(screen.get(), R.id.tv_getvertify);
        screen = follow(screen, 5_000);
        String code = await("the SMS code", 10_000, () -> stub.codeFor(phone));
        type(screen.get().findViewById(R.id.verify_code_view), code);
        return follow(screen, 15_000);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null || !v.isShown()) throw new AssertionError(a.getResources().getResourceEntryName(id) + " is not shown");
        v.performClick();
    }

    /** Enters text one character at a time, as a keyboard does. */
    static void type(TextView field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** The texts of the TextViews under root that are on screen, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) out.add(t.length() > 60 ? t.substring(0, 60) + "…" : t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void show(String title, View root) {
        System.out.println("[screen] " + title + ": " + String.join(" | ", texts(root)));
    }

    static File screenshot(Activity a, String path) throws IOException {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("[screenshot] " + f.getAbsolutePath());
        return f;
    }

    /** A step that may throw, as a user's tap or typing may start a screen. */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Each test is a fresh install in a fresh process, pointed at the stand-in (the base SettingBaseUrlActivity saves).
     * Robolectric gives each test a new application and clock, but static state lives on in the one class loader: the
     * session (AppConstant), ARouter's initialisation (bound to the first test's application), the one-key login SDK
     * and the tap timers (set on an earlier test's clock). Bound services behave as on a device: the connection names
     * its component (the push SDK logs it), and unbinding does not report a disconnection (Robolectric's defaults
     * differ: a null name, and a report that the push SDK answers with another unbind, for ever).
     */
    static void freshProcess() throws Exception {
        Application app = pointedAtStandIn();
        AppConstant.clearData();
        MyApp.quickLogin = null;
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(MyUtilJava.class, "lastClickTime", 0L);
        setStatic(RxTool.class, "lastClickTime", 0L);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    private static void setStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The screens a test opened are closed, so they stop answering the app's events in later tests. */
    static void closeScreens() {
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

    /** The screen is closed with the others after the test (closeScreens). */
    static ActivityController<? extends Activity> track(ActivityController<? extends Activity> screen) {
        screens.add(screen);
        return screen;
    }

    /** The next screen of class c that the app asked for, or null (earlier requests for other screens are dropped). */
    static Intent nextStarted(Class<? extends Activity> c) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
            System.out.println("[started] " + i.getComponent());
        }
        return null;
    }

    /** Waits for the app to ask for a screen of class c (earlier requests for other screens are dropped). */
    static Intent startedScreen(Class<? extends Activity> c) {
        try {
            return await("a started " + c.getSimpleName(), 10_000, () -> nextStarted(c));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Starts the next screen of class c that the app asked for; it is closed after the test. */
    static ActivityController<? extends Activity> open(Class<? extends Activity> c) throws Exception {
        return track(start(startedScreen(c)));
    }

    /** Draws the screen for a second of frames: a pager that was tapped to another page slides there as it draws. */
    static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            decor.draw(new Canvas(frame));
            pump(50);
        }
    }

    /** The fragment of class c that the screen shows, once it is resumed. */
    static <T extends Fragment> T fragment(Activity a, Class<T> c) {
        return await(c.getSimpleName(), 10_000, () -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.isResumed() && f.getView() != null) return c.cast(f);
            }
            return null;
        });
    }

    /** Taps a bottom tab of MainActivity (0 首页 ... 4 我的); returns that tab's page once it is resumed. */
    static View tab(Activity main, int index, Class<? extends Fragment> page) {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(index).performClick();
        View v = fragment(main, page).getView();
        pump(500);
        return v;
    }

    /** 我的 tab, then its gear: the settings screen. */
    static Activity settings(Activity main) throws Exception {
        tab(main, 4, MyFragment.class).findViewById(R.id.iv_my_setting).performClick();
        return open(SettingActivity.class).get();
    }

    /** Taps an entry of the Home tab's menu. */
    static void homeMenu(Activity main, String entry) {
        row(tab(main, 0, HomeFragment.class).findViewById(R.id.homeInsideMenuRlv), entry).performClick();
    }

    /** Home 更多 opens the menu editor, where tapping an entry opens it. */
    static void menu(Activity main, String entry) throws Exception {
        homeMenu(main, "更多");
        row(open(MenuEditActivity.class).get().findViewById(R.id.allItemRlv), entry).performClick();
    }

    /** The row (a RecyclerView child) of the list with a shown text that contains text, or null. */
    static View rowOrNull(View list, String text) {
        if (!(list instanceof RecyclerView)) return null;
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (String t : texts(rv.getChildAt(i))) if (t.contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** Waits for the row of the list that shows text, once the list is drawn (a user taps the rows on screen). */
    static View row(View list, String text) {
        return rowWhere(list, text, "shown", r -> true);
    }

    /** Waits for the row of text to show what ok checks (the list reloads from the stand-in first). */
    static View rowWhere(View list, String text, String what, Predicate<View> ok) {
        try {
            return await("the row \"" + text + "\" " + what, 10_000, () -> {
                if (!(list instanceof RecyclerView) || ((RecyclerView) list).hasPendingAdapterUpdates() || list.isLayoutRequested()) return null;
                View r = rowOrNull(list, text);
                return r != null && ok.test(r) ? r : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the list shows " + texts(list));
        }
    }

    /** The first view under v (v itself first) that ok accepts, or null. */
    static View find(View v, Predicate<View> ok) {
        if (ok.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), ok);
                if (f != null) return f;
            }
        }
        return null;
    }

    static <T> T first(View v, Class<T> type) {
        return type.cast(find(v, type::isInstance));
    }

    /** A finger's tap on root at the middle of at (root or a view in it): pressed on the way down, the click on release. */
    static void tap(View root, View at) {
        Rect r = new Rect(0, 0, at.getWidth(), at.getHeight());
        if (root != at) ((ViewGroup) root).offsetDescendantRectToMyCoords(at, r);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }

    /** Taps the first shown TextView under root that reads text. */
    static void clickText(View root, String text) {
        View v = find(root, x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void retype(TextView field, String text) {
        field.setText("");
        type(field, text);
    }

    /** Runs the action and waits for the toast it shows; taps are a frame apart (ButterKnife drops quicker ones). */
    static void expectToast(String text, Step action) throws Exception {
        pump(200);
        int before = ShadowToast.shownToastCount();
        action.run();
        String seen = await("the toast \"" + text + "\"", 10_000,
                () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals(text, seen);
        pump(100);
    }

    /** The shown dialog (newest first) that shows this text. */
    static Dialog dialogWith(String text) {
        return dialog("a dialog with \"" + text + "\"", d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    /** The shown dialog (newest first) that holds a view with this id. */
    static Dialog dialogWith(int id) {
        return dialog("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                d -> d.getWindow().getDecorView().findViewById(id) != null);
    }

    private static Dialog dialog(String what, Predicate<Dialog> ok) {
        return await(what, 10_000, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.getWindow() != null && ok.test(d)) return d;
            }
            return null;
        });
    }

    /** The newest dialog, once it is a shown one of this type. */
    static <T extends Dialog> T dialogOf(Class<T> type) {
        return await(type.getSimpleName(), 5_000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return type.isInstance(d) && d.isShowing() ? type.cast(d) : null;
        });
    }

    /** The device has a location fix near the yards (the home screens and yard pickers list yards by distance). */
    static void here() {
        here(30.52, 114.31);
    }

    static void here(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** Opens the picker screen the app started, taps the row with this text and returns to the caller. */
    static void pick(Class<? extends Activity> picker, int listId, String text) throws Exception {
        ActivityController<? extends Activity> p = open(picker);
        row(p.get().findViewById(listId), text).performClick();
        await(picker.getSimpleName() + " to close", 5_000, p.get()::isFinishing);
        p.pause().stop().destroy();
        pump(200);
    }

    /** Home menu 快速下单 near the yards (this account is a customer: the new quick-order screen). */
    static Activity quickOrderForm(Activity main) throws Exception {
        here();
        homeMenu(main, "快速下单");
        return open(NewQuickOrderActivity.class).get();
    }

    /** Orders 河沙 at 红岩砂场 for one truck through the quick-order screen and its pickers; returns the QR screen it lands on. */
    static Activity quickOrder(Activity main, String customer, String plate) throws Exception {
        return quickOrder(main, "红岩砂场", customer, "河沙", plate);
    }

    /** The same for the yard and stone given. */
    static Activity quickOrder(Activity main, String yard, String customer, String stone, String plate) throws Exception {
        Activity order = quickOrderForm(main);
        click(order, R.id.selectFacRv);
        pick(SelectFactoryOrderDialogFragment.class, R.id.facRcyView, yard);
        click(order, R.id.selectCustomer);
        pick(QuickCostumerActivity.class, R.id.rlvCustomer, customer);
        click(order, R.id.selectStoneRv);
        pick(StoneChooseActivity.class, R.id.rlvCustomer, stone);
        await("the yard's preset weight", 5_000, () -> !text(order, R.id.weightEt).isEmpty());
        newPlate(order, plate);
        pump(1100);
        expectToast("下单成功", () -> click(order, R.id.goToLv));
        return open(ScanCodeActivity.class).get();
    }

    /** Adds a new plate through the order screen's plate picker and its keyboard; the plate joins the screen's list. */
    static void newPlate(Activity order, String plate) {
        click(order, R.id.selectPlateNumRv);
        Dialog plates = dialogWith(R.id.tvNewPlate);
        plates.findViewById(R.id.tvNewPlate).performClick();
        plateKeys(await("the plate keyboard", 5_000, () -> ShadowDialog.getLatestDialog() != plates ? ShadowDialog.getLatestDialog() : null), plate);
        row(order.findViewById(R.id.plateNumRcyView), plate);
    }

    /** Types a plate on the plate keyboard (province key, then letters and digits) and taps done. */
    static void plateKeys(Dialog keys, String plate) {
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

    /** Taps the address row with location granted and answers the map picker with an address, as the picker does. */
    static void pickAddress(Activity form, int rowId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        click(form, rowId);
        Intent map = await("the map picker", 5_000, () -> shadowOf(form).getNextStartedActivityForResult()).intent;
        assertEquals(ActivityMapMainIndex.class.getName(), map.getComponent().getClassName());
        Parcel p = Parcel.obtain();
        for (String s : new String[] {"湖北省", "武汉市", "江夏区", "滨江路8号", "青山料场"}) p.writeString(s);
        p.writeDouble(30.45);
        p.writeDouble(114.32);
        p.setDataPosition(0);
        AddressDetail picked = AddressDetail.CREATOR.createFromParcel(p);
        p.recycle();
        shadowOf(form).receiveResult(map, ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS,
                new Intent().putExtra(ActivityMapMainIndex.KEY_RESULT_DATA, picked));
    }

    /** The user lets the app use the camera and storage (the screens that take vouchers and photos ask for both). */
    static void grantPhotoAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the form's upload control, chooses 从相册选一张 in the app's 上传图片 sheet and picks a picture. */
    static void pickFromGallery(Activity form, int uploadId) throws Exception {
        pickFromGallery(form, uploadId, 1);
    }

    /** The same, with count pictures picked at once. */
    static void pickFromGallery(Activity form, int uploadId, int count) throws Exception {
        click(form, uploadId);
        clickText(dialogWith("上传图片").getWindow().getDecorView(), "从相册选一张");
        pickPictures(count);
    }

    static void pickPicture(boolean picked) throws Exception {
        pickPictures(picked ? 1 : 0);
    }

    /**
     * The album screen the app just opened hands the pick to the system picker (ACTION_GET_CONTENT); the user picks
     * count small PNGs from the gallery, or backs out (count 0). Returns once the album screen has closed.
     */
    static void pickPictures(int count) throws Exception {
        Activity album = open(AlbumActivity.class).get();
        Intent pick = await("the system picker", 5_000, () -> shadowOf(album).getNextStartedActivity());
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent data = count > 0 ? new Intent() : null;
        for (int n = 0; n < count; n++) {
            File f = File.createTempFile("gallery", ".png");
            f.deleteOnExit();
            try (OutputStream o = new FileOutputStream(f)) {
                Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            if (count == 1) data.setData(Uri.fromFile(f));
            else if (n == 0) data.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
            else data.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        shadowOf(album).receiveResult(pick, count > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        await("the album screen to close", 5_000, album::isFinishing);
        pump(200);
    }

    /**
     * 我的 → 银行卡 → 添加: the number's bank is looked up, the card is bound and confirmed with the SMS code sent to the
     * holder's phone; returns 我的银行卡 once it lists the card.
     */
    static Activity addCard(Activity main, String number, String phone) throws Exception {
        tab(main, 4, MyFragment.class).findViewById(R.id.bank_card_lv).performClick();
        Activity cards = open(MyBankCardActivity.class).get();
        click(cards, R.id.right_tv);
        Activity form = open(AddBankActivity.class).get();
        type(form.findViewById(R.id.bankNumEt), number);
        click(form, R.id.bankNameTv);
        await("the card's bank", 10_000, () -> !text(form, R.id.bankNameTv).isEmpty());
        type(form.findViewById(R.id.nameEt), "王五");
        type(form.findViewById(R.id.idNumEt), "420102199001011234");
        type(form.findViewById(R.id.phoneEt), phone);
        expectToast("验证码已发送", () -> click(form, R.id.submitTv));
        expectToast("绑定成功", () -> smsCode(phone));
        String shown = number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
        await("the card in 我的银行卡", 10_000, () -> texts(cards.findViewById(R.id.mStackView)).contains(shown));
        return cards;
    }

    /** Types the SMS code the stand-in sent to phone into the app's code dialog and confirms it. */
    static void smsCode(String phone) throws IOException {
        Dialog d = dialogWith(R.id.code_num_view);
        type(first(d.findViewById(R.id.code_num_view), EditText.class), backend().codeFor(phone));
        d.findViewById(R.id.sureTv).performClick();
    }

    /** What the backend stand-in answers the signed-in user outside the app: a POST with the app's token and json (or no body). */
    static JsonObject standIn(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + AppConstant.Token);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            if (json != null) o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
