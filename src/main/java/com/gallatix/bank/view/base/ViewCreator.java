/*
 * Supplies an item layout ID and builds each position's view from an inflater.
 */
package com.gallatix.bank.view.base;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewCreator {
    //获取Item布局ID
    int getLayoutId();

    View createView(LayoutInflater inflater, View convertView, int position);
}
