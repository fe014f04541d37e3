package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.fragment.HomeFragment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a fresh install against the backend stand-in and signs in with a phone number and SMS code,
 * as a user would: splash, privacy consent, agreement box, phone, code, Home tab. `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void freshInstallReachesHomeAfterSmsLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the launcher's intent (MAIN/LAUNCHER of this package): SplashActivity plays its GIF once, then the login screen
        ActivityController<? extends Activity> screen = AppDriver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = AppDriver.follow(screen, 30_000);
        screen = AppDriver.signIn(screen, "13900000001");

        Activity main = screen.get();
        assertTrue("last screen " + main.getClass().getSimpleName(), main instanceof MainActivity);
        HomeFragment home = AppDriver.fragment(main, HomeFragment.class);
        Set<String> yards = new HashSet<>();
        for (JsonElement f : JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json")))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("factories")) {
            yards.add(f.getAsJsonObject().get("facName").getAsString());
        }
        String seen = AppDriver.await("a yard of the stand-in's seed on Home", 20_000, () -> AppDriver.texts(home.getView()).stream()
                .filter(t -> yards.stream().anyMatch(t::contains)).findFirst().orElse(null));
        AppDriver.show("MainActivity, Home tab", main.getWindow().getDecorView());
        AppDriver.screenshot(main, "target/screenshots/home.png");
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        System.out.println("[home] from the stand-in's seed: " + seen);
    }
}
