/*
 * Serves as the public entry point to the card reader. Each operation is queued as a task on a
 * ten-thread pool, and every result or error comes back through a MainThreadDispatcher that posts
 * it to the app listener on the main thread. The tasks share this controller's device manager and
 * dispatcher, along with the amount and keyIndex saved by checkCard. init must come first to
 * supply the Context that connectAudio uses, and checkCard must precede startEmv.
 */
package com.newland.youen.device;

import android.content.Context;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.youen.mpos.MposControllerListener;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MposController {
	/**
	 * Obtained once, when the controller is built; every task reaches the device through it.
	 */
	DeviceManager deviceManager = ConnUtils.getDeviceManager();
	EmvControllerListener emvListener = new EmvListener(this);
	EmvTransController transController;
	/**
	 * 发送通知到主线程，保持界面上的执行都在主线程中
	 */
	MainThreadDispatcher listener = new MainThreadDispatcher();
	Context context;
	String amount;
	int keyIndex;
	/**
	 * Up to ten tasks run at once, so calls are not serialised; for example, a query issued right
	 * after connectAudio can run before the connection is up.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(10);

	/**
	 * Shared precheck for the tasks. When it returns false it has already posted a DISCONNECT
	 * error, so callers only need to skip their work.
	 */
	boolean isDeviceConnected() {
		if (deviceManager == null || deviceManager.getDevice() == null
				|| !deviceManager.getDevice().isAlive()) {
			listener.onError(ErrorCode.DISCONNECT, "设备未连接");
			return false;
		} else {
			return true;
		}
	}

	public void loadWorkingKey(final WorkingKeyType keyType,
			final int mainKeyIndex, final int workKeyIndex, final byte[] oldPin,final byte[] newPin) {
		executor.execute(new LoadWorkKeyTask(this, keyType, mainKeyIndex, workKeyIndex, oldPin, newPin));
	}

	public void loadMainKey(int mainKeyIndex, byte[] oldPin,byte[] newKey) {
		executor.execute(new LoadMainKeyTask(this, oldPin, mainKeyIndex));
	}

	public void calcMac(int mainKeyIndex, byte[] dataIn) {
		executor.execute(new CalcMacTask(this, mainKeyIndex, dataIn));
	}

	public void inputPin(final int mainKeyIndex, final String pan, final String inputAmount) {
		// inputAmount fills the task's accountNo field, whose bytes go into the PIN entry call.
		executor.execute(new PinInputTask(this, mainKeyIndex, pan, inputAmount));
	}

	public void connectAudio() {
		executor.execute(new ConnectTask(this));
	}

	public void disconnectAudio() {
		executor.execute(new DisconnectTask(this));
	}

	public void queryBattery() {
		executor.execute(new BatteryTask(this));
	}

	public void queryKsn() {
		executor.execute(new KsnTask(this));
	}

	public void init(final Context context, MposControllerListener listener) {
		this.context = context;
		this.listener.setListener(listener);
	}

	public void checkCard(final int index,final String amount) {
		// Saved for StartEmvTask, which parses it with BigDecimal, so it must be a decimal string
		// such as 12.34; keyIndex is saved for EmvListener's track read.
		this.amount = amount;
		this.keyIndex = index;
		executor.execute(new CheckCardTask(this, index));
	}

	public void startEmv() {
		executor.execute(new StartEmvTask(this));
	}

	public void resetKeyIndex(final int index) {
	}

}
