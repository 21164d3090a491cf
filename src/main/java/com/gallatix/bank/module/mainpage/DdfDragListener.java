/*
 * Keeps the fragment's function list in step with a drag in the grid, moving the entry from its
 * old to its new index and saving the new order.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class DdfDragListener implements ItemMoveListener {
    final MainDDFFragment fragment;

    DdfDragListener(MainDDFFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(int oldPosition, int newPosition) {
        // Removing first shifts later entries down, so moving 1 to 3 in [A,B,C,D] yields
        // [A,C,D,B].
        FunctionList functionList = fragment.functionList.remove(oldPosition);
        fragment.functionList.add(newPosition, functionList);
        MeGridMenu.saveDDFListToNative(fragment.functionList);
    }
}
