/*
 * Stand-in for the ad SDK com.master.sdknew, which no registry serves and which is not rebuilt
 * here. Starting it loads nothing and reports the load finished at once.
 */
package com.master.sdknew;

import android.app.Activity;

public class SDKNew {
    public static void start(Activity activity) {
        if (StartClass.cleanLoadListener != null) {
            StartClass.cleanLoadListener.onFinishedListener();
        }
    }
}
