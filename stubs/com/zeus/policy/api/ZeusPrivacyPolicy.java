package com.zeus.policy.api;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Zeus privacy-policy pages: each call is one log line instead of a page. */
public class ZeusPrivacyPolicy {
    private static final String TAG = "ZeusPrivacyPolicy";
    private static final ZeusPrivacyPolicy instance = new ZeusPrivacyPolicy();

    public static ZeusPrivacyPolicy getInstance() {
        return instance;
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        Log.d(TAG, "showPrivacyPolicyDetail");
    }

    public void showUserProtocolDetail(Activity activity) {
        Log.d(TAG, "showUserProtocolDetail");
    }
}
