/*
 * Wraps the main activity's startVpn call in a Runnable so it can be posted or scheduled.
 */
package com.caltanor.proxy.activity;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.startVpn();
    }
}
