package com.gallatix.bank.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * 首页各标签页 Fragment 的基类: 保存宿主 Activity, 计算九宫格单元格的边长.
 */
public class EnestBaseFragment extends Fragment {
    /**
     * 宿主 Activity, onAttach 时赋值.
     */
    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * 一行四个功能图标时每个图标的宽度(像素).
     */
    public int getItemWidth() {
        return getResources().getDisplayMetrics().widthPixels / 4;
    }
}
