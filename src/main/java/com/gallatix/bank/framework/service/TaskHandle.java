/*
 * Pairs an operation's tag, which is its message, with its Future so the owning OperationService
 * can cancel it by tag.
 */
package com.gallatix.bank.framework.service;

import java.util.concurrent.Future;

public class TaskHandle {
    public String tag;
    public Future<?> future;
    final OperationService owner;

    public TaskHandle(final OperationService owner) {
        this.owner = owner;
    }
}
