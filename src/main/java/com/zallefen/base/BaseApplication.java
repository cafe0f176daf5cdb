/*
 * Keeps a static reference to the single application object, set in onCreate, and its static
 * helpers reach resources and state through it. It registers for activity lifecycle events to
 * count started activities and to remember the last resumed one. A static call made before
 * onCreate finds no instance: isForeground then answers false, and the other helpers have no
 * instance to use.
 */
package com.zallefen.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Application base: the app-wide preferences, colours and the foreground state of the app's
 * activities.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once in onCreate and null before that.
     */
    private static BaseApplication sInstance;

    /**
     * Goes up in onStart and down in onStop, so during a screen change two started screens can
     * give a count of 2.
     */
    private int startedActivities;
    private Activity topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static BaseApplication getApp() {
        return sInstance;
    }

    /**
     * Returns the application object itself, which is already an application context.
     */
    public static Context getContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static int getColorCompat(int colorRes) {
        return ContextCompat.getColor(sInstance, colorRes);
    }

    public static int resolveColor(int colorRes) {
        return getColorCompat(colorRes);
    }

    public static int getAppColor(int colorRes) {
        return getColorCompat(colorRes);
    }

    /** True while one of the app's activities is started. */
    public static boolean isForeground() {
        // A single screen started and then stopped brings the count back to 0, so this answers
        // false.
        return sInstance != null && sInstance.startedActivities > 0;
    }

    public static boolean isAppActive() {
        return isForeground();
    }

    /** The last resumed activity that is not yet destroyed, or null. */
    public Activity getTopActivity() {
        return topActivity;
    }

    /** Install-wide settings (session, secret, own profile). */
    public SharedPreferences getAppPreferences() {
        // Opened by name on each call, and the framework caches the instance per name.
        return getSharedPreferences("zallefen_app", MODE_PRIVATE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Overwritten on every resume and not cleared on pause, so a paused screen stays on top
        // until another resumes or it is destroyed.
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed screen is still the one recorded, so destroying an older
        // screen leaves a newer top in place.
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
