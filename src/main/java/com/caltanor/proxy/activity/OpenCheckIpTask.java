/*
 * Runnable that opens CheckIPActivity, with the main activity serving both as the Intent's context
 * and as the caller of startActivity.
 */
package com.caltanor.proxy.activity;

import android.content.Intent;

class OpenCheckIpTask implements Runnable {
    final MainActivity activity;

    OpenCheckIpTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, CheckIPActivity.class));
    }
}
