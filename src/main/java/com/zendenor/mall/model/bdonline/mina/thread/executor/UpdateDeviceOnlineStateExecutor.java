/*
 * Runs tasks on a bounded ThreadPoolExecutor: up to 3 core threads, then a 1024-task queue, then
 * extra threads up to 10 once the queue is full. Extra threads that sit idle for 10 seconds end,
 * while core threads remain. When 10 threads are busy and the queue is full, the default abort
 * policy makes execute throw RejectedExecutionException.
 */
package com.zendenor.mall.model.bdonline.mina.thread.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateDeviceOnlineStateExecutor implements Executor {

    //核心线程池大小
    private static final int CORE_POOL_SIZE = 3;
    //线程池最大线程数
    private static final int MAXIMUM_POOL_SIZE = 10;
    //阻塞池大小
    private static final int BLOCKING_POOL_SIZE = 1024;
    //非核心线程空闲后的存活时间
    private static final int KEEP_ALIVE = 10;

    //给新每个新建的线程设置名称
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "CarIsOnlineSocketExecutor #" + mCount.getAndIncrement());
        }
    };

    private final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(BLOCKING_POOL_SIZE),
            sThreadFactory);

    @Override
    public void execute(Runnable command) {
        // Does not wait for the task: it returns as soon as the task is started on a thread or
        // queued.
        mThreadPoolExecutor.execute(command);
    }
}
