/*
 * Forwards custom analytics events to ZeusAnalytics and logs each one through LogUtil first, so
 * the log line appears only while debug logging is on. An event goes out either bare or with a
 * single key/value pair.
 */
package com.syvitor.sdk.analytics;

import android.app.Activity;

import com.syvitor.sdk.util.LogUtil;
import com.zeus.analytics.api.ZeusAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    private String TAG = "AnalyticsManager";
    private Activity mActivity;
    public static AnalyticsManager Instance;

    public AnalyticsManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    // 上报分析事件
    public void OnEvent(String eventId) {
        LogUtil.d(TAG, "OnEvent --- eventId = " + eventId);

        ZeusAnalytics.getInstance().customEvent(eventId);
    }

    public void OnEvent(String eventId, String key, String value) {
        LogUtil.d(TAG, "OnEvent --- eventId = " + eventId + ", key = " + key + ", value = " + value);

        // The map is built fresh on each call with one entry, and a null key or value is passed on
        // unchanged because HashMap accepts both.
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        ZeusAnalytics.getInstance().customEvent(eventId, map);
    }
}
