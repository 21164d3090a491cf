/*
 * A Runnable whose run body is empty; the DeviceController argument is not stored.
 */
package com.bbpos.commands;

final class NoOpTask implements Runnable {
    NoOpTask(DeviceController dc) {}

    public final void run() {}
}
