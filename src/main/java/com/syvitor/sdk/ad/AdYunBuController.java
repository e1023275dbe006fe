/*
 * Connects the base ad controller's lifecycle hooks to the Zeus SDK singletons for banner,
 * full-screen video (served as the interstitial) and rewarded video ads. InitAd registers
 * listeners and starts loads for the interstitial and rewarded formats, then starts the base
 * timer; the banner is only set up when ShowBannerAd runs. Each SDK callback logs and forwards to
 * the matching base-class On... hook, and show callbacks also send two analytics events. The
 * readiness checks and the rewarded show path request a fresh load whenever the SDK reports not
 * ready. Every load and show call passes mActivity.
 */
package com.syvitor.sdk.ad;

import android.app.Activity;
import android.widget.Toast;

import com.syvitor.sdk.analytics.AnalyticsManager;
import com.syvitor.sdk.util.LogUtil;
import com.syvitor.sdk.util.YunBuUtil;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;

public class AdYunBuController extends AdControllerBase {

    private String TAG = "AdYunBuController";

    private boolean isRewardVideoAdReward = false;
    private boolean isRewardVideoAdComplete = false;

    @Override
    public void HideBannerAd() {
        super.HideBannerAd();
        ZeusBannerAd.getInstance().hide();
    }

    @Override
    public void InitAd(Activity activity) {
        super.InitAd(activity);
        // Listeners are attached and loads requested here, before the timer starts. No banner is
        // loaded at this point.
        LoadInterstitialAd();
        LoadRewardVideoAd();

        super.StartTimer();
    }

    @Override
    public boolean InterstitialAdReady() {
        // A true result triggers no new load.
        boolean ready = ZeusFullScreenVideoAd.getInstance().isReady();
        LogUtil.d(TAG, "InterstitialAdReady --- isReady = " + ready);
        if (ready) {
            return true;
        }
        // When the ad is not ready, a new load is requested and false is returned. A caller that
        // polls this method therefore keeps retrying the load until the SDK reports ready.
        ZeusFullScreenVideoAd.getInstance().load(mActivity);
        return false;
    }

    @Override
    public void LoadInterstitialAd() {
        super.LoadInterstitialAd();
        // The listener is set on the shared SDK singleton before load is called, so this load's
        // onAdLoaded or onAdError reaches it. Calling this method again registers a fresh listener
        // object.
        ZeusFullScreenVideoAd.getInstance().setAdListener(new IFullScreenVideoAdListener() {
            @Override
            public void onAdClick(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onAdClick 全屏视频广告点击");
                // AdYunBuController.super calls the base-class implementation directly. Any
                // override of the hook in this class is skipped, and only the base bookkeeping
                // runs.
                AdYunBuController.super.OnInterstitialAdClick();
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onAdClose 全屏视频广告插屏广告关闭");
                AdYunBuController.super.OnInterstitialAdClose();
            }

            @Override
            public void onAdError(int code, String message) {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onAdError 全屏视频广告广告加载失败");
                // A failed load is only reported to the base class. No retry is scheduled here, so
                // the next load comes from InterstitialAdReady or another LoadInterstitialAd call.
                AdYunBuController.super.OnInterstitialAdLoadedFail();
            }

            @Override
            public void onAdLoaded() {
                AdYunBuController.super.OnInterstitialAdLoadedSucceed();
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onAdLoaded 全屏视频广告加载成功");
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onAdShow 全屏视频广告展示成功");
                AdYunBuController.super.OnInterstitialAdShow();
                // Each successful show sends two analytics events, with the names passed exactly
                // as written.
                AnalyticsManager.Instance.OnEvent("showIns");
                AnalyticsManager.Instance.OnEvent("ofherz");
            }

            @Override
            public void onVideoPlayFinish() {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onVideoPlayFinish 全屏视频播放完成");
                AdYunBuController.super.OnInterstitialAdPlayEnd();
            }

            @Override
            public void onVideoPlayStart() {
                LogUtil.d(TAG, "IFullScreenVideoAdListener --- onVideoPlayStart 全屏视频开始播放");
                AdYunBuController.super.OnInterstitialAdStartPlay();
            }
        });
        // Load is requested only after setAdListener, so callbacks from this request are received.
        ZeusFullScreenVideoAd.getInstance().load(mActivity);
    }

    @Override
    public void LoadRewardVideoAd() {
        super.LoadRewardVideoAd();
        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onAdClick(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdClick 激励视频广告被点击 adPlatform = " + adPlatform + ", ext = " + ext);
                AdYunBuController.super.OnRewardVideoAdClick();
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdClose 激励视频广告关闭 adPlatform = " + adPlatform + ", ext = " + ext);

                AdYunBuController.super.OnRewardVideoAdClose();
            }

            @Override
            public void onAdError(int code, String message) {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdError 激励视频广告加载失败 code = " + code + ", message = " + message);
                AdYunBuController.super.OnRewardVideoAdLoadedFail();
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdLoaded 激励视频广告加载成功");
                AdYunBuController.super.OnRewardVideoAdLoadedSucceed();
            }

            @Override
            public void onAdReward() {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdReward 激励视频广告奖励回调");
                // Reward and reward-failed are separate callbacks, and each maps to its own base
                // hook. The base class decides whether the player is rewarded.
                AdYunBuController.super.OnRewardVideoAdReWard();
            }

            @Override
            public void onAdRewardFailed() {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdRewardFailed 激励视频广告奖励失败");
                AdYunBuController.super.OnRewardVideoAdReWardFailed();
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onAdShow 激励视频广告展示成功  adPlatform = " + adPlatform + ", ext = " + ext);
                AdYunBuController.super.OnRewardVideoAdShow();
                // This mirrors the interstitial show: two events are sent for every rewarded show.
                AnalyticsManager.Instance.OnEvent("showReward");
                AnalyticsManager.Instance.OnEvent("eqrhoc");
            }

            @Override
            public void onVideoPlayFinish() {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onVideoPlayFinish 激励视频广告播放完成");
                AdYunBuController.super.OnRewardVideoAdPlayFinish();
            }

            @Override
            public void onVideoPlayStart() {
                LogUtil.d(TAG, "IRewardVideoAdListener --- onVideoPlayStart 激励视频广告开始播放");
                AdYunBuController.super.OnRewardVideoAdPlayStart();
            }
        });
        // The order is the same as for the interstitial: the listener is registered first, then
        // the load is started.
        ZeusRewardVideoAd.getInstance().load(mActivity);
    }

    @Override
    public boolean RewardVideoAdReady() {
        boolean ready = ZeusRewardVideoAd.getInstance().isReady();
        LogUtil.d(TAG, "RewardVideoAdReady --- isReady = " + ready);
        if (ready) {
            return true;
        }
        // Not-ready behaves as in InterstitialAdReady: a reload is requested and false is
        // returned.
        ZeusRewardVideoAd.getInstance().load(mActivity);
        return false;
    }

    @Override
    public void ShowBannerAd(String scene) {
        super.ShowBannerAd(scene);
        // The banner listener is replaced each time a banner is shown, before show is called, so
        // click, close and error callbacks go to the base banner hooks.
        ZeusBannerAd.getInstance().setAdListener(new IBannerAdListener() {
            @Override
            public void onAdClick(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IBannerAdListener --- onAdClick 横幅广告被点击");
                AdYunBuController.super.OnBannerAdClick();
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IBannerAdListener --- onAdClose 横幅广告关闭");
                AdYunBuController.super.OnBannerAdClose();
            }

            @Override
            public void onAdError(int code, String message) {
                LogUtil.d(TAG, "IBannerAdListener --- onAdError 横幅广告加载失败 code = " + code + ",message = " + message);
                AdYunBuController.super.OnBannerAdLoadedFail();
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "IBannerAdListener --- onAdLoaded 横幅广告加载成功");
                AdYunBuController.super.OnBannerAdLoadedSucceed();
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String ext) {
                LogUtil.d(TAG, "IBannerAdListener --- onAdShow 横幅广告展示成功");
                AdYunBuController.super.OnBannerAdShow();
                AnalyticsManager.Instance.OnEvent("showBanner");
                AnalyticsManager.Instance.OnEvent("u65z0t");
            }
        });
        // The banner is anchored to the bottom of mActivity. The scene string is passed through to
        // the SDK unchanged.
        ZeusBannerAd.getInstance().show(mActivity, BannerGravity.BOTTOM, scene);
    }

    @Override
    public void ShowInterstitialAd(String scene) {
        super.ShowInterstitialAd(scene);
        LogUtil.d(TAG, "ShowInterstitialAd --- adScene = " + scene);
        // Unlike ShowRewardVideoAd, this calls show directly, with no network or readiness check.
        ZeusFullScreenVideoAd.getInstance().show(mActivity, scene);
    }

    @Override
    public void ShowRewardVideoAd(String scene) {
        super.ShowRewardVideoAd(scene);

        // There are three outcomes. Online and ready: the ad is shown. Online but not ready: a
        // toast appears and a load is requested, so a later call can succeed. Offline: only the
        // toast appears and no load is attempted.
        if (YunBuUtil.Instance.NetWorkCheck()) {
            if (ZeusRewardVideoAd.getInstance().isReady()) {
                ZeusRewardVideoAd.getInstance().show(mActivity, scene);
            } else {
                Toast.makeText(mActivity, "暂无法观看广告", Toast.LENGTH_SHORT).show();
                ZeusRewardVideoAd.getInstance().load(mActivity);
            }
        } else {
            Toast.makeText(mActivity, "暂无法观看广告", Toast.LENGTH_SHORT).show();
        }
    }
}
