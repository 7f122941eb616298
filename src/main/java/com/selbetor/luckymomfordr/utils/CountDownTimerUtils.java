/*
 * Count-down that makes a button unclickable and shows the whole seconds left on each tick, then
 * makes it clickable again with a retry label when it finishes.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * 倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView button;
    private Context mContext;

    public CountDownTimerUtils(Context mContext, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);  // 参数依次为总时长,和计时的时间间隔
        this.button = button;
        this.mContext = mContext;

    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division floors the value, so 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }
}
