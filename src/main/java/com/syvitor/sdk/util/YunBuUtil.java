/*
 * Exposes platform features as instance methods on one held Activity: channel name, switches,
 * phone calls, user center, market and game subject pages, and the privacy and protocol dialogs.
 * Most methods forward straight to the ZeusPlatform or ZeusPrivacyPolicy singletons, and
 * GoToMarket reports back through UnitySendMessage. NetWorkCheck and OpenEmail work through
 * Android system services and the package manager directly.
 */
package com.syvitor.sdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.policy.api.ZeusPrivacyPolicy;

import java.util.ArrayList;
import java.util.List;

public class YunBuUtil {
    private String TAG = "YunBuUtil";
    private Activity mActivity;

    public static YunBuUtil Instance;

    public boolean isShowInterstitialAd = false;// 是否显示插屏广告

    public YunBuUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 判断是否开启日志
     */
    public boolean IsLog() {
        // Returns the same switch LogUtil uses, so it is true only after LogUtil.SetIsDebug(true).
        return LogUtil.isDebug;
    }

    /**
     * 获取渠道编号
     */
    public String GetChannelName() {
        String channelName = ZeusPlatform.getInstance().getChannelName();
        LogUtil.d(TAG, "GetChannelName --- channelName = " + channelName);

        return channelName;
    }

    /**
     * 拨打电话
     *
     * @param phoneNumberStr phoneNumber 手机号码
     */
    public void CallPhone(String phoneNumberStr) {
        ZeusPlatform.getInstance().callPhone(phoneNumberStr);
    }

    /**
     * 跳转应用内置用户系统
     */
    public void ShowUserCenter() {
        ZeusPlatform.getInstance().showUserCenter(mActivity);
    }

    public void GoToMarket() {
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String result) {
                // Sends the fixed string true to the UACommunication object's GoToMarketCallBack
                // method whenever the callback fires; the result string from Zeus is not passed
                // on.
                UnityPlayer.UnitySendMessage("UACommunication", "GoToMarketCallBack", "true");
            }
        });
    }

    /**
     * 休闲游戏专题
     */
    public void LeisureGameSubject() {
        ZeusPlatform.getInstance().leisureGameSubject();
    }

    /**
     * 网络检查
     */
    public boolean NetWorkCheck() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case reports false
        // instead of throwing.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
        }

        return isConnected;
    }

    // 显示隐私政策窗口
    public void ShowPrivacyPolicyDetail() {
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(mActivity);
    }

    // 显示用户协议详情
    public void ShowUserProtocolDetail() {
        ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(mActivity);
    }

    // 获取开关状态
    public boolean SwitchState(String switchId) {
        return ZeusPlatform.getInstance().getSwitchState(switchId);
    }

    // 打开邮件客户端
    public void OpenEmail(String email) {
        // 复制邮箱到剪切板
        if (!TextUtils.isEmpty(email)) {
            // The address is copied only when it is non-empty; a null or empty address skips the
            // clipboard but still reaches the chooser logic below.
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, email);
            if (clipboardManager != null) clipboardManager.setPrimaryClip(clipData);
        }

        // This intent is used only to find which apps handle mailto and is never started itself.
        Uri uri = Uri.parse("mailto:" + email);
        // 创建一个发送邮件的意图
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);

        // 查找所有可以处理待定意图的应用程序
        List<ResolveInfo> resInfos = mActivity.getPackageManager()
                .queryIntentActivities(emailIntent, 0);

        List<String> packageNames = new ArrayList<>();
        List<Intent> packageToInclude = new ArrayList<>();

        for (ResolveInfo info : resInfos) {
            String packageName = info.activityInfo.packageName;
            // One package can expose several matching activities, and the list of seen names keeps
            // one entry per package. Two activities from the same app therefore yield one chooser
            // option.
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
                // The chooser opens the app's launch activity, not a compose screen. The address
                // is therefore not prefilled, which is why it was copied above. An app with no
                // launch activity has nothing to open and is left out.
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) packageToInclude.add(intent);
            }
        }

        if (!packageToInclude.isEmpty()) {
            // 移除第一个应用程序，以便将其用作默认选项
            Intent firstIntent = packageToInclude.remove(0);
            // For example, if apps A, B and C are found, the chooser targets A and offers B and C
            // as extra initial options; a single app gives a chooser with no extras.
            Intent chooser = Intent.createChooser(firstIntent, "选择邮箱");

            if (chooser != null) {
                // 将剩余的应用程序作为额外的选项添加
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, packageToInclude.toArray(new Parcelable[0]));
                mActivity.startActivity(chooser);
            } else {
                Toast.makeText(mActivity, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when no app resolves mailto or none of the matching apps has a launch
            // activity.
            Toast.makeText(mActivity, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
        }
    }

}
