/*
 * Runnable that the executor runs for one submitted operation. On start it claims its handle from
 * the service's runningTasks using its own hashCode, the key submit stored it under, makes that
 * handle the currentTask and then calls the service's execute.
 */
package com.gallatix.bank.framework.service;

import com.gallatix.bank.framework.request.ResultHolder;

class OperationTask implements Runnable {
    ResultHolder operation;
    final OperationService service;

    public OperationTask(final OperationService operationService , final ResultHolder operation) {
        this.service = operationService;
        this.operation = null;
        this.operation = operation;
    }

    @Override
    public void run() {
        // After shutdown, queued tasks that still start do nothing.
        if (!this.service.executor.isShutdown()) {
            try {
                this.service.currentTaskId = this.hashCode();//响应的线程hash标识
                // Taken out of the map, so from now on cancel reaches this task only through
                // currentTask.
                this.service.currentTask = this.service.runningTasks.remove(this.service.currentTaskId);//移除赋值给当前线程
                this.service.execute(this.operation);//执行线程，具体的处理在commonOperation

            } catch (Exception e) {
                // Exceptions from execute are printed and swallowed, so the worker moves on to the
                // next queued task.
                e.printStackTrace();
            }
        }
    }
}
