/*
 * Timer task that posts StepActivity's advance runnable to its handler, moving the pager change
 * off the timer thread onto the handler's thread.
 */
package com.caltanor.proxy.activity;

import java.util.TimerTask;

class StepTimerTask extends TimerTask {
    final StepActivity activity;

    StepTimerTask(StepActivity stepActivity) {
        this.activity = stepActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.handler.post(this.activity.advanceRunnable);
    }
}
