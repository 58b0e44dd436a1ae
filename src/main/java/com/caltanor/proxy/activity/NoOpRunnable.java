/*
 * Runnable that keeps a speed test listener but does nothing when run.
 */
package com.caltanor.proxy.activity;

class NoOpRunnable implements Runnable {
    final SpeedTestListener listener;

    NoOpRunnable(SpeedTestListener speedTestListener) {
        this.listener = speedTestListener;
    }

    @Override
    public void run() {
    }
}
