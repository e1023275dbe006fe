/*
 * Drives MainActivity with Robolectric and checks its launch layout, the splash and ad sequence,
 * input and key handling, and lifecycle forwarding, reading views, audio and receiver state, and
 * log lines under tags such as Unity and ZeusPlatform. Every test starts from the resumed activity
 * that AppTest's launch builds after resetting the static singletons. Delays posted to the main
 * looper run only when idle advances its clock, while the double-touch test sleeps in real time.
 */
package com.syvitor.assemblygun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvitor.sdk.ad.AdManager;
import com.syvitor.sdk.analytics.AnalyticsManager;
import com.syvitor.sdk.broadcast.SystemKeyEventBroadCastReceiver;
import com.syvitor.sdk.util.LogUtil;
import com.syvitor.sdk.util.NotchScreenUtil;
import com.syvitor.sdk.util.YunBuUtil;
import com.unity3d.player.UnityPlayer;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsTheGameUnderTheSplash() {
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(container, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Two children at launch: the Unity view at index 0 and, above it, the view that
        // HideSplash later removes.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertFalse(container.getChildAt(1) instanceof UnityPlayer);
        assertNotNull(NotchScreenUtil.Instance);
        assertNotNull(YunBuUtil.Instance);
        assertNotNull(AdManager.Instance);
        assertNotNull(AnalyticsManager.Instance);
        assertEquals(Arrays.asList("init"), logs("ZeusPlatform"));
        assertEquals(Arrays.asList("init"), logs("ZeusAds"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void hideSplashInitialisesAdsThenShowsTheBannerOnce() {
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        activity.HideSplash();
        idle(1);
        // A second call one second into the first's two-second run; the splash must still be up
        // right after it.
        activity.HideSplash();
        assertEquals(2, container.getChildCount());
        idle(2);
        // A third call after the splash is gone; the lists below hold each entry once, so repeated
        // calls add no loads, banner or event.
        activity.HideSplash();
        idle(2);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        // First numbers 0, 1 and 2 are the kinds that ShowInterstitialAd, ShowRewardVideoAd and
        // ShowBanner report in AdTest.
        assertEquals(Arrays.asList("0|2", "1|2", "2|2", "2|3"), adStates());
        assertEquals(Arrays.asList("customEvent showBanner", "customEvent u65z0t"), logs("ZeusAnalytics"));
    }

    @Test
    public void noInputForThirtySecondsShowsAReadyInterstitial() {
        hideSplash();
        // Turned on only now so that the AdYunBuController line below is printed, since LogUtil
        // drops lines while debug is off.
        LogUtil.SetIsDebug(true);
        activity.StartAd();
        // At 29 s of looper time nothing has shown and at 30 s the ready interstitial has, pinning
        // the no-input delay at exactly 30 s.
        idle(29);
        assertFalse(adStates().contains("0|0"));
        idle(1);
        assertTrue(adStates().contains("0|0"));
        assertTrue(logs("AdYunBuController").contains("ShowInterstitialAd --- adScene = noaction"));
    }

    @Test
    public void aTouchOrAPauseCancelsTheNoInputCountdown() {
        hideSplash();
        activity.StartAd();
        idle(20);
        // A touch 20 s into the countdown cancels it: 50 s after StartAd nothing has shown.
        touch();
        idle(30);
        // A fresh countdown, then a pause; 30 more seconds must also pass without a show.
        activity.StartAd();
        controller.pause();
        idle(30);
        assertFalse(adStates().contains("0|0"));
    }

    @Test
    public void twoTouchesWithinASecondTurnDebugLogOnAndASlowerOneTurnsItOff() throws Exception {
        touch();
        touch();
        assertTrue(LogUtil.isDebug);
        // This touch opens the next pair, and its partner comes only after more than a second.
        touch();
        Thread.sleep(1100);
        touch();
        assertFalse(LogUtil.isDebug);
        // The slow touch became the first of a new pair.
        touch();
        assertTrue(LogUtil.isDebug);
    }

    @Test
    public void keysAreConsumedVolumeMovesMusicAndBackExits() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int volume = 5;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // dispatchKeyEvent returns true, so the key is consumed, and the music stream rises by one
        // step.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHomeKeyIsHeardOnlyWhileResumed() {
        LogUtil.SetIsDebug(true);
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(0);
        assertEquals(0, logs("SystemKeyEventBroadCastReceiver").size());
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        // Exactly one line for homekey shows the receiver is registered while the activity is
        // resumed.
        assertEquals(1, logs("SystemKeyEventBroadCastReceiver").size());
        controller.pause();
        // After the pause none of the registered receivers may be this receiver type, so pausing
        // unregisters it.
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver instanceof SystemKeyEventBroadCastReceiver);
        }
    }

    @Test
    public void lifecycleReachesZeusAndDestroyDestroysTheAds() {
        hideSplash();
        Intent intent = new Intent();
        // These four callbacks are called straight on the activity; each must reach
        // ZeusPlatform.Lifecycle in call order.
        activity.onNewIntent(intent);
        activity.onActivityResult(1, 0, intent);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onConfigurationChanged(new Configuration());
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // onCreate does not appear: the list opens with the launch's onStart and onResume, and
        // onRestart precedes the second onStart.
        assertEquals(Arrays.asList("onStart", "onResume", "onNewIntent", "onActivityResult",
                "onRequestPermissionsResult", "onConfigurationChanged", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("ZeusPlatform.Lifecycle"));
        // Destroy tears down the banner and the interstitial once each and leaves the reward video
        // not ready.
        assertEquals(Arrays.asList("destroy"), logs("ZeusBannerAd"));
        assertEquals(Arrays.asList("destroy"), logs("ZeusInterstitialAd"));
        assertFalse(ZeusRewardVideoAd.getInstance().isReady());
    }

    private void touch() {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
