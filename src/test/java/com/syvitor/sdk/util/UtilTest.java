/*
 * Checks YunBuUtil, NotchScreenUtil, LogUtil and AnalyticsManager through what reaches the Zeus
 * log tags, started intents, the clipboard, toasts and the log. Package-manager entries, system
 * properties, features and Build.MANUFACTURER are faked through Robolectric shadows and
 * ReflectionHelpers before the calls that read them, on top of AppTest's freshly launched
 * activity.
 */
package com.syvitor.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.syvitor.assemblygun.AppTest;
import com.syvitor.sdk.analytics.AnalyticsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class UtilTest extends AppTest {

    @Test
    public void analyticsEventsReachZeus() {
        AnalyticsManager.Instance.OnEvent("level_start");
        // The key and value go as a one-entry map, printed by its toString as {level=3}.
        AnalyticsManager.Instance.OnEvent("level_end", "level", "3");
        assertEquals(Arrays.asList("customEvent level_start", "customEvent level_end {level=3}"),
                logs("ZeusAnalytics"));
    }

    @Test
    public void platformCallsReachZeus() {
        LogUtil.SetIsDebug(true);
        // IsLog follows LogUtil's debug switch as it is at the call.
        assertTrue(YunBuUtil.Instance.IsLog());
        LogUtil.SetIsDebug(false);
        assertFalse(YunBuUtil.Instance.IsLog());
        assertEquals("official", YunBuUtil.Instance.GetChannelName());
        // A switch with no meta-data entry reads as false.
        assertFalse(YunBuUtil.Instance.SwitchState("ZEUS_CHANNEL_MISSING"));

        // CallPhone opens the dialler with a tel: URI rather than placing the call.
        YunBuUtil.Instance.CallPhone("10086");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        // The store page is for the app's own package, and Unity hears the result through
        // GoToMarketCallBack.
        YunBuUtil.Instance.GoToMarket();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.syvitor.assemblygun"), market.getData());
        assertEquals(Arrays.asList("UACommunication GoToMarketCallBack true"), logs("Unity"));

        // User centre and game subject reach ZeusPlatform after its launch-time init; the two
        // policy pages go to the privacy-policy tag instead.
        YunBuUtil.Instance.ShowUserCenter();
        YunBuUtil.Instance.LeisureGameSubject();
        YunBuUtil.Instance.ShowPrivacyPolicyDetail();
        YunBuUtil.Instance.ShowUserProtocolDetail();
        assertEquals(Arrays.asList("init", "showUserCenter", "leisureGameSubject"), logs("ZeusPlatform"));
        assertEquals(Arrays.asList("showPrivacyPolicyDetail", "showUserProtocolDetail"),
                logs("ZeusPrivacyPolicy"));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // NetWorkCheck follows the active network, so losing it turns the answer false.
        assertTrue(YunBuUtil.Instance.NetWorkCheck());
        goOffline();
        assertFalse(YunBuUtil.Instance.NetWorkCheck());
    }

    @Test
    public void openEmailCopiesTheAddressAndOffersEachLaunchableMailAppOnce() {
        String address = "help@syvitor.com";
        // Each mail app is registered as a handler of a mailto: SENDTO intent for the address.
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The first package has two handler activities, to check that a package is offered only
        // once.
        for (String[] app : new String[][] {{"com.mail.a", "Compose"}, {"com.mail.a", "Inbox"}, {"com.mail.b", "Main"}, {"com.mail.c", "Compose"}}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app[0];
            info.activityInfo.name = app[0] + "." + app[1];
            packages.addResolveInfoForIntent(sendTo, info);
            // com.mail.c handles mail links but has no launcher activity.
            if (!app[0].equals("com.mail.c")) packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app[0]), info);
        }

        // OpenEmail puts the address, unchanged, as the first item of the primary clip.
        YunBuUtil.Instance.OpenEmail(address);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The chooser's main intent targets the first launchable package and its initial intents
        // hold the rest, so each launchable package appears once and the one without a launcher
        // entry not at all.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("选择邮箱", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals("com.mail.a", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.mail.b", ((Intent) others[0]).getPackage());
    }

    @Test
    public void openEmailWithoutMailAppToastsAndAnEmptyAddressIsNotCopied() {
        // With no mail app registered OpenEmail only toasts, and an empty address is not copied.
        YunBuUtil.Instance.OpenEmail("");
        assertEquals("没有找到可用的邮件客户端", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notchParamsOnAScreenWithoutCutoutSayItIsNone() {
        LogUtil.SetIsDebug(true);
        NotchScreenUtil.Instance.getNotchParams();
        // idle(0) runs work already queued on the main looper, without moving its clock, before
        // the log is read.
        idle(0);
        assertEquals(Arrays.asList("getNotchParams --- 不是刘海屏"), logs("NotchScreenUtil"));
    }

    @Test
    public void notchChecksOnAPlainDeviceAndTheirVendorBranches() {
        NotchScreenUtil notch = NotchScreenUtil.Instance;
        assertTrue(notch.getStatusBarHeight() > 0);
        assertFalse(notch.isAndroidP());
        // On a plain device every vendor check, and hasNotchScreen, answer false.
        assertFalse(notch.hasNotchScreen());
        assertFalse(NotchScreenUtil.hasNotchAtHuawei(activity));
        assertFalse(NotchScreenUtil.hasNotchAtVivo(activity));
        assertFalse(NotchScreenUtil.isXiaomi());
        // The property alone is not enough: with the stock manufacturer getInt still answers 0.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertEquals(0, NotchScreenUtil.getInt("ro.miui.notch", activity));

        // Once the manufacturer field is changed by reflection the same property answers 1.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        assertEquals(1, NotchScreenUtil.getInt("ro.miui.notch", activity));
        // With both the property and the screen feature in place, hasNotchScreen now answers true.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(NotchScreenUtil.hasNotchAtOPPO(activity));
        assertTrue(notch.hasNotchScreen());
    }

    @Test
    public void logUtilPrintsOnlyWhileDebugIsOn() {
        // Debug is off from launch, so neither overload prints.
        LogUtil.d("hidden");
        LogUtil.d("Tag", "hidden");
        // Once on, both d and e print, and the tagless d logs under the LogUtil tag.
        LogUtil.SetIsDebug(true);
        LogUtil.d("shown");
        LogUtil.e("Tag", "shown");
        assertEquals(Arrays.asList("shown"), logs("LogUtil"));
        assertEquals(Arrays.asList("shown"), logs("Tag"));
    }
}
