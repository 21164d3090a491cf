/*
 * Handler tied to one PullToRefreshLayout; each message moves that layout to state 5 and then
 * calls hide().
 */
package com.gallatix.bank.widget.pull;

import android.os.Handler;
import android.os.Message;

class PullDoneHandler extends Handler {


	 final PullToRefreshLayout layout;
	 

	 PullDoneHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}
	 
	 @Override
     public void handleMessage(Message msg) {
		 // 切换到完成状态并隐藏
		 layout.changeState(5);
		 layout.hide();
	 }

}
