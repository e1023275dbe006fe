/*
 * Logs a debug line when a close-system-dialogs broadcast carries the reason homekey; any other
 * reason, or none, is ignored.
 */
package com.syvitor.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvitor.sdk.util.LogUtil;

/**
 * 监听系统的 Home 键: MainActivity registers it for ACTION_CLOSE_SYSTEM_DIALOGS while resumed.
 */
public class SystemKeyEventBroadCastReceiver extends BroadcastReceiver {
    private String TAG = "SystemKeyEventBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // Calling equals on the literal keeps a missing reason extra, which reads as null, from
        // throwing.
        if ("homekey".equals(reason)) {
            LogUtil.d(TAG, "onReceive --- Home键被按下");
        }
    }
}
