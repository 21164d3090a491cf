/*
 * Runnable that passes one captured battery level to onBatteryLevel on the controller's shared
 * static listener when it runs.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.BatteryLevel;

final class BatteryLevelTask implements Runnable {
	private final BatteryLevel batteryLevel;

	BatteryLevelTask(EmvSwipeController2 controller, BatteryLevel batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	@Override
	public final void run() {
		EmvSwipeController2.listener.onBatteryLevel(this.batteryLevel);
	}
}
