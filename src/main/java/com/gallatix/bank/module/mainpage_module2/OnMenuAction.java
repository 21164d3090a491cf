/*
 * Single action run when a menu row is clicked.
 */
package com.gallatix.bank.module.mainpage_module2;

public interface OnMenuAction {
	
	void perform();

}
