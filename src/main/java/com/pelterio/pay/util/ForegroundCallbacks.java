/*
 * Tracks app visibility from activity pause and resume events, using a process-wide singleton that
 * registers itself with the Application once. A resume cancels any pending background check and
 * reports foreground only on a background-to-foreground change. A pause schedules a delayed check
 * on the main looper, which reports background only if no resume came in the meantime. The
 * foreground and paused flags are shared by the lifecycle callbacks and that runnable, all on the
 * main thread. Listeners sit in a copy-on-write list, so adding or removing one during a
 * notification does not disturb the loop.
 */
package com.pelterio.pay.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground or goes to the background. A switch between
 * two of the app's own activities is not reported: going to the background is confirmed 500 ms
 * after the last activity paused.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private static final long CHECK_DELAY = 500;
    /**
     * Created by init, or lazily by get, so the Application registration happens only once.
     */
    private static ForegroundCallbacks instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, so the first resume after start-up reports onForeground.
     */
    private boolean foreground;
    private boolean paused = true;
    /**
     * Kept so the next pause or resume can cancel the pending check.
     */
    private Runnable check;

    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                // Reached only when the application context is not an Application, so no instance
                // can be built.
                throw new IllegalStateException("ForegroundCallbacks is not initialised");
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // When activity A pauses and B resumes within 500 ms, foreground is still true and the
        // check is cancelled, so nothing is reported.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // Storing the runnable before posting it lets the next lifecycle event find and cancel it.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Requiring foreground keeps background from being reported twice in a row.
                if (foreground && paused) {
                    foreground = false;
                    for (Listener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
