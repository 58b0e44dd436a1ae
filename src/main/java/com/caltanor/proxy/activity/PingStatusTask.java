package com.caltanor.proxy.activity;

/**
 * show that the best server is being selected by ping
 */
class PingStatusTask implements Runnable {

    final SpeedTestListener host;

    PingStatusTask(SpeedTestListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Changes a view, so it must run on the UI thread.
        host.activity.pingStatusText.setText("Selecting best server based on ping...");
    }
}
