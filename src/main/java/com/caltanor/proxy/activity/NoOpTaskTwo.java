package com.caltanor.proxy.activity;

/**
 * no operation
 */
class NoOpTaskTwo implements Runnable {

    final SpeedTestHost host;

    /**
     * Only stores host. Running this task has no effect.
     */
    NoOpTaskTwo(SpeedTestHost host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
