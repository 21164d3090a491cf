/*
 * Reorders the activity's head menu list to match a drag in the grid and saves that list after
 * each move.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class MeGridDragListener implements ItemMoveListener {

	final MainPageActivity_Four_Me activity;

	MeGridDragListener(MainPageActivity_Four_Me activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int fromPosition, int toPosition) {

		// toPosition counts in the list after removal: moving 2 to 0 on [A,B,C] gives [C,A,B].
		FunctionList functionList = activity.headMenuList.remove(fromPosition);
		activity.headMenuList.add(toPosition, functionList);

		MeGridMenu.saveMeListToNative(activity.headMenuList);
	}

}
