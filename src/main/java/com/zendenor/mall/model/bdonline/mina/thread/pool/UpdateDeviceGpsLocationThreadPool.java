/*
 * Hands every caller the same UpdateDeviceGpsLocationExecutor, which is created once when the
 * class loads, so each getPool call returns that one instance.
 */
package com.zendenor.mall.model.bdonline.mina.thread.pool;

import com.zendenor.mall.model.bdonline.mina.thread.executor.UpdateDeviceGpsLocationExecutor;

import java.util.concurrent.Executor;

public class UpdateDeviceGpsLocationThreadPool {
	private static Executor executor = new UpdateDeviceGpsLocationExecutor();

	public static Executor getPool() {
		return executor;
	}
}
