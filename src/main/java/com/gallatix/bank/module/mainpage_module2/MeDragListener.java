/*
 * Keeps the Me fragment's menu list in step with a drag in its grid and saves the new order after
 * every move.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class MeDragListener implements ItemMoveListener {
  final MainPageActivity_Two_Me activity;
  MeDragListener(MainPageActivity_Two_Me raw) {this.activity=raw;}
  @Override
  public void onMove(int srcPos, int dstPos) {
    // Moves an item by removing then inserting. For example, [A,B,C] with srcPos 2 and dstPos 0
    // becomes [C,A,B].
    FunctionList userInfo = this.activity.meMenuList.remove(srcPos);
    this.activity.meMenuList.add(dstPos, userInfo);
    MeGridMenu.saveMeListToNative(this.activity.meMenuList);
  }
}
