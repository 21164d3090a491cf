/*
 * A thread whose run reloads the shared MenuTreeCache; call start, not run, so the reload happens
 * off the calling thread.
 */
package com.gallatix.bank.framework.tree;

import android.app.Activity;

import com.gallatix.bank.module.menu.MenuTreeCache;

/**
 * 在后台线程装载菜单资源（cq_menu_json.txt）。
 */
public class AssetLoadThread extends Thread {
    private final Activity activity;

    public AssetLoadThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MenuTreeCache.getInstance().reload();
    }
}
