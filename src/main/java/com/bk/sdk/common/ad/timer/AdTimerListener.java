package com.bk.sdk.common.ad.timer;

/**
 * Receives the ticks and the end of an AdTimer, on the thread that started it.
 */
public interface AdTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
