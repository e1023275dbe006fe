package com.zeus.analytics.api;

import android.util.Log;

import java.util.Map;

/** Stand-in for the Zeus analytics SDK: each event is one log line instead of a report. */
public class ZeusAnalytics {
    private static final String TAG = "ZeusAnalytics";
    private static final ZeusAnalytics instance = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return instance;
    }

    public void customEvent(String eventId) {
        Log.d(TAG, "customEvent " + eventId);
    }

    public void customEvent(String eventId, Map<String, String> params) {
        Log.d(TAG, "customEvent " + eventId + " " + params);
    }
}
