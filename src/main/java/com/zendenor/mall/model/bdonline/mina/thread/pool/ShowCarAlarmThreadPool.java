/*
 * Hands every caller the same ShowCarAlarmExecutor, which is created once when the class loads.
 */
package com.zendenor.mall.model.bdonline.mina.thread.pool;

import com.zendenor.mall.model.bdonline.mina.thread.executor.ShowCarAlarmExecutor;

import java.util.concurrent.Executor;

public class ShowCarAlarmThreadPool {
	private static Executor executor = new ShowCarAlarmExecutor();

	public static Executor getPool() {
		return executor;
	}
}
