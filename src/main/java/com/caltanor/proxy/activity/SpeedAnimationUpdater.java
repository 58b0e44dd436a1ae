/*
 * Moves the speedometer needle and shows the live download speed for one SpeedResult. The angles
 * come from SpeedTestActivity's static lastDegree and currentDegree, so those shared values must
 * be set before this runs.
 */
package com.caltanor.proxy.activity;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.caltanor.proxy.speedtest.SpeedResult;

class SpeedAnimationUpdater implements Runnable {
    final SpeedTestListener listener;
    final SpeedResult result;

    SpeedAnimationUpdater(SpeedTestListener speedTestListener, SpeedResult speedResult) {
        this.listener = speedTestListener;
        this.result = speedResult;
    }

    @Override
    public void run() {
        SpeedTestListener speedTestListener = this.listener;
        float fromDegrees = SpeedTestActivity.lastDegree;
        float toDegrees = SpeedTestActivity.currentDegree;
        // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the needle about its
        // own centre; from 30 to 90 degrees it sweeps 60 degrees evenly in 100 ms.
        speedTestListener.rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, 1, 0.5f, 1, 0.5f);
        this.listener.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.listener.rotateAnimation.setDuration(100);
        this.listener.activity.speedNeedle.startAnimation(this.listener.rotateAnimation);
        TextView speedText = this.listener.activity.downloadSpeedText;
        StringBuilder stringBuilder = new StringBuilder();
        // Uses getCurrentSpeedMbps(), not getSpeedMbps(), so the text follows the live reading;
        // for example 12.5 shows as "12.5 Mbps" if the format keeps one decimal place.
        stringBuilder.append(this.listener.activity.decimalFormat.format(this.result.getCurrentSpeedMbps()));
        stringBuilder.append(" Mbps");
        speedText.setText(stringBuilder.toString());
    }
}
