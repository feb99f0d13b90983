package com.bk.sdk.common.ad.timer;

import android.os.CountDownTimer;

/**
 * Countdown that reports each interval and the end to an AdTimerListener; start and cancel come
 * from CountDownTimer.
 */
public class AdTimer extends CountDownTimer {

    private AdTimerListener mListener;

    /**
     * @param millisInFuture    total time in milliseconds
     * @param countDownInterval time between ticks in milliseconds
     */
    public AdTimer(long millisInFuture, long countDownInterval, AdTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}
