package com.caltanor.proxy.activity;

import android.widget.TextView;

/**
 * Writes result.a() into the upload speed text, with " Mbps" added.
 */
class PingTextUpdater implements Runnable {
    final SpeedTestListener listener;
    final b.b.a.a.a_2 result;

    PingTextUpdater(SpeedTestListener speedTestListener, b.b.a.a.a_2 speedTestResult) {
        this.listener = speedTestListener;
        this.result = speedTestResult;
    }

    /**
     * It changes a view, so it must run on the main thread.
     */
    @Override
    public void run() {
        TextView speedText = this.listener.activity.uploadSpeedText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.listener.activity.decimalFormat.format(this.result.a()));
        stringBuilder.append(" Mbps");
        speedText.setText(stringBuilder.toString());
    }
}
