/*
 * Stand-in for the ad SDK com.master.sdknew: the callbacks of its loading.
 */
package com.master.sdknew.helper;

public interface CleanLoadListener {
    void onFinishedListener();

    void onFinishedExcuteListener();

    void onErrorListener();
}
