/*
 * Hands every caller the same WatchAnswerMessageExecutor, which is created once when the class
 * loads, so each getPool call returns that one instance.
 */
package com.zendenor.mall.model.bdonline.mina.thread.pool;

import com.zendenor.mall.model.bdonline.mina.thread.executor.WatchAnswerMessageExecutor;

import java.util.concurrent.Executor;

public class WatchAnswerMessageThreadPool {
	private static Executor executor = new WatchAnswerMessageExecutor();

	public static Executor getPool() {
		return executor;
	}
}
