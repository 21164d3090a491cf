/*
 * Runs on the thread GlobalLayoutListener starts, saving the captured bitmap through saveQrImage.
 */
package com.gallatix.bank.module.redpacket;

class ShareImageRunnable implements Runnable{
	final GlobalLayoutListener owner;
	
	ShareImageRunnable(GlobalLayoutListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.saveQrImage(owner.activity.ewmBitmap);
	}
}
