/*
 * Publishes a watch answer instruction for one terminal on the default EventBus from a pool
 * thread. sendAnswerInstructions wraps the terminal ID in a WatchAnswerMessageThread and submits
 * it to the pool from WatchAnswerMessageThreadPool, and its run posts a WatchAnswerMessageEvent.
 * Exceptions while submitting or posting are reported to Bugly and logged rather than thrown.
 */
package com.zendenor.mall.model.bdonline.mina.thread.handle;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.thread.pool.WatchAnswerMessageThreadPool;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**.
 * Watch message
 */

public class WatchAnswerMessageHandle {
    private static WatchAnswerMessageHandle instance = new WatchAnswerMessageHandle();

    public static WatchAnswerMessageHandle getInstance() {
        return instance;
    }

    public void sendAnswerInstructions(final String terminalId) {

        try {
            final WatchAnswerMessageThread watchAnswerMessageThread = new WatchAnswerMessageThread(terminalId);
            // Returns once the task is handed over, and the event is posted later on a pool
            // thread. If execute throws, the catch below handles it.
            WatchAnswerMessageThreadPool.getPool().execute(watchAnswerMessageThread);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.e("UpdateDeviceOnlineStateHandle" + e.toString());
        }
    }

    private class WatchAnswerMessageThread implements Runnable {
        private String terminalId;

        public WatchAnswerMessageThread(final String terminalId) {
            this.terminalId = terminalId;
        }

        @Override
        public void run() {
            try {
                // The terminal ID is not checked, so null or empty IDs are posted too.
                EventBus.getDefault().post(new WatchAnswerMessageEvent(
                        WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER, terminalId));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.e("UpdateDeviceOnlineStateHandle" + e.toString());
            }
        }
    }
}
