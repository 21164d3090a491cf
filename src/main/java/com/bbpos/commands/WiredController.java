package com.bbpos.commands;

/**
 * The link to the reader for one connection type (audio jack, Bluetooth or serial port). The
 * reader on its far side is a device and is not rebuilt here: a command sent on the link is kept as
 * the last one sent and gets no answer.
 */
public class WiredController {
	boolean ready;
	ConnectionType type = ConnectionType.NONE;
	Command lastSent;
	private final DeviceController controller;

	WiredController(DeviceController controller) {
		this.controller = controller;
	}

	/** Opens the link; over audio it is ready only with the reader plugged into the jack. */
	void start() {
		ready = type != ConnectionType.AUDIO || controller.headsetPlugged;
	}

	void stop() {
		ready = false;
	}

	ConnectionType getConnectionType() {
		return type;
	}

	/** Retries the audio link, which becomes ready once the headset jack reports the reader. */
	void startAudio() {
		ready = controller.headsetPlugged;
	}

	void sendCommand(Command command) {
		lastSent = command;
	}
}
