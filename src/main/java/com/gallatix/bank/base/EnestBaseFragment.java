/*
 * Base for home-tab fragments: onAttach keeps the host as context, refreshView reruns the
 * subclass's initViews, and getItemWidth splits the screen width evenly among icon columns.
 */
package com.gallatix.bank.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * 首页各标签页 Fragment 的基类: 保存宿主 Activity, 刷新界面, 计算九宫格单元格的边长.
 */
public class EnestBaseFragment extends Fragment {
    /**
     * 宿主 Activity, onAttach 时赋值.
     */
    public Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context stays null until the fragment is attached, so subclasses must not read it before
        // onAttach.
        context = activity;
    }

    /**
     * 刷新界面内容, 由各标签页实现.
     */
    public void initViews() {
    }

    /**
     * 数据变化(如更换头像)后刷新界面.
     */
    public void refreshView() {
        initViews();
    }

    /**
     * 一行四个功能图标时每个图标的宽度(像素).
     */
    public int getItemWidth() {
        return getItemWidth(4);
    }

    /**
     * 一行 columns 个图标时每个图标的宽度(像素).
     */
    public int getItemWidth(int columns) {
        // Integer division drops the remainder: 1080 px over 4 columns gives 270, over 7 gives
        // 154; columns must be nonzero.
        return getResources().getDisplayMetrics().widthPixels / columns;
    }
}
