/*
 * Static stack of live activities. BaseActivity adds each one in onCreate and removes it in
 * onDestroy, and finishAllActivity finishes every activity still held.
 */
package com.solterix.dinghuobao.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的 Activity 栈，由 BaseActivity 加入和移除
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the given instance wherever it sits, not just the top.
        activityStack.remove(activity);
    }

    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // pop takes the activity off the stack before finish, so the later removeActivity from
            // onDestroy finds nothing left to remove.
            activityStack.pop().finish();
        }
    }
}
