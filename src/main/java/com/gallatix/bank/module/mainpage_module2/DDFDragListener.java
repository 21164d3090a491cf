/*
 * Keeps the DDF fragment's function list in step with a drag in the grid and saves the new order
 * after every move.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

class DDFDragListener implements ItemMoveListener {
  final MainPageActivity_Two_DDF fragment;
  DDFDragListener(MainPageActivity_Two_DDF raw) {this.fragment=raw;}
  @Override
  public void onMove(int srcPos, int dstPos) {
    // The move is a remove followed by an insert. For example, [A,B,C] with srcPos 0 and dstPos 2
    // becomes [B,C] and then [B,C,A]; dstPos indexes the shortened list.
    FunctionList userInfo = this.fragment.functionList.remove(srcPos);
    this.fragment.functionList.add(dstPos, userInfo);
    MeGridMenu.saveDDFListToNative(this.fragment.functionList);
  }
}
