// Stand-in for Google's ad SDK entry point: the ad service can't be had here. It logs what it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize " + context.getPackageName());
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        Log.i("MobileAds", "setRequestConfiguration " + requestConfiguration);
    }
}
