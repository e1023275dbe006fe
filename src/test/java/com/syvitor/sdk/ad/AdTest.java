/*
 * Checks AdManager's reward, interstitial and banner paths through the ad states sent to Unity,
 * the analytics events and the toasts. ShadowLog.clear before each step scopes the logs to that
 * step, since the splash sequence already logged loads and a banner. The Zeus ad classes here fill
 * only while the active network is connected, so goOffline sends loads and shows down their
 * failure paths.
 */
package com.syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvitor.assemblygun.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdTest extends AppTest {

    @Test
    public void rewardVideoPlaysWhenReadyElseToastsAndReloadsOnline() {
        hideSplash();
        ShadowLog.clear();
        // Ready from the load made during the splash sequence.
        assertTrue(AdManager.Instance.RewardVideoAdReady());
        AdManager.Instance.ShowRewardVideoAd("revive");
        assertEquals(Arrays.asList("1|0", "1|3", "1|3", "1|4", "1|6", "1|8"), adStates());
        assertEquals(Arrays.asList("customEvent showReward", "customEvent eqrhoc"), logs("ZeusAnalytics"));
        assertEquals(0, ShadowToast.shownToastCount());

        ShadowLog.clear();
        // The show used up the ad, so this one toasts; online it also reloads, which adds the
        // state after 1|0.
        AdManager.Instance.ShowRewardVideoAd("revive");
        assertEquals("暂无法观看广告", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1|0", "1|2"), adStates());

        goOffline();
        ShadowLog.clear();
        // Offline the toast count reaches 2 and only 1|0 is reported, as no reload runs.
        AdManager.Instance.ShowRewardVideoAd("revive");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("1|0"), adStates());
    }

    @Test
    public void interstitialShowsWhenReadyAndAMissLoadsAgain() {
        hideSplash();
        ShadowLog.clear();
        assertTrue(AdManager.Instance.InterstitialAdReady());
        AdManager.Instance.ShowInterstitialAd("pause");
        assertEquals(Arrays.asList("0|0", "0|3", "0|3", "0|4", "0|8"), adStates());
        assertEquals(Arrays.asList("customEvent showIns", "customEvent ofherz"), logs("ZeusAnalytics"));

        ShadowLog.clear();
        // A miss answers false and itself starts a load, whose state is logged, so the next check
        // is true.
        assertFalse(AdManager.Instance.InterstitialAdReady());
        assertEquals(Arrays.asList("0|2"), adStates());
        assertTrue(AdManager.Instance.InterstitialAdReady());
    }

    @Test
    public void bannerShowsAndHides() {
        hideSplash();
        ShadowLog.clear();
        AdManager.Instance.ShowBanner("shop");
        assertEquals(Arrays.asList("2|2", "2|3"), adStates());
        assertEquals(Arrays.asList("customEvent showBanner", "customEvent u65z0t"), logs("ZeusAnalytics"));
        AdManager.Instance.HideBanner();
        assertEquals(Arrays.asList("hide"), logs("ZeusBannerAd"));
    }

    @Test
    public void offlineFailedLoadsAreRetriedOnlyWhileTheTimerRuns() throws Exception {
        goOffline();
        hideSplash();
        List<String> failed = Arrays.asList("0|1", "1|1", "2|1");
        assertEquals(failed, adStates());
        ShadowLog.clear();
        long end = System.currentTimeMillis() + 5000;
        // Retries run on real time, not the looper's clock, so the test polls for up to 5 s until
        // the three failures recur consecutively.
        while (Collections.indexOfSubList(adStates(), failed) < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(Collections.indexOfSubList(adStates(), failed) >= 0);

        // onStop stops the timer.
        controller.pause().stop();
        // The short wait lets a retry already under way log before the clear; then 2.5 s must pass
        // with no state.
        Thread.sleep(100);
        ShadowLog.clear();
        Thread.sleep(2500);
        assertEquals(Collections.emptyList(), adStates());
    }
}
