/*
 * Switches the controller to a newly created DeviceController. It stops the current device, sets
 * useEmvDevice, and builds emvDevice from the shared context and the captured SyncState. It then
 * marks the headset as plugged, starts audio with the captured params, and applies
 * CommandCodes.defaultLanguage when that string is not empty.
 */
package com.bbpos.command;

import com.bbpos.commands.DeviceController;
import java.util.Hashtable;

final class EmvSwipeController2$40 implements Runnable {
    private EmvSwipeController2 device;
    private final SyncState session;
    private final Hashtable params;

    EmvSwipeController2$40(EmvSwipeController2 emvSwipeController2, SyncState syncState, Hashtable params) {
        this.device = emvSwipeController2;
        this.session = syncState;
        this.params = params;
    }

    public final void run() {
        // otaActive is true only while stopDevice runs and is cleared right after it returns.
        EmvSwipeController2.otaActive = true;
        this.device.stopDevice();
        EmvSwipeController2.otaActive = false;
        EmvSwipeController2.useEmvDevice = true;
        EmvSwipeController2.emvDevice = new DeviceController(EmvSwipeController2.context, this.session);
        EmvSwipeController2.emvDevice.setHeadsetPlugged(true);
        EmvSwipeController2.emvDevice.startAudioWithParams(this.params);
        if (!CommandCodes.defaultLanguage.equals("")) {
            EmvSwipeController2.emvDevice.setLanguage(CommandCodes.defaultLanguage);
        }
    }
}
