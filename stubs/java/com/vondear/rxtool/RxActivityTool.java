// Stand-in for RxTool (com.vondear:RxKit) RxActivityTool: activity stack and Intent-based navigation.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

public class RxActivityTool {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void finishActivity() {
        finishActivity(currentActivity());
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static void AppExit(Context context) {
        finishAllActivity();
        System.exit(0);
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivityAndFinish(context, goal, null);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal, Bundle bundle) {
        skipActivity(context, goal, bundle);
        finishActivity((Activity) context);
    }

    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
        finishAllActivity();
    }
}
