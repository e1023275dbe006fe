/*
 * Logs each ad event string and passes it unchanged to the OnAdStateChange method of the Unity
 * object "UACommunication".
 */
package com.syvitor.sdk.ad;

import com.syvitor.sdk.util.LogUtil;
import com.unity3d.player.UnityPlayer;

public class AdUACommunication {
    private static String TAG = "AdUACommunication";

    // 广告回调 广告类型 | 广告回调类型
    // 广告回调 E_AdType | E_AdCallBack
    public static void OnAdStateChange(String args) {
        LogUtil.d(TAG, "OnAdStateChange --- state = " + args );
        UnityPlayer.UnitySendMessage("UACommunication", "OnAdStateChange", args);
    }
}
