/*
 * Captures a listener and one SpeedResult so the text update can run later as a Runnable. The
 * number is formatted by the activity's shared decimalFormat, so its digits follow that format.
 */
package com.caltanor.proxy.activity;

import android.widget.TextView;

import com.caltanor.proxy.speedtest.SpeedResult;

/**
 * Writes result.getSpeedMbps() into the upload speed text, with " Mbps" added.
 */
class PingTextUpdater implements Runnable {
    final SpeedTestListener listener;
    final SpeedResult result;

    PingTextUpdater(SpeedTestListener speedTestListener, SpeedResult speedTestResult) {
        this.listener = speedTestListener;
        this.result = speedTestResult;
    }

    @Override
    public void run() {
        // The view is reached through listener.activity at run time, so that activity's views must
        // already be bound.
        TextView speedText = this.listener.activity.uploadSpeedText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.listener.activity.decimalFormat.format(this.result.getSpeedMbps()));
        stringBuilder.append(" Mbps");
        speedText.setText(stringBuilder.toString());
    }
}
