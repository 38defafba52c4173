/*
 * Stand-in for the push registration service (GCM), which cannot be had here: it registers
 * nothing and only records the call in the log.
 */
package com.example.heeren.livecricketscore.Activities;

import android.app.Activity;
import android.util.Log;

public class MyCustomGCM {

    public static void myGCM(Activity activity, String appId, String appName) {
        Log.i("MyCustomGCM", "push registration skipped for " + appName + " (" + appId + ")");
    }
}
