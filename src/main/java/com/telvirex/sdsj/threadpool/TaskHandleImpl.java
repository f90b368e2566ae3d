/*
 * Tracks one queued TaskObject, its state and the TaskThread running it, and lets callers cancel
 * it; TaskQueue and TaskThread update the state and thread through the protected setters.
 */
package com.telvirex.sdsj.threadpool;

public class TaskHandleImpl implements TaskHandle {

	private TaskQueue taskQueue = null;

	private TaskObject taskObject = null;

	/** 由哪个<code>TaskThread</code>运行 */
	private TaskThread taskThread = null;

	private int state = TaskHandle.TASK_STATE_INITIALIZE;

	protected TaskHandleImpl(TaskQueue taskQueue, TaskObject taskObject) {
		this.taskQueue = taskQueue;
		this.taskObject = taskObject;
	}

	/** 取消TASK */
	public boolean cancel() {
		boolean result = false;
		if (taskQueue == null) {
			return result;
		}
		// A waiting task is removed from the queue and a running one is stopped through the queue,
		// and both then get onCancelTask. Any other state except CANCEL returns false. Once the
		// queue is non-null, taskObject is cleared on every path, so a worker that later obtains
		// this handle finds a null object and skips it.
		switch (state) {
		case TaskHandle.TASK_STATE_WAITING:// 目前在队列中
			result = taskQueue.removeTask(this);
			taskObject.onCancelTask();
			break;
		case TaskHandle.TASK_STATE_RUNNING:// 目前在线程中运行
			taskQueue.terminateTaskRunning(taskThread, this);
			taskObject.onCancelTask();
			result = true;
			break;
		case TaskHandle.TASK_STATE_CANCEL: // 已经执行过cancel操作
			result = true;
			break;
		default:
			break;
		}
		// 释放taskobject
		taskObject = null;
		return result;
	}

	public TaskObject getTaskObject() {
		return taskObject;
	}

	protected TaskThread getTaskThread() {
		return taskThread;
	}

	protected void setTaskThread(TaskThread taskThread) {
		this.taskThread = taskThread;
	}

	protected void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

}
