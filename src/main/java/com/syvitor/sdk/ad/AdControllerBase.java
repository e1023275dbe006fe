/*
 * Tracks the load state of banner, interstitial and rewarded video ads and reports every ad event
 * to Unity through AdUACommunication as a "type|callback" string of the enum ordinals. Load and
 * show methods set a kind to loading; the loaded-success and loaded-fail callbacks move a loading
 * kind to success or failed. A single static Timer calls TimerUpdate every 2 s, which reloads any
 * kind left in the failed state. In this class the ready checks return false and the show methods
 * only report a CallShow event.
 */
package com.syvitor.sdk.ad;

import android.app.Activity;

import com.syvitor.sdk.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AdControllerBase {
    private String TAG = "AdControllerBase";
    /**
     * The states chain by +1: None 0, loading 1, success 2, failed 3.
     */
    private static int State_Load_None = 0;
    private static int State_Load_Ing = State_Load_None + 1;
    public static int State_Load_Success = State_Load_Ing + 1;
    public static int State_Load_Failed = State_Load_Success + 1;

    /**
     * These states are static, so every controller instance shares them; InitAd resets all three
     * to None.
     */
    private static int State_LoadBannerAd = State_Load_None;
    public static int State_LoadRewardVideoAd = State_Load_None;
    private static int State_LoadInterstitialAd = State_Load_None;

    /**
     * Null until InitAd is called.
     */
    public Activity mActivity;

    public void InitAd(Activity activity) {
        mActivity = activity;
        // Resetting to None means TimerUpdate retries nothing until a new failure callback
        // arrives.
        State_LoadBannerAd = State_LoadInterstitialAd = State_LoadRewardVideoAd = State_Load_None;
    }

    // -----------------------------------------------------计时器---------------------------------------------------
    private static Timer timer;
    /**
     * Retry period in ms; with the 1000 ms initial delay, StartTimer at t=0 gives TimerUpdate runs
     * at 1 s, 3 s, 5 s and so on.
     */
    private static int Schedule_Timer = 2000;

    /**
     * 开启计时器
     */
    public void StartTimer() {
        LogUtil.d(TAG, "StartTimer --- " );
        // The null check means repeated StartTimer calls schedule only one task, and because the
        // field is static there is one timer for all instances.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the UI thread, so the reload
                    // calls in TimerUpdate run off the main thread too.
                    TimerUpdate();
                }
            };
            timer.schedule(task, 1000, Schedule_Timer);
        }
    }

    /**
     * 关闭计时器
     */
    public void StopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared to let the next
            // StartTimer create a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 广告计时器刷新，重新加载失败的广告
     */
    public void TimerUpdate() {
        LogUtil.d(TAG, "TimerUpdate --- " );
        // The base Load and Show methods set the state to loading, so each failure causes one
        // retry instead of a retry on every tick.
        if (State_LoadInterstitialAd == State_Load_Failed) {
            LogUtil.d(TAG, "TimerUpdate --- LoadInterstitialAd--State_Load_Failed");
            LoadInterstitialAd();
        }
        if (State_LoadRewardVideoAd == State_Load_Failed) {
            LogUtil.d(TAG, "TimerUpdate --- LoadRewardVideoAd--State_Load_Failed");
            LoadRewardVideoAd();
        }
        if (State_LoadBannerAd == State_Load_Failed) {
            LogUtil.d(TAG, "TimerUpdate --- ShowBannerAd--State_Load_Failed");
            // A failed banner is retried by showing it again with the scene "main".
            ShowBannerAd("main");
        }
    }

    public void LoadInterstitialAd() {
        State_LoadInterstitialAd = State_Load_Ing;
    }

    public boolean InterstitialAdReady() {
        return false;
    }

    public void ShowBannerAd(String scene) {
        State_LoadBannerAd = State_Load_Ing;
    }

    public void HideBannerAd() {
    }

    public void ShowInterstitialAd(String scene) {
        // The scene argument is ignored here; only the interstitial type and CallShow ordinals are
        // sent.
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.CallShow.ordinal());
    }

    public void LoadRewardVideoAd() {
        State_LoadRewardVideoAd = State_Load_Ing;
    }

    public boolean RewardVideoAdReady() {
        return false;
    }

    public void ShowRewardVideoAd(String scene) {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.CallShow.ordinal());
    }

    // ------------------------------------------- RewardVideoAd -------------------------------------------
    // 广告填充完成
    public void OnRewardVideoAdLoadedSucceed() {
        // Only a kind that is loading moves to success; a callback in any other state leaves the
        // state unchanged but still reports the event.
        if (State_LoadRewardVideoAd == State_Load_Ing) {
            State_LoadRewardVideoAd = State_Load_Success;
        }
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.LoadSuccess.ordinal());
    }
    // 填充失败
    public void OnRewardVideoAdLoadedFail() {
        if (State_LoadRewardVideoAd == State_Load_Ing) {
            // The failed state set here is what TimerUpdate later picks up to reload the rewarded
            // video.
            State_LoadRewardVideoAd = State_Load_Failed;
        }
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.LoadFailed.ordinal());
    }
    // 广告显示
    public void OnRewardVideoAdShow() {
        // Showing and play start both send StartPlay, so Unity receives the same code for both
        // events.
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.StartPlay.ordinal() );
    }
    // 视频播放开始。
    public void OnRewardVideoAdPlayStart() {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.StartPlay.ordinal() );
    }
    // 视频播放结束。
    public void OnRewardVideoAdPlayFinish() {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.EndPlay.ordinal() );
    }

    // 奖励发送成功。
    public void OnRewardVideoAdReWard() {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.Rewarded.ordinal() );
    }
    // 激励视频中，奖励验证失败
    public void OnRewardVideoAdReWardFailed() {
    }

    // 关闭事件。
    public void OnRewardVideoAdClose() {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.Close.ordinal() );
    }
    // 广告点击事件。
    public void OnRewardVideoAdClick() {
        AdUACommunication.OnAdStateChange(E_AdType.RewardedVideoAd.ordinal() + "|" + E_AdCallBack.Click.ordinal() );
    }


    // ------------------------------------------- InterstitialAd -------------------------------------------
    // 广告填充完成。
    public void OnInterstitialAdLoadedSucceed() {
        // Same rule as the rewarded video: only a loading interstitial becomes success.
        if (State_LoadInterstitialAd == State_Load_Ing) {
            State_LoadInterstitialAd = State_Load_Success;
        }
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.LoadSuccess.ordinal() );
    }

    // 填充失败
    public void OnInterstitialAdLoadedFail() {
        // A loading interstitial becomes failed and is retried on the next timer run.
        if (State_LoadInterstitialAd == State_Load_Ing) {
            State_LoadInterstitialAd = State_Load_Failed;
        }
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.LoadFailed.ordinal() );
    }

    // 广告显示
    public void OnInterstitialAdShow() {
        // Like the rewarded video, the interstitial show and play-start callbacks both report
        // StartPlay.
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.StartPlay.ordinal() );
    }

    // 插屏广告视频开始播放的回调
    public void OnInterstitialAdStartPlay() {
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.StartPlay.ordinal() );
    }
    // 插屏广告视频结束的回调
    public void OnInterstitialAdPlayEnd() {
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.EndPlay.ordinal() );
    }

    // 广告关闭回调
    public void OnInterstitialAdClose() {
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.Close.ordinal() );
    }

    // 广告点击事件。
    public void OnInterstitialAdClick() {
        AdUACommunication.OnAdStateChange(E_AdType.InterstitialAd.ordinal() + "|" + E_AdCallBack.Click.ordinal() );
    }


    // ------------------------------------------- BannerAd -------------------------------------------
    // 广告填充完成。
    public void OnBannerAdLoadedSucceed() {
        // Only a loading banner moves to success.
        if (State_LoadBannerAd == State_Load_Ing) {
            State_LoadBannerAd = State_Load_Success;
        }
        AdUACommunication.OnAdStateChange(E_AdType.BannerAd.ordinal() + "|" + E_AdCallBack.LoadSuccess.ordinal() );
    }

    // 填充失败。
    public void OnBannerAdLoadedFail() {
        // A failed banner is shown again by TimerUpdate with the scene "main".
        if (State_LoadBannerAd == State_Load_Ing) {
            State_LoadBannerAd = State_Load_Failed;
        }
        AdUACommunication.OnAdStateChange(E_AdType.BannerAd.ordinal() + "|" + E_AdCallBack.LoadFailed.ordinal());
    }

    // 广告显示
    public void OnBannerAdShow() {
        // Banner show is reported as StartPlay, the same code used for video play start.
        AdUACommunication.OnAdStateChange(E_AdType.BannerAd.ordinal() + "|" + E_AdCallBack.StartPlay.ordinal());
    }

    // 广告关闭。
    public void OnBannerAdClose() {
        AdUACommunication.OnAdStateChange(E_AdType.BannerAd.ordinal() + "|" + E_AdCallBack.Close.ordinal());
    }

    // 广告点击回调
    public void OnBannerAdClick() {
        // Banner close and click report only the callback code; they do not change the load state.
        AdUACommunication.OnAdStateChange(E_AdType.BannerAd.ordinal() + "|" + E_AdCallBack.Click.ordinal());
    }
}
