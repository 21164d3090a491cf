/*
 * Keeps meActivity.ddfMenuList in the order the user drags the grid items into, and after every
 * move writes the whole reordered list out through MeGridMenu.saveDDFListToNative.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class DdfMenuDragListener implements ItemMoveListener {
    final MainPageActivity_Three_Me meActivity;

    DdfMenuDragListener(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    @Override
    public void onMove(int source, int target) {
        // The item is removed before it is inserted, so target indexes the shortened list: moving
        // index 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
        FunctionList tempFunctionList = meActivity.ddfMenuList.remove(source);
        meActivity.ddfMenuList.add(target, tempFunctionList);
        MeGridMenu.saveDDFListToNative(meActivity.ddfMenuList);
    }
}
