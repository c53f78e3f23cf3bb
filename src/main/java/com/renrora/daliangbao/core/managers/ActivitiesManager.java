package com.renrora.daliangbao.core.managers;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Stack of the started activities. Activities closed by other means (system Back) stay in the
 * stack until the next call drops them, so finishActivity() always closes the top live screen.
 */
public class ActivitiesManager {

    private static final ActivitiesManager INSTANCE = new ActivitiesManager();

    private final Stack<WeakReference<Activity>> activities = new Stack<>();

    private ActivitiesManager() {
    }

    public static ActivitiesManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
        activities.push(new WeakReference<>(activity));
    }

    public void finishActivity() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop().get();
            if (!isDead(activity)) {
                activity.finish();
                return;
            }
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop().get();
            if (!isDead(activity)) {
                activity.finish();
            }
        }
    }

    private static boolean isDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
