/*
 * Callback each quick start row uses for taps, receiving the tapped view.
 */
package com.gallatix.bank.module.quickstart;

import android.view.View;

/**
 * @des 快捷通道点击事件
 */
public interface ViewClickListener {
	void onItemClick(View v);
}
