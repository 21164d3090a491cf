/*
 * Timer step for the carousel: it advances the adapter's current position by one page unless the
 * adapter has been recycled.
 */
package com.gallatix.bank.widget.adapter;

class AutoScrollRunnable implements Runnable {
	final AdvantViewPaggerAdapter adapter;

	AutoScrollRunnable(AdvantViewPaggerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (adapter.imageViews != null) {
			adapter.currentPosition += 1;
			adapter.viewPager.setCurrentItem(adapter.currentPosition);
		}
	}
}
