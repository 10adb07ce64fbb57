/*
 * Hands each task to a bounded ThreadPoolExecutor: the first 3 tasks each start a core thread,
 * later ones wait in a 1024-slot queue, and only a full queue lets the pool grow to 10 threads. If
 * no task finishes, tasks 1028 to 1034 start threads 4 to 10, and task 1035 makes execute throw
 * RejectedExecutionException.
 */
package com.zendenor.mall.model.bdonline.mina.thread.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ShowCarAlarmExecutor implements Executor {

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
        // The counter is static along with its factory, so thread numbers keep rising across all
        // instances of this class.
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
        mThreadPoolExecutor.execute(command);
    }
}
