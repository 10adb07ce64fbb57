/*
 * Drives a 60-second resend countdown on a button. start disables the button and begins the timer,
 * and each tick rewrites the label in grey with the seconds left. When the timer finishes it
 * re-enables the button, restores the accent colour and final label, then notifies the optional
 * listener.
 */
package com.zendenor.mall.model.sms.mgr;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.zendenor.mall.R;

/**
 * 倒计时的按钮
 */
public class SmsCountDownButtonUtils {
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private Button button;

    public SmsCountDownButtonUtils(final Context context, final Button button, final String onTickMsg, final String onFinisMsg) {
        this.button = button;
        countDownTimer = new CountDownTimer(60000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                StringBuffer buffer = new StringBuffer();
                // Adding 15 ms before the integer division keeps a tick that arrives slightly late
                // from losing a second: with 58995 ms left, (58995 + 15) / 1000 = 59 rather than
                // 58.
                buffer.append(onTickMsg).append("(").append((millisUntilFinished + 15) / 1000).append("秒)");
                button.setTextColor(ContextCompat.getColor(context, R.color.grey_9c));
                button.setText(buffer.toString());
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setTextColor(ContextCompat.getColor(context, R.color.accent));
                button.setText(onFinisMsg);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
