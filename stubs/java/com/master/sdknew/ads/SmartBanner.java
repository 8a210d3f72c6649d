/*
 * Stand-in for the ad SDK com.master.sdknew: a banner that is a plain blank view and loads no ad.
 */
package com.master.sdknew.ads;

import android.content.Context;
import android.view.View;

public class SmartBanner {
    private final View bannerView;

    public SmartBanner(Context context) {
        bannerView = new View(context);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void loadAds() {
    }
}
