package com.syvitor.assemblygun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvitor.sdk.ad.AdManager;
import com.syvitor.sdk.analytics.AnalyticsManager;
import com.syvitor.sdk.util.LogUtil;
import com.syvitor.sdk.util.NotchScreenUtil;
import com.syvitor.sdk.util.YunBuUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as Android does; what reaches Unity and the Zeus stand-in is read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        // Robolectric keeps the app's static fields from test to test.
        LogUtil.SetIsDebug(false);
        // Nulled before setup, so a non-null instance in a test proves this launch created it.
        NotchScreenUtil.Instance = null;
        YunBuUtil.Instance = null;
        AdManager.Instance = null;
        AnalyticsManager.Instance = null;
        // setup() runs create, start, postCreate and resume, so every test begins with the
        // activity resumed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAdTimer() {
        // Stopped so the ad timer does not run on into the next test.
        AdManager.Instance.StopAdTimer();
    }

    /** HideSplash as the game calls it, and the 2 s after it. */
    protected void hideSplash() {
        activity.HideSplash();
        // Two seconds of main-looper time lets the work that HideSplash posts run.
        idle(2);
    }

    protected void idle(int seconds) {
        // Advances Robolectric's paused main-looper clock and runs each task due in that span;
        // other threads are not moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The device loses its active network. */
    protected void goOffline() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes both NetWorkCheck and the ad loads report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The messages of a tag, in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The "E_AdType|E_AdCallBack" arguments that Unity received, in order. */
    protected static List<String> adStates() {
        List<String> states = new ArrayList<>();
        for (String message : logs("Unity")) {
            // The prefix is cut off, so "UACommunication OnAdStateChange 0|2" gives "0|2".
            if (message.startsWith("UACommunication OnAdStateChange ")) {
                states.add(message.substring("UACommunication OnAdStateChange ".length()));
            }
        }
        return states;
    }
}
