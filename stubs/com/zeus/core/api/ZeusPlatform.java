package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;

/**
 * Stand-in for the Zeus platform SDK, which is not rebuilt here. It works on the activity given
 * to init; the channel and the switches are meta-data entries of the app's manifest; the user
 * centre, the game subject and the lifecycle calls are one log line each.
 */
public class ZeusPlatform {
    private static final String TAG = "ZeusPlatform";
    private static final ZeusPlatform instance = new ZeusPlatform();
    private Activity activity;

    public static ZeusPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "init");
    }

    public void exitGame() {
        activity.finish();
    }

    public void callPhone(String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void gotoMarket(OnRewardCallback callback) {
        String market = "market://details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
        callback.onReward(market);
    }

    public String getChannelName() {
        return metaData().getString("ZEUS_CHANNEL");
    }

    public boolean getSwitchState(String switchId) {
        return metaData().getBoolean(switchId);
    }

    public void showUserCenter(Activity activity) {
        Log.d(TAG, "showUserCenter");
    }

    public void leisureGameSubject() {
        Log.d(TAG, "leisureGameSubject");
    }

    private Bundle metaData() {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** The activity lifecycle as the host activity hands it on. */
    public static class Lifecycle {
        private static final String TAG = "ZeusPlatform.Lifecycle";

        public static void onStart() {
            Log.d(TAG, "onStart");
        }

        public static void onRestart() {
            Log.d(TAG, "onRestart");
        }

        public static void onResume() {
            Log.d(TAG, "onResume");
        }

        public static void onPause() {
            Log.d(TAG, "onPause");
        }

        public static void onStop() {
            Log.d(TAG, "onStop");
        }

        public static void onDestroy() {
            Log.d(TAG, "onDestroy");
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.d(TAG, "onConfigurationChanged");
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.d(TAG, "onActivityResult");
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                      int[] grantResults) {
            Log.d(TAG, "onRequestPermissionsResult");
        }

        public static void onNewIntent(Intent intent) {
            Log.d(TAG, "onNewIntent");
        }
    }
}
