/*
 * Runnable that tells the main activity to download the server list again each time it runs.
 */
package com.caltanor.proxy.activity;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.downloadServers();
    }
}
