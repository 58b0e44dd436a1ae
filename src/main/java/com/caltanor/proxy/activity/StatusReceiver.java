/*
 * Forwards every broadcast it receives to the main activity's onStatusChanged unchanged; the
 * filter it is registered with decides which arrive.
 */
package com.caltanor.proxy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StatusReceiver extends BroadcastReceiver {
    final MainActivity activity;

    StatusReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onStatusChanged(intent);
    }
}
