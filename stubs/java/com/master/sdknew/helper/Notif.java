/*
 * Stand-in for the ad SDK com.master.sdknew: shows no end ad, it only closes the activity given,
 * so that Back leaves the app.
 */
package com.master.sdknew.helper;

import android.app.Activity;

public class Notif {
    public static void showEndNotif(Activity activity) {
        activity.finish();
    }
}
