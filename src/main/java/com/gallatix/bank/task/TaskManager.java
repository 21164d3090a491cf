/*
 * Keeps a process-wide list of AsyncBaseTask objects so they can be cancelled together.
 * getInstance lazily creates one shared manager, and because the list is static, every TaskManager
 * instance works on the same list.
 */
package com.gallatix.bank.task;

import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理器
 */
public class TaskManager {

	// 任务管理器唯一实例对象
	private static TaskManager instance;

	// 当前待管理的异步任务
	private static List<AsyncBaseTask> tasks;

	// 日志标识
	private String tag = TaskManager.class.getSimpleName();

	/**
	 * 默认的无参构造方法
	 */
	public TaskManager() {
		// Creates the static list only on the first construction; later instances reuse it.
		if (TaskManager.tasks == null) {
			TaskManager.tasks = new ArrayList<AsyncBaseTask>();
		}
	}

	/**
	 * 获取任务管理器的句柄
	 * 
	 * @return
	 */
	public static TaskManager getInstance() {

		if (TaskManager.instance == null) {
			TaskManager.instance = new TaskManager();
		}

		return TaskManager.instance;
	}

	/**
	 * 移除某个任务
	 * 
	 * @param task
	 * @return
	 */
	public boolean removeTask(AsyncBaseTask task) {

		boolean isRemoved = false;
		
		// Removes the first entry equal to task and returns false when none is present.
		if(TaskManager.tasks.contains(task)){

			isRemoved = TaskManager.tasks.remove(task);
		}

		return isRemoved;
	}

	/**
	 * 取消并移除所有任务
	 */
	public boolean cancelAll() {

		boolean isCanceled = false;

		try {
			
			if (TaskManager.tasks != null && TaskManager.tasks.size() > 0) {
				
				// Walks from the end because removeTask shrinks the list; a forward index would
				// skip the entry after each removal.
				for (int i = TaskManager.tasks.size() - 1; i >= 0; i--) {

					AsyncBaseTask task = TaskManager.tasks.get(i);
					// Passing true allows a running task's thread to be interrupted.
					task.cancel(true);
					this.removeTask(task);
				}
				
				// Returns true only if at least one task existed and no exception occurred; an
				// empty list gives false.
				isCanceled = true;
			}
		} catch (Exception e) {

			isCanceled = false;

			LogFactory.e(this.tag, e.getMessage());
		}

		return isCanceled;
	}
}
