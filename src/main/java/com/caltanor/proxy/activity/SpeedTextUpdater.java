/*
 * Runnable that writes one SpeedResult's getSpeedMbps() value, formatted by the activity's
 * decimalFormat and followed by " Mbps", into the download speed text.
 */
package com.caltanor.proxy.activity;

import android.widget.TextView;

import com.caltanor.proxy.speedtest.SpeedResult;

class SpeedTextUpdater implements Runnable {
    final SpeedTestListener listener;
    final SpeedResult result;

    SpeedTextUpdater(SpeedTestListener speedTestListener, SpeedResult speedResult) {
        this.listener = speedTestListener;
        this.result = speedResult;
    }

    @Override
    public void run() {
        // Only the text changes here; the needle is not moved, unlike in SpeedAnimationUpdater.
        TextView speedText = this.listener.activity.downloadSpeedText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.listener.activity.decimalFormat.format(this.result.getSpeedMbps()));
        stringBuilder.append(" Mbps");
        speedText.setText(stringBuilder.toString());
    }
}
