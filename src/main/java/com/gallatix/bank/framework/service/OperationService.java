/*
 * Base for a single-threaded task runner. submit wraps a ResultHolder in an OperationTask and
 * records a TaskHandle under the task's hash code, then hands the task to a single-thread
 * executor, so tasks run one at a time in submission order. When a task starts, OperationTask
 * moves its handle from runningTasks to currentTask, and cancel then looks for the tag in both
 * places. Subclasses supply execute, which runs on the executor thread. The static lastSubmitTime
 * throttles submissions across all instances.
 */
package com.gallatix.bank.framework.service;

import com.gallatix.bank.framework.request.ResultHolder;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class OperationService {
    private static final String TAG = OperationService.class.getSimpleName();
    protected ExecutorService executor;
    protected BlockingQueue<ResultHolder> taskQueue;
    /**
     * Holds handles of submitted tasks that have not started yet; the key is the OperationTask's
     * hashCode, which OperationTask itself uses to claim its entry.
     */
    protected ConcurrentMap<Integer, TaskHandle> runningTasks;
    /**
     * Written by the worker thread when a task starts and read by cancel on the caller's thread.
     */
    protected TaskHandle currentTask;
    protected int currentTaskId;
    final int minIntervalMillis;
    /**
     * Static, so the minimum interval applies to submissions from every OperationService instance
     * together.
     */
    static long lastSubmitTime;

    static {
        OperationService.lastSubmitTime = 0L;
    }

    public OperationService() {
        this.taskQueue = new LinkedBlockingQueue<ResultHolder>();
        this.runningTasks = new ConcurrentHashMap<Integer, TaskHandle>();
        this.currentTask = null;
        this.currentTaskId = 0;
        LogFactory.d(OperationService.TAG, "OperationService====>init");
        this.executor = Executors.newSingleThreadExecutor();
        this.minIntervalMillis = 80;
    }

    /**
     * Cancels the futures of tasks still waiting in runningTasks, then stops the executor from
     * taking new work. The task already running has left the map, so it is not interrupted here.
     */
    public void shutdown() {
        try {
            for (final TaskHandle h : this.runningTasks.values()) {
                if (h != null && h.future != null) {
                    h.future.cancel(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    /**
     * Returns false, dropping the operation, when it is null or when fewer than 80 ms have passed
     * since the last accepted submission. For example, after an accept at t=1000, a call at t=1050
     * is refused (50 < 80), while one at t=1080 is accepted.
     */
    public boolean submit(final ResultHolder operation) {
        final long curMillis = System.currentTimeMillis();
        if (operation != null && curMillis - OperationService.lastSubmitTime >= this.minIntervalMillis) {
            final OperationTask task = new OperationTask(this, operation);//将Holder放进Task
            final int taskHash = task.hashCode();
            final TaskHandle handle = new TaskHandle(this);
            handle.tag = operation.getMessage();
            // Recorded before the task is started, so the worker always finds its handle.
            this.runningTasks.put(taskHash, handle);//记录到运行中任务表
            final Future<?> future = this.executor.submit(task);//线程池启动
            handle.future = future;//返回线程信息
            OperationService.lastSubmitTime = curMillis;
            return true;
        }
        return false;
    }

    /**
     * Cancels the running task if its tag matches, then every waiting task with an equal tag. A
     * cancelled waiting task never has its run method called.
     */
    public void cancel(final String tag) {
        if (this.currentTask != null && this.currentTask.tag.equals(tag)) {
            this.currentTask.future.cancel(true);
        }
        for (final Map.Entry<Integer, TaskHandle> entry : this.runningTasks.entrySet()) {
            final Integer key = entry.getKey();
            final TaskHandle handle = entry.getValue();
            if (handle.tag.equals(tag)) {
                this.runningTasks.get(key).future.cancel(true);
            }
        }
    }

    /**
     * Called on the executor thread by OperationTask, one operation at a time.
     */
    protected abstract void execute(final ResultHolder p0);
}
