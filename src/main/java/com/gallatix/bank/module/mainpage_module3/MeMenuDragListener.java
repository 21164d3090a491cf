/*
 * Keeps meActivity.meMenuList in drag order: each move takes the item out at source, puts it back
 * at target and saves the full list with MeGridMenu.saveMeListToNative.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class MeMenuDragListener implements ItemMoveListener {
    final MainPageActivity_Three_Me meActivity;

    MeMenuDragListener(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    @Override
    public void onMove(int source, int target) {
        // Target is applied after removal, so the list is one shorter at the insert; for example,
        // moving index 2 to 0 in [A, B, C] gives [C, A, B].
        FunctionList tempFunctionList = meActivity.meMenuList.remove(source);
        meActivity.meMenuList.add(target, tempFunctionList);
        MeGridMenu.saveMeListToNative(meActivity.meMenuList);
    }
}
