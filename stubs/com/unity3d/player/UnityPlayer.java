package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view, which is not rebuilt here. UnitySendMessage writes
 * one log line under the tag "Unity" so that a run can read what the game would receive.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * This only logs; Unity would deliver the message to the game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.d("Unity", gameObject + " " + method + " " + argument);
    }
}
