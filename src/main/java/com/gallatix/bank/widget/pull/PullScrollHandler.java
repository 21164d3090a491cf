/*
 * Advances the release animation by one step per timer message. It moves the header offset, or the
 * footer offset when the header is at zero, back toward zero by MOVE_SPEED. It calls
 * listener.cancelTask() once an offset settles, then requests a new layout.
 */
package com.gallatix.bank.widget.pull;

import android.os.Handler;
import android.os.Message;

class PullScrollHandler extends Handler {

	final PullToRefreshLayout layout;

	PullScrollHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		// The speed grows with pull distance. At zero pull, tan(0)=0 gives 8. Pulled half the
		// measured height, tan(pi/4)=1 gives 13.
		layout.MOVE_SPEED = (float) (8 + 5 * Math.tan(Math.PI / 2
				/ layout.getMeasuredHeight()
				* (layout.MOVE_HEAD_HEIGHT + Math.abs(layout.MOVE_FOOT_HEIGHT))));
		// Only after the finger is lifted, and in status 2 or 4, does the offset park at the
		// hidden header or footer height and stop the timer.
		if (!layout.isTouching) {
			if (layout.refreshStatus == 2
					&& layout.MOVE_HEAD_HEIGHT <= layout.hideHeaderHeight) {
				layout.MOVE_HEAD_HEIGHT = layout.hideHeaderHeight;
				layout.listener.cancelTask();
			} else if (layout.refreshStatus == 4
					&& -layout.MOVE_FOOT_HEIGHT <= layout.hiderFooterHeight) {// 上拉后然后不释放，包高度缩小到隐藏底布局高度
				layout.MOVE_FOOT_HEIGHT = -layout.hiderFooterHeight;
				layout.listener.cancelTask();
			}
		}

		// 头部回弹
		if (layout.MOVE_HEAD_HEIGHT > 0) {
			layout.MOVE_HEAD_HEIGHT -= layout.MOVE_SPEED;
		} else if (layout.MOVE_FOOT_HEIGHT < 0) { // 拉起高度回弹
			layout.MOVE_FOOT_HEIGHT += layout.MOVE_SPEED;
		}

		// If a step overshoots past zero, the offset is clamped back to zero.
		if (layout.MOVE_HEAD_HEIGHT < 0) { // 头部回滚到到松开刷新状态，直接到初始状态
			layout.MOVE_HEAD_HEIGHT = 0;
			layout.imageView.clearAnimation();
			if (layout.refreshStatus != 2 && layout.refreshStatus != 4) {
				layout.changeState(0);
			}
			layout.listener.cancelTask();
		}

		if (layout.MOVE_FOOT_HEIGHT > 0) { // 尾部回滚到到松开刷新状态
			layout.MOVE_FOOT_HEIGHT = 0;
			layout.changeAnimation.clearAnimation();
			if (layout.refreshStatus != 2 && layout.refreshStatus != 4) {
				layout.changeState(0);
			}
			layout.listener.cancelTask();
		}

		layout.requestLayout();
	}
};
