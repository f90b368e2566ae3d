/*
 * Worker loop for TaskQueue: it takes a TaskHandleImpl, runs its TaskObject and marks it finished,
 * keeping the queue's idle count in step. It exits when the queue exceeds its maximum thread
 * count, when obtainTask returns null, or on interruption once terminated. A task's runtime
 * exception also ends it, after the thread deletes itself from the queue.
 */
package com.telvirex.sdsj.threadpool;

public class TaskThread extends Thread {

	private static final String TAG = "===============TaskThread===============";
	private TaskQueue taskQueue = null;

	protected TaskThread(TaskQueue taskQueue) {
		this.taskQueue = taskQueue;
	}

	private boolean isTerminate = false;

	public void run() {

		// The thread counts as idle from the start; every decrease after taking a task is matched
		// by an increase before looping, and the decrease after the loop offsets this one.
		taskQueue.increaseIdleCount();

		while (true) {

			try {
				// 检测机制
				if (taskQueue.getThreadCount() > taskQueue.getMaxThreadCount()) {
					break;
				}
				TaskHandleImpl task = taskQueue.obtainTask(TaskThread.this);
				if (task == null) {
					break;
				}

				// 在拿到任务后表示不再idle，否则线程管理可能超出最大值
				taskQueue.decreaseIdleCount();

				try {
					TaskObject taskObject = task.getTaskObject();
					if (taskObject == null) {
						taskQueue.increaseIdleCount();
						continue;
					}
					sleep(1);
					taskObject.runTask();
					task.setState(TaskHandle.TASK_STATE_FINISHED);
					// 在任务执行完后回到线程池的idle状态
					taskQueue.increaseIdleCount();
				} catch (InterruptedException e) {
					if (isTerminate()) {
						// 回到idle状态, 由结束时的减少抵消
						taskQueue.increaseIdleCount();
						break;
					} else {
						// 在任务意外中断后回到线程池的idle状态
						taskQueue.increaseIdleCount();
						continue;
					}
				} catch (RuntimeException e) {
					// 任务异常时线程结束: 它已不在idle中, 从线程池中移除后再抛出
					taskQueue.deleteThread(TaskThread.this);
					throw e;
				}
			}

			catch (InterruptedException e) {
				break;
			}

		}

		// 结束时空闲中的线程数也要减少
		taskQueue.decreaseIdleCount();

		taskQueue.deleteThread(TaskThread.this);

	}

	public void setTerminate(boolean isTerminate) {
		synchronized (this) {
			this.isTerminate = isTerminate;
		}
	}

	public synchronized boolean isTerminate() {
		return this.isTerminate;
	}
}
