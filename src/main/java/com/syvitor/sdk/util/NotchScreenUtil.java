/*
 * Detects and configures display cutouts (notches) for the held Activity. The vendor checks read
 * OPPO's system feature flag or call Huawei and vivo hidden classes through reflection, and return
 * false when the class or method is absent. hasNotchScreen combines the OPPO flag, the platform
 * cutout rects read by isAndroidP and a status bar height threshold. getNotchParams only logs
 * cutout geometry once layout has run.
 */
package com.syvitor.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchScreenUtil {
    public static String TAG = "NotchScreenUtil";
    private Activity mActivity;
    public static NotchScreenUtil Instance;

    public NotchScreenUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    // 从vivo开发者文档中得到的适配刘海屏的resolution值

    // 是否有刘海屏
    public static final int VIVO_NOTCH = 0x00000020;

    // 是否有圆角
    public static final int VIVO_FILLET = 0x00000008;

    // 判断oppo手机是否有刘海屏
    public static boolean hasNotchAtOPPO(Context context) {
        // Relies on an OPPO-defined feature string; on other devices the feature is absent and
        // this returns false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    //判断是华为手机是否有刘海屏
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The class is loaded by name through the app class loader, so the code still runs on
            // non-Huawei devices, where loading fails and ret stays false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the class object passed as
            // receiver is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hasNotchAtHuawei Exception");
        } finally {
            // Returning from finally yields ret on every path, so any throwable from the
            // reflective call is dropped and the result is false.
            return ret;
        }
    }

    //判断是小米手机是否有刘海屏
    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static int getInt(String key, Activity context) {
        // Stays 0 on non-Xiaomi devices and whenever the reflective lookup fails, which matches
        // the default passed to SystemProperties.getInt.
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = {String.class, int.class};
                // Looks up the static getInt(String, int) on the hidden SystemProperties class;
                // its second argument is the fallback returned for an unset key, here 0.
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {key, 0};
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 设置刘海屏显示模式
    public void OpenNotchScreen() {
        LogUtil.d(TAG, "OpenNotchScreen --- VERSION_CODES.P = " + Build.VERSION_CODES.P);

        // Android P 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogUtil.d(TAG, "OpenNotchScreen --- VERSION_CODES = " + Build.VERSION_CODES.P);
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // NEVER keeps the window out of the cutout area, so content is laid out clear of a top
            // notch rather than behind it.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            mActivity.getWindow().setAttributes(lp);

            LogUtil.d(TAG, "OpenNotchScreen --- 绘制成功");
        }
    }

    // 获取刘海屏信息
    public void getNotchParams() {
        // Root insets come with API 23 and DisplayCutout with Android P (API 28).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        final View decorView = mActivity.getWindow().getDecorView();
        // Posted so the body runs after the decor view is attached; before that,
        // getRootWindowInsets returns null.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets == null) {
                    LogUtil.d(TAG, "getNotchParams --- rootWindowInsets = " + (windowInsets == null));
                    return;
                }
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                // A null cutout means no cutout was reported, like an empty list below.
                if (displayCutout == null) {
                    LogUtil.d(TAG, "getNotchParams --- 不是刘海屏");
                    return;
                }

                LogUtil.d(TAG, "getNotchParams --- 安全区域距离屏幕左边的距离 SafeInsetLeft = " + displayCutout.getSafeInsetLeft());
                LogUtil.d(TAG, "getNotchParams --- 安全区域距离屏幕底部的距离 SafeInsetBottom = " + displayCutout.getSafeInsetBottom());
                LogUtil.d(TAG, "getNotchParams --- 安全区域距离屏幕右边的距离 SafeInsetRight = " + displayCutout.getSafeInsetRight());
                LogUtil.d(TAG, "getNotchParams --- 安全区域距离屏幕顶部的距离 SafeInsetTop = " + displayCutout.getSafeInsetTop());

                // Each Rect is one cutout region in pixels, and a device may report several, hence
                // the loop below.
                List<Rect> rects = displayCutout.getBoundingRects();

                if (rects == null || rects.size() == 0) {
                    LogUtil.d(TAG, "getNotchParams --- 不是刘海屏");
                } else {

                    LogUtil.e(TAG, "刘海屏数量:" + rects.size());
                    for (Rect rect : rects) {
                        LogUtil.e(TAG, "getNotchParams --- 刘海屏区域：" + rect);
                        LogUtil.e(TAG, "getNotchParams --- 刘海屏左区域：" + rect.left);
                        LogUtil.e(TAG, "getNotchParams --- 刘海屏右区域：" + rect.right);
                        LogUtil.e(TAG, "getNotchParams --- 刘海屏下区域：" + rect.bottom);
                        LogUtil.e(TAG, "getNotchParams --- 刘海屏上区域：" + rect.top);
                    }
                }
            }
        });
    }

    // 获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the framework dimen by name. getIdentifier returns 0 when the resource does not
        // exist, so the height is read only for a positive id and otherwise stays 0.
        int statusBarId =
                mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarId > 0) {
            // Converted to whole pixels for the display density; for example, a 24dp bar at
            // density 3.0 gives 72.
            statusBarHeight = mActivity.getResources().getDimensionPixelSize(statusBarId);
        }

        LogUtil.d(TAG, "getStatusBarHeight状态栏高度 ---- " + statusBarHeight);

        return statusBarHeight;
    }

    // 是否有刘海屏
    public boolean hasNotchScreen() {
        // Checks run in order and stop at the first true: the OPPO flag, then reported cutout
        // rects, then a status bar of at least 80 pixels. An 84 px bar counts as notched even with
        // no cutout reported, while 72 px does not.
        if (hasNotchAtOPPO(mActivity) || isAndroidP()
                // 用状态栏高度做判断
                || getStatusBarHeight() >= 80) {

            LogUtil.d(TAG, "hasNotchScreen --- true");
            return true;
        }

        LogUtil.d(TAG, "hasNotchScreen --- false");
        return false;
    }

    // 是否是安卓P
    public boolean isAndroidP() {
        boolean isAndroidP = false;

        View decorView = mActivity.getWindow().getDecorView();
        // The result is true only on API 28 or later when the root insets carry a DisplayCutout
        // with at least one bounding rect; before the decor view is attached the insets are null
        // and this returns false.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && !rects.isEmpty()) {
                        isAndroidP = true;
                    } else {
                        isAndroidP = false;
                    }
                }
            }
        }
        return isAndroidP;
    }


    // 判断vivo是否有刘海屏
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // VIVO_NOTCH is passed as the feature id to the static isFeatureSupport(int); when
            // FtFeature cannot be loaded, the catch blocks leave ret false.
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hasNotchAtVivo --- ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hasNotchAtVivo --- NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hasNotchAtVivo --- Exception");
        } finally {
            // As in hasNotchAtHuawei, returning from finally makes every failure yield false.
            return ret;
        }
    }
}
