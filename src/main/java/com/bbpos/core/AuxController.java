package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class AuxController {
	public AuxController(com.bbpos.core.DeviceController arg0) {
	}
	public AuxController() {
	}
	public void start() {}
	public void stop() {}
}
