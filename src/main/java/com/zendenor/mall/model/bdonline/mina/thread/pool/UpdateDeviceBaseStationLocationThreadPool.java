/*
 * Hands every caller the same UpdateDeviceBaseStationLocationExecutor, which is created once when
 * the class loads, so each getPool call returns that one instance.
 */
package com.zendenor.mall.model.bdonline.mina.thread.pool;

import com.zendenor.mall.model.bdonline.mina.thread.executor.UpdateDeviceBaseStationLocationExecutor;

import java.util.concurrent.Executor;

public class UpdateDeviceBaseStationLocationThreadPool {
	private static Executor executor = new UpdateDeviceBaseStationLocationExecutor();

	public static Executor getPool() {
		return executor;
	}

}
