/*
 * Runs tasks on a pool of TaskThread workers that share one waiting list, guarded by this object's
 * monitor. addTask queues a handle, may start a thread and wakes one waiter. obtainTask hands the
 * oldest task to the calling thread, or returns null after the idle timeout. removeTask cancels a
 * task still waiting, and terminateTaskRunning stops the thread running one.
 */
package com.telvirex.sdsj.threadpool;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 任务队列: 等待中的TASK与执行它们的<code>TaskThread</code>线程池.
 * 加入TASK时若没有空闲线程且线程数未到上限, 则新开一个线程; 空闲线程等待
 * IDLE_TIMEOUT毫秒仍无TASK时结束.
 */
public class TaskQueue {

	/**
	 * 60 000 ms, the longest that obtainTask waits on an empty list before it returns null.
	 */
	private static final long IDLE_TIMEOUT = 60 * 1000;

	private int maxThreadCount;

	/**
	 * Changed only through increaseIdleCount and decreaseIdleCount; addTask starts a new thread
	 * only while this is 0.
	 */
	private int idleCount = 0;

	private LinkedList<TaskHandleImpl> waitingTasks = new LinkedList<TaskHandleImpl>();

	private ArrayList<TaskThread> threads = new ArrayList<TaskThread>();

	public TaskQueue(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}

	/**
	 * 将TASK加入等待队列
	 * 
	 * @return 用于取消该TASK的<code>TaskHandle</code>
	 */
	public synchronized TaskHandle addTask(TaskObject taskObject) {
		TaskHandleImpl task = new TaskHandleImpl(this, taskObject);
		task.setState(TaskHandle.TASK_STATE_WAITING);
		waitingTasks.add(task);
		// Example with maxThreadCount 3: with one idle thread, none is started and notify wakes
		// it; with none idle and two threads, a third starts; with three busy threads, the task
		// waits in the list.
		if (idleCount == 0 && threads.size() < maxThreadCount) {
			TaskThread thread = new TaskThread(this);
			threads.add(thread);
			thread.start();
		}
		notify();
		return task;
	}

	/**
	 * 取出下一个TASK交给线程执行, 无TASK时等待.
	 * 
	 * @return 空闲超时后返回<code>null</code>, 线程随之结束
	 */
	protected synchronized TaskHandleImpl obtainTask(TaskThread thread)
			throws InterruptedException {
		if (waitingTasks.isEmpty()) {
			// A single wait, not a loop: after a notify or the timeout the list is checked once
			// more, and if another thread took the task first, this call returns null.
			wait(IDLE_TIMEOUT);
		}
		if (waitingTasks.isEmpty()) {
			return null;
		}
		TaskHandleImpl task = waitingTasks.removeFirst();
		task.setTaskThread(thread);
		task.setState(TaskHandle.TASK_STATE_RUNNING);
		return task;
	}

	/**
	 * 从等待队列中移除TASK
	 * 
	 * @return TASK仍在队列中并被移除, 返回<code>true</code>
	 */
	protected synchronized boolean removeTask(TaskHandleImpl task) {
		boolean result = waitingTasks.remove(task);
		if (result) {
			task.setState(TaskHandle.TASK_STATE_CANCEL);
		}
		return result;
	}

	/** 中断正在执行该TASK的线程, 线程随之结束 */
	protected void terminateTaskRunning(TaskThread thread, TaskHandleImpl task) {
		task.setState(TaskHandle.TASK_STATE_CANCELRUNNING);
		if (thread != null) {
			thread.setTerminate(true);
			thread.interrupt();
		}
	}

	protected synchronized void deleteThread(TaskThread thread) {
		threads.remove(thread);
	}

	protected synchronized void increaseIdleCount() {
		idleCount++;
	}

	protected synchronized void decreaseIdleCount() {
		idleCount--;
	}

	protected synchronized int getThreadCount() {
		return threads.size();
	}

	protected int getMaxThreadCount() {
		return maxThreadCount;
	}
}
