package com.caltanor.proxy.activity;

/**
 * no operation
 */
class NoOpTaskOne implements Runnable {

    final SpeedTestHost host;

    /**
     * Only stores host. Running this task has no effect.
     */
    NoOpTaskOne(SpeedTestHost host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
