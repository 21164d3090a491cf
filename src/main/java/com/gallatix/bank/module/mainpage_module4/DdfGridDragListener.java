/*
 * Keeps the activity's ddf menu list in step with a drag in the grid and saves the new order after
 * every move.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class DdfGridDragListener implements ItemMoveListener {

	final MainPageActivity_Four_Me activity;

	DdfGridDragListener(MainPageActivity_Four_Me activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int fromPosition, int toPosition) {

		// Remove, then insert: moving 0 to 2 on [A,B,C] gives [B,C,A].
		FunctionList functionList = activity.ddfMenuList.remove(fromPosition);
		activity.ddfMenuList.add(toPosition, functionList);

		MeGridMenu.saveDDFListToNative(activity.ddfMenuList);
	}

}
