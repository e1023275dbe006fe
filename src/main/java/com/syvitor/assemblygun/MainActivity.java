/*
 * Hosts the Unity player and shows a splash view above it until HideSplash removes it. onCreate
 * sets up the platform and ads SDKs and the static singletons that the other methods use through
 * their Instance fields. HideSplash waits 2 s, initialises ads, removes the splash and shows the
 * main banner. Lifecycle callbacks are forwarded to ZeusPlatform.Lifecycle, and the ad retry timer
 * runs only between onStart or onRestart and the following onStop, onPause or onDestroy. Touch
 * input cancels the inactivity countdown and toggles debug logging, and key input handles back and
 * volume.
 */
package com.syvitor.assemblygun;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvitor.sdk.ad.AdManager;
import com.syvitor.sdk.analytics.AnalyticsManager;
import com.syvitor.sdk.broadcast.SystemKeyEventBroadCastReceiver;
import com.syvitor.sdk.util.LogUtil;
import com.syvitor.sdk.util.NotchScreenUtil;
import com.syvitor.sdk.util.YunBuUtil;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.core.api.ZeusPlatform;

public class MainActivity  extends UnityPlayerActivity
{
    /**
     * Total length of the inactivity countdown: 30 * 1000 = 30,000 ms.
     */
    private long AdNoResponseTime = 30 * 1000;
    /**
     * Created on the first StartAd call and reused afterwards; onPause, onDestroy and every
     * touch-down cancel it.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Holds the Unity player at index 0 and the splash view at index 1, so the splash is drawn on
     * top.
     */
    private FrameLayout mLayoutContainer = null;

    /**
     * Counts touch-downs toward a double press; it is always 0, 1 or 2, because reaching 2 resets
     * it to 0 or 1.
     */
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    private final int doubleClickTime  = 1000;
    /**
     * Set to false when the splash delay ends.
     */
    public boolean isLog = true;

    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * activity is resumed.
     */
    SystemKeyEventBroadCastReceiver systemKeyEventBroadCastReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be looked up after setContentView and before SetSplashLayoutEnable(true), which
        // adds views to it.
        mLayoutContainer = findViewById(R.id.main_layout_container);
        NotchScreenUtil.Instance = new NotchScreenUtil(this);
        NotchScreenUtil.Instance.OpenNotchScreen();

        ZeusPlatform.getInstance().init(this);
        ZeusAds.getInstance().init(this);

        YunBuUtil.Instance = new YunBuUtil(this);

        // Must be assigned here because onStart, onStop, onRestart and onPause dereference
        // AdManager.Instance, and Android calls onCreate first.
        AdManager.Instance = new AdManager(this);

        AnalyticsManager.Instance = new AnalyticsManager(this);

        // 开启闪屏
        SetSplashLayoutEnable(true);

        // One receiver object, reused for every register and unregister pair.
        systemKeyEventBroadCastReceiver = new SystemKeyEventBroadCastReceiver();
    }

    //-----------------------------------------------生命周期---------------------------------------
    @Override
    protected void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
        AdManager.Instance.StopAdTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
        AdManager.Instance.StartAdTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
        // 注册广播监听系统的 Home 键
        registerReceiver(systemKeyEventBroadCastReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
        // Android calls onStart right after onRestart, so StartAdTimer runs twice; StartTimer
        // creates a timer only when none exists, so only one is scheduled.
        AdManager.Instance.StartAdTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
        AdManager.Instance.StopAdTimer();
        // The countdown is cancelled while paused and starts again only through another StartAd
        // call.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // The receiver is non-null once onCreate has run, so this undoes the registration made in
        // onResume.
        if (systemKeyEventBroadCastReceiver != null)
            unregisterReceiver(systemKeyEventBroadCastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();

        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();

        // Stops the static retry timer so its background thread stops calling the controller after
        // the activity is gone.
        AdManager.Instance.StopAdTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * This method and the three after it call super first and then hand the same arguments to
     * ZeusPlatform.Lifecycle.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    //------------------------------------闪屏---------------------------------------------
    // 隐藏闪屏
    public void HideSplash() {
        // HideSplash can be called more than once; the flag flips on the first call, so calls made
        // during the 2 second delay do not post again.
        if (isHideSplash)
            return;
        isHideSplash = true;

        // new Handler() binds to the looper of the calling thread, so HideSplash must be called on
        // a thread with a looper, and the runnable runs on that thread 2000 ms later.
        LogUtil.d("HideSplash  隐藏闪屏");

        // 延迟2秒后关闭闪屏并初始化广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //=====================Zeus平台广告初始化=========================
                // 是否打印日志
                isLog = false;
                // 广告初始化
                AdManager.Instance.InitAd();

                // Runs after InitAd, so the controller already holds the activity when
                // SetSplashLayoutEnable(false) asks for the banner.
                SetSplashLayoutEnable(false);
            }
        }, 2000);
    }

    /**
     * Starts false and is set only by HideSplash, so the splash can be hidden at most once per
     * activity instance.
     */
    private boolean isHideSplash = false;
    /**
     * 设置闪屏是否开启，开启闪屏
     */
    public void SetSplashLayoutEnable(boolean isEnable) {
        // The true branch is called from onCreate; it places the Unity player at index 0 and the
        // splash at index 1, filling the container.
        if (isEnable) {
            // 闪屏布局
            LogUtil.d("setSplashLayoutEnable","开启闪屏!!");

            // 添加闪屏在游戏最上
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with no parent, so the full-size layout params are supplied in addView
            // below.
            View view = inflater.inflate(R.layout.activity_splash_archer, null);

            mLayoutContainer.addView(mUnityPlayer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            mLayoutContainer.addView(view, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // 隐藏闪屏，放到主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes the splash by position, which depends on the splash having been
                    // added at index 1.
                    mLayoutContainer.removeViewAt(1);
                    LogUtil.d("setSplashLayoutEnable","关闭闪屏!!");

                    // 在unity调用前，直接显示banner
                    AdManager.Instance.ShowBanner("main");
                }
            });
        }
    }

    //-----------------------------------------------广告---------------------------------------
    /**
     * 启动广告。
     */
    public void StartAd() {
        // Built once, with a 1000 ms tick interval and an empty onTick; only onFinish acts, and
        // only if no touch-down cancels the countdown before 30 s pass.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(AdNoResponseTime, 1000) {
                @Override
                public void onTick(long l) {}

                @Override
                public void onFinish() {
                    // 如果30秒无响应，触发插屏广告
                    LogUtil.d("InterstitialAd ---- 30秒无响应显示 插屏广告");
                    // Checks readiness first, so nothing is shown when no interstitial is loaded.
                    if (AdManager.Instance.InterstitialAdReady())
                        AdManager.Instance.ShowInterstitialAd("noaction");
                }
            };
        }
        countDownTimer.start();
    }

    // 触摸时取消无响应计时；1秒内两次按下开启Log，否则关闭Log
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction();
        // ACTION_DOWN is reported only for the first finger, so extra fingers in a multi-touch
        // gesture do not count as presses.
        if (action == MotionEvent.ACTION_DOWN) {
            if (countDownTimer != null)
                countDownTimer.cancel();

            // The first press records its time; the second press compares it with the first.
            count++;
            if (1 == count) {
                firstClick = System.currentTimeMillis();
            } else if (2 == count) {
                secondClick = System.currentTimeMillis();
                // Two presses less than 1000 ms apart enable debug logging and reset the counter.
                // A slower second press disables logging and becomes the new first press, e.g.
                // presses at t=0 and t=1500 ms turn logging off and keep t=1500 as the first
                // press.
                if (secondClick - firstClick < doubleClickTime) {
                    count = 0;
                    firstClick = 0;
                    LogUtil.SetIsDebug(true);
                    Log.d("", "开启Log日志");
                } else {
                    LogUtil.SetIsDebug(false);
                    Log.d("", "关闭Log日志");
                    firstClick = secondClick;
                    count = 1;
                }
                // Cleared after either outcome; only firstClick carries over.
                secondClick = 0;
            }
        }
        // Always forwards the event, so the game still receives every touch.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Returns true for every key, so no key reaches the default handling; the back key calls
     * exitGame and then falls through to the same return.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 虚拟返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ZeusPlatform.getInstance().exitGame();
         }
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audioManager != null)
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI
                    );
                // Volume is changed here on the music stream with the system volume UI shown, and
                // true stops the default volume handling.
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audioManager != null)
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI
                    );
                return true;
        }
        return true;
    }
}
