package com.pelterio.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backendstub.BackendStub;
import com.pelterio.pay.activity.LoginStartActivity;
import com.vondear.rxtool.RxSPTool;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps the job tests share: the backend stand-in, pumping the main looper, following started screens, visible texts. */
final class AppDriver {
    /** The base the tests save through the app's own setting (SettingBaseUrlActivity's "BaseUrl"). */
    static final String BASE = "http://127.0.0.1:8812";
    private static BackendStub backend;

    private AppDriver() {
    }

    /** One stand-in per JVM on port 8812 (the splash host start.example:8812 resolves here too). */
    static synchronized BackendStub backend() throws IOException {
        if (backend == null) backend = BackendStub.start(8812);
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
        backend();
        Application app = device();
        RxSPTool.putString(app, "BaseUrl", BASE);
        return signIn(start(new Intent(app, LoginStartActivity.class)), phone);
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
}
