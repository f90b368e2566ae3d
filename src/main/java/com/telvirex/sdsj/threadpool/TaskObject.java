package com.telvirex.sdsj.threadpool;

/**
 * 定义与服务端交互过程的对象
 */
public interface TaskObject {
	/*
	 * RESPONSE_SUCCESS: 任务执行成功 RESPONSE_TIMEOUT_RUNNING: 执行过程超时
	 */
	public final static int RESPONSE_SUCCESS = 0;
	public final static int RESPONSE_TIMEOUT_ONRUN = 1;
	public final static int RESPONSE_TIMEOUT_RUNNING = 2;

	/**
	 * 用于执行其相应的任务 主要包括与相应任务有关的连接,处理过程等
	 * 
	 * @throws InterruptedException
	 */
	public void runTask() throws InterruptedException;

	/**
	 * 任务被取消时调用,用于释放已经占用的资源
	 */
	public void onCancelTask();

}
