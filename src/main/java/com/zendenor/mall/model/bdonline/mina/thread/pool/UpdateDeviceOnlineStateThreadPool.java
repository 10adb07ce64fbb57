/*
 * Hands every caller the same UpdateDeviceOnlineStateExecutor, which is created once when the
 * class loads, so each getPool call returns that one instance.
 */
package com.zendenor.mall.model.bdonline.mina.thread.pool;

import com.zendenor.mall.model.bdonline.mina.thread.executor.UpdateDeviceOnlineStateExecutor;

import java.util.concurrent.Executor;

public class UpdateDeviceOnlineStateThreadPool {
	private static Executor executor = new UpdateDeviceOnlineStateExecutor();

	public static Executor getPool() {
		return executor;
	}
}
