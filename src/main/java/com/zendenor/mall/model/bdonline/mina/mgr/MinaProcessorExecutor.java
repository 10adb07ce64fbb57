/*
 * Logs diagnostics about the thread pool behind a MINA connector's I/O processors by reading
 * private fields through reflection. It takes the processor field from the connector's superclass
 * and casts it to SimpleIoProcessorPool. It then reads that pool's executor field and logs the
 * current, core and maximum thread counts. Any failure, such as a missing field or a failed cast,
 * is printed and reported to the crash service without being rethrown.
 */
package com.zendenor.mall.model.bdonline.mina.mgr;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.mina.core.service.SimpleIoProcessorPool;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaProcessorExecutor {
    public static void check(NioSocketConnector connector) {
        // getDeclaredField only sees fields declared by the exact class, so the lookup starts from
        // the superclass where the processor field is declared.
        Class superclass = connector.getClass().getSuperclass();
        try {
            LogUtils.v("connectorClass:" + superclass.getCanonicalName());
            Field processor = superclass.getDeclaredField("processor");
            processor.setAccessible(true);
            Object connectorObject = processor.get(connector);
            if (connectorObject != null) {
                SimpleIoProcessorPool simpleIoProcessorPool = (SimpleIoProcessorPool) connectorObject;
                // The lookup uses the pool's runtime class. If that class only inherits executor,
                // the lookup throws and lands in the catch below.
                Field executorField = simpleIoProcessorPool.getClass().getDeclaredField("executor");
                executorField.setAccessible(true);
                Object executorObject = executorField.get(simpleIoProcessorPool);
                if (executorObject != null) {
                    // The cast fails, and is caught, if the executor is not a ThreadPoolExecutor.
                    ThreadPoolExecutor threadPoolExecutorObj = (ThreadPoolExecutor) executorObject;
                    LogUtils.v("线程池中当前线程数："+threadPoolExecutorObj.getPoolSize() +
                            "\t 核心线程数:"+threadPoolExecutorObj.getCorePoolSize() +
                            "\t 最大线程数:"+threadPoolExecutorObj.getMaximumPoolSize());
                }
            } else {
                LogUtils.v("connectorObject = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
