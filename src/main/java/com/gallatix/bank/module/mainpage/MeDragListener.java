/*
 * Keeps the fragment's function list in step with a drag in the grid by moving the entry to its
 * new index and saving the order.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class MeDragListener implements ItemMoveListener {
    final MainMeFragment fragment;

    MeDragListener(MainMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(int oldPosition, int newPosition) {
        // Removal comes first, so newPosition indexes the shortened list: moving 0 to 2 in [A,B,C]
        // gives [B,C,A].
        FunctionList functionList = fragment.meFunctionList.remove(oldPosition);
        fragment.meFunctionList.add(newPosition, functionList);
        //拖动结束后保存列表顺序
        MeGridMenu.saveMeListToNative(fragment.meFunctionList);
    }
}
