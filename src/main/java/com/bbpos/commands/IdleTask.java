/*
 * A Runnable whose run body is empty; the constructor argument is not stored.
 */
package com.bbpos.commands;

final class IdleTask implements Runnable {
    IdleTask(DeviceController dc) {}

    public final void run() {}
}
