/*
 * Starts AboutActivity when run, using the main activity as the intent's context and launcher.
 */
package com.caltanor.proxy.activity;

import android.content.Intent;

class OpenAboutRunnable implements Runnable {
    final MainActivity activity;

    OpenAboutRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
    }
}
