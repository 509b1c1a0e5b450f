/*
 * Keeps one process-wide list of open activities in an eagerly created singleton, so that every
 * open activity can be finished in a single call.
 */
package com.jalmevia.charging.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities: the base activity adds each on create and removes it on destroy.
 */
public class ActivitiesManager {

    private static final ActivitiesManager instance = new ActivitiesManager();

    /**
     * Holds strong references until removeActivity runs. An activity added twice is listed twice,
     * and each remove drops only one occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivitiesManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity (logout, account deletion, session expiry).
     */
    public void popAllActivities() {
        // A copy, since onDestroy removes entries while this runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing afterwards empties the list even when some onDestroy has not run yet, because
        // finish only schedules the activity's end.
        activities.clear();
    }
}
