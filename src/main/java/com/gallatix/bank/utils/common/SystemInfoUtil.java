/*
 * Static helpers that read screen size and app version through the BankApp singleton, show or hide
 * the soft keyboard through InputMethodManager, and hold one screen wake lock in a static field.
 * Each call to keepScreenOn replaces that shared lock, so calls made from different screens act on
 * the same lock. getScale and getBuild are instance methods, so they need an object, unlike the
 * rest.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gallatix.bank.global.BankApp;

/**
 * 系统信息工具类
 */
public class SystemInfoUtil {
    /**
     * Shared by every keepScreenOn call; it is null until the first call.
     */
    private static PowerManager.WakeLock wakeLock;
    private static final String TAG = SystemInfoUtil.class.getSimpleName();

    public static int getScreenWidth() {
        // 在非Activity中获取，则调用该方法
        return BankApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        // 在非Activity中获取，则调用该方法
        return BankApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取Activity的缩放比
     */
    public double getScale(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 1.获取屏幕密度
        float density = dm.density;
        // 2.获取屏幕宽度
        int width_density = dm.widthPixels;
        int height_densith = dm.heightPixels;
        // Only the three exact portrait sizes below change the result, and any other size keeps
        // 1.0. For example, 320x480 gives 0.67, while the landscape 480x320 gives 1.0.
        double scale = 1.0;
        if (width_density == 480 && height_densith == 800) {
            scale = 1;
        } else if (width_density == 320 && height_densith == 480) {
            scale = 0.67;
        } else if (width_density == 240 && height_densith == 320) {
            scale = 0.5;
        }
        return scale;
    }

    /**
     * 获取当前App的版本值
     *
     * @return 当前App的版本值
     */
    public static String getVersion() {
        PackageManager pm = BankApp.getInstance().getPackageManager();
        // Returned unchanged when the package lookup throws NameNotFoundException, which the empty
        // catch swallows.
        String versionName = "1";
        try {
            versionName = pm.getPackageInfo(BankApp.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    // 获取build
    public short getBuild() {
        PackageManager pm = BankApp.getInstance().getPackageManager();
        short buildVersionValue = 1;
        try {
            // versionCode is an int narrowed to short, so only its low 16 bits survive; values up
            // to 32767 come through unchanged.
            buildVersionValue = (short) pm.getPackageInfo(BankApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return buildVersionValue;
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyBoard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null and the dereference throws. The
            // catch below only prints the trace, so nothing is hidden in that case.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按需隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyBoardOnShow(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no view reports whether any view is active for input, and only then
            // is the keyboard toggled. toggleSoftInput flips the current visibility rather than
            // forcing a hidden state.
            if (imm.isActive()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param view
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputmgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 give no SHOW_IMPLICIT or SHOW_FORCED hint; the given view is the one that
        // will receive the input.
        inputmgr.showSoftInput(view, 0);
    }

    /**
     * 判断键盘是否在输入的状态
     *
     * @param context
     * @param eText
     * @return
     */
    public static boolean iskeyBoardActivite(Context context, View eText) {
        InputMethodManager ipManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // True when this view is the one currently served by the input method, which is not the
        // same as the keyboard being visible.
        return ipManager.isActive(eText);
    }

    /**
     * Android 进行唤醒和加锁
     * 使用方法：
     * keepScreenOn(getContext(), true);//获取屏幕高亮的唤醒锁
     * keepScreenOn(getContext(), false);//获取屏幕变暗的唤醒锁
     *
     * @param context 上下文对象，（getContext()）
     * @param keep    true 为屏幕高亮， false 为屏幕变暗
     */
    public static void keepScreenOn(Context context, boolean keep) {
        // Each call acquires a new lock and overwrites the static field. A lock acquired by an
        // earlier call is released first.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Both branches acquire a lock with no timeout, and it stays held until a later call
        // releases it. Passing false keeps the screen on but dimmed rather than letting it turn
        // off. ON_AFTER_RELEASE makes the release reset the user activity timer, so the screen
        // stays on a little longer afterwards.
        if (keep) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
            wakeLock.acquire();
        } else {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOff==");
            wakeLock.acquire();
        }
    }
}
