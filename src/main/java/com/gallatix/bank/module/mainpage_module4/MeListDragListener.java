/*
 * Reorders the activity's me menu list to follow a drag and saves it through saveMeListToNative
 * after each move.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class MeListDragListener implements ItemMoveListener {

	final MainPageActivity_Four_Me activity;

	MeListDragListener(MainPageActivity_Four_Me activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int fromPosition, int toPosition) {

		// Remove, then insert: moving 1 to 2 on [A,B,C] gives [A,C,B].
		FunctionList functionList = activity.meMenuList.remove(fromPosition);
		activity.meMenuList.add(toPosition, functionList);

		MeGridMenu.saveMeListToNative(activity.meMenuList);
	}

}
