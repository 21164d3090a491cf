/*
 * Callback that receives the start and end positions when an item is moved.
 */
package com.gallatix.bank.view.draggablegirdview;

public interface ItemMoveListener
{
    
	public void onMove(int initPos, int endPos);
    
}
