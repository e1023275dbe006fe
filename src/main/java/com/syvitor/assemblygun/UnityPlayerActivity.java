package com.syvitor.assemblygun;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game engine's host activity: it creates the Unity view, which MainActivity places in its
 * layout container.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Set in onCreate and null before it, so a subclass may use it only after calling
     * super.onCreate.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }
}
