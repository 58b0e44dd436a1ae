package com.caltanor.proxy.activity;

class ConnectionCheckTask implements Runnable {

    final SpeedTestListener host;

    ConnectionCheckTask(SpeedTestListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // speedTest.start() is called only when speedTest.hasNetwork() is true. Otherwise the task does
        // nothing.
        if (host.activity.speedTest.hasNetwork()) {
            host.activity.speedTest.start();
        }
    }
}
