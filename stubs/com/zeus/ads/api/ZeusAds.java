package com.zeus.ads.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Stand-in for the Zeus ad SDK's entry point, which is not rebuilt here. The stand-in's ads fill
 * only while the device given to init has a connected active network.
 */
public class ZeusAds {
    private static final String TAG = "ZeusAds";
    public static final int ERROR_NO_FILL = -1;
    private static final ZeusAds instance = new ZeusAds();
    private Context context;

    public static ZeusAds getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        context = activity;
        Log.d(TAG, "init");
    }

    /** Whether an ad can fill now: a connected active network on the device given to init. */
    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
