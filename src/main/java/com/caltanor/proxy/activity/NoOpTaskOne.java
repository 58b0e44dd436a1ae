/*
 * A Runnable whose run does nothing. It only holds the SpeedTestListener it was built with.
 */
package com.caltanor.proxy.activity;

/**
 * no operation
 */
class NoOpTaskOne implements Runnable {

    final SpeedTestListener host;

    NoOpTaskOne(SpeedTestListener host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
