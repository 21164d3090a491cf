/*
 * Callback that receives the entered password as a string. The confirm handler calls it once input
 * is complete.
 */
package com.gallatix.bank.view.gridpasswordview;

public interface PasswordListener {

	public void onPasswordInput(String password);

}
