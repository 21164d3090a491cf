/*
 * Marks the POS manager as resumed, with no connection or readiness checks.
 */
package com.bbpos.commands;

final class ResumeAudioTask implements Runnable {
    ResumeAudioTask(DeviceCommands dc) {
    }

    @Override
    public final void run() {
        PosManager.setResumed(true);
    }
}
