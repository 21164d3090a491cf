package com.bbpos.command;

/**
 * The audio session a commands DeviceController opens to the reader on the audio jack. The reader
 * is a device and not rebuilt here: the session accepts the requests and records the last one,
 * and nothing answers them.
 */
public class Listener {
	private boolean open = true;
	private String lastRequest = "";

	public Listener() {
	}

	private void request(String name) {
		if (open) {
			lastRequest = name;
		}
	}

	public void stop() {
		request("stop");
	}

	public void release() {
		open = false;
	}

	public void stopCheckCard() {
		request("stopCheckCard");
	}

	public void getTerminalId() {
		request("getTerminalId");
	}

	public void setAmount(int amount) {
		request("setAmount");
	}

	public void setEncryption(boolean enabled) {
		request("setEncryption");
	}

	public void sendPin(String pin) {
		request("sendPin");
	}

	public void sendApdu(String apdu, int length) {
		request("sendApdu");
	}

	public void sendData(String data) {
		request("sendData");
	}

	public void enterPin(String digits) {
		request("enterPin");
	}

	public void enterEmptyPin() {
		request("enterEmptyPin");
	}

	public void resetC() {
		request("resetC");
	}

	public void resetB() {
		request("resetB");
	}
}
