/*
 * Keeps one process-wide list of live activities so they can all be closed together: activities
 * register with addActivity, leave with removeActivity, and finishAll finishes every listed
 * activity that is not already finishing, then empties the list.
 */
package com.teltarix.zhihu.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollectorUtil {

    private static ActivityCollectorUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Creates the single instance on first use; synchronized so two first calls cannot each create
     * one.
     */
    public static synchronized ActivityCollectorUtil getInstance() {
        if (instance == null) {
            instance = new ActivityCollectorUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有页面, 退出应用
    public void finishAll() {
        // Loops over a copy so that removeActivity calls made during the loop don't change the
        // list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
