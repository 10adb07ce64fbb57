/*
 * Delegates to a ThreadPoolExecutor that keeps 3 core threads, holds up to 1024 pending tasks, and
 * grows to 10 threads only while that queue is full. Non-core threads end after 10 idle seconds.
 * Once all 10 threads are busy and 1024 tasks are pending, a further execute call throws
 * RejectedExecutionException.
 */
package com.zendenor.mall.model.bdonline.mina.thread.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WatchAnswerMessageExecutor implements Executor {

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
        // Shared by every instance through the static factory, so the first thread of this class
        // is #1 and later threads count upward from there.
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
