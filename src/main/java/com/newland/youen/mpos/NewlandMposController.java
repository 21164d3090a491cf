/*
 * Wraps one MposController behind YOUENInterface, with each interface method passing its arguments
 * on to a matching MposController call and returning nothing. getInstance creates the wrapper on
 * first use and then calls the inner controller's init with the given context and listener.
 * Callers therefore need to go through getInstance before they use any other method.
 */
package com.newland.youen.mpos;

import android.content.Context;

import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.youen.device.MposController;

/**
 * 终端操作控制器.
 */
public class NewlandMposController implements YOUENInterface {

	/**
	 * Single shared instance, created lazily by getInstance and kept for as long as the class
	 * stays loaded.
	 */
	private static NewlandMposController newlandMposController;

	private MposController innerYOUENController;

	/**
	 * The listener argument is not stored here; it reaches the inner controller only through the
	 * init call in getInstance.
	 */
	private NewlandMposController(MposControllerListener mposControllerListener) {
		innerYOUENController = new MposController();
	}

	private MposController getInnerController() {
		return innerYOUENController;
	}

	public static NewlandMposController getInstance(Context context,
			MposControllerListener mposControllerListener) {

		if (newlandMposController == null) {
			newlandMposController = new NewlandMposController(
					mposControllerListener);
		}
		// Runs on every getInstance call, not just the first, so each call hands its own context
		// and listener to init.
		newlandMposController.getInnerController().init(context,
				mposControllerListener);
		return newlandMposController;
	}

	@Override
	public void calMac(int macLength, byte[] macDataProvider) {
		innerYOUENController.calcMac(macLength, macDataProvider);

	}

	@Override
	public void checkCard(int timeOut, String terminalId) {
		innerYOUENController.checkCard(timeOut, terminalId);

	}

	@Override
	public void connectAudioDevice() {
		innerYOUENController.connectAudio();
	}

	@Override
	public void disconnectAudioDevice() {
		innerYOUENController.disconnectAudio();

	}

	@Override
	public void getBatteryInfo() {
		innerYOUENController.queryBattery();
	}

	@Override
	public void getKSN() {
		innerYOUENController.queryKsn();
	}

	@Override
	public void loadMainKey(int keyIndex, byte[] masterKey, byte[] masterCheck) {
		innerYOUENController.loadMainKey(keyIndex, masterKey, masterCheck);
	}

	@Override
	public void loadWorkKey(WorkingKeyType keyType, int checkMode,
			int keyIndex, byte[] workingKey, byte[] workingCheck) {
		innerYOUENController.loadWorkingKey(keyType, checkMode, keyIndex,
				workingKey, workingCheck);
	}

	@Override
	public void startEmv() {
		innerYOUENController.startEmv();

	}

	@Override
	public void startPininput(int timeOut) {

		innerYOUENController.resetKeyIndex(timeOut);
	}

	@Override
	public void startPininputByAudioDevice(int timeout, String pan, String subPan) {
		innerYOUENController.inputPin(timeout, pan, subPan);
	}

}
