package com.telvirex.sdsj.threadpool;

/**
 * 供用户通过其对任务进行取消操作
 */
public interface TaskHandle {
	/*
	 * TASK_STATE_INITIALIZE: 未入队列 TASK_STATE_WAITING: 在等待队列中 TASK_STATE_RUNNING:
	 * 正在执行 TASK_STATE_FINISHED: 已经完成
	 */
	public final static int TASK_STATE_INITIALIZE = 0;
	public final static int TASK_STATE_WAITING = 1;
	public final static int TASK_STATE_RUNNING = 2;
	public final static int TASK_STATE_FINISHED = 3;
	public final static int TASK_STATE_CANCEL = 4;
	public final static int TASK_STATE_CANCELRUNNING = 5;

	/**
	 * 取消一个TASK的执行.
	 * 
	 * @return 成功执行了取消,返回<code>true</code>,否则返回<code>false</code>
	 */
	public boolean cancel();

	/**
	 * <code>TaskObject</code>对象
	 * 
	 * @return TaskObject
	 */
	public TaskObject getTaskObject();

	/**
	 * 获取TASK当前的状态
	 * 
	 * @return TASK_STATUS
	 */
	public int getState();
}
