package com.caltanor.proxy.activity;

/**
 * Resets the connection state of the main screen when run.
 */
class ConnectionResetTask implements Runnable {
    final MainActivity activity;

    ConnectionResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.resetConnectionState();
    }
}
