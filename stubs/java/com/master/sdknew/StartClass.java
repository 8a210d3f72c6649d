/*
 * Stand-in for the ad SDK com.master.sdknew: holds the listener that SDKNew.start reports to.
 */
package com.master.sdknew;

import com.master.sdknew.helper.CleanLoadListener;

public class StartClass {
    public static CleanLoadListener cleanLoadListener;
}
