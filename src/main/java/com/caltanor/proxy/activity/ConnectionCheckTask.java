package com.caltanor.proxy.activity;

class ConnectionCheckTask implements Runnable {

    final SpeedTestHost host;

    ConnectionCheckTask(SpeedTestHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // speedTest.b() is called only when speedTest.a() is true. Otherwise the task does
        // nothing.
        if (host.activity.speedTest.a()) {
            host.activity.speedTest.b();
        }
    }
}
