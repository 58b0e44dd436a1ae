/*
 * Applies one speed measurement to the speed test screen. It reads the needle angles from static
 * fields of SpeedTestActivity and writes to views reached through the listener's activity. It must
 * run on the UI thread, since it touches views.
 */
package com.caltanor.proxy.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.caltanor.proxy.speedtest.SpeedResult;

/**
 * Rotates the speed needle from lastDegree to currentDegree over 100 ms, keeps the animation on host and
 * shows result.getCurrentSpeedMbps() formatted with " Mbps".
 */
class SpeedUpdateTask implements Runnable {

    final SpeedTestListener host;
    /**
     * The measurement whose current speed in Mbps is shown.
     */
    final SpeedResult result;

    SpeedUpdateTask(SpeedTestListener host, SpeedResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void run() {
        // The needle pivots on its own centre (0.5, 0.5 relative to itself). Both angles must
        // already be set by the caller before this task runs.
        RotateAnimation animation = new RotateAnimation(SpeedTestActivity.lastDegree, SpeedTestActivity.currentDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        host.rotateAnimation = animation;
        host.activity.speedNeedle.startAnimation(animation);

        // The speed is formatted with the activity's decimalFormat before " Mbps" is appended.
        host.activity.downloadSpeedText.setText(host.activity.decimalFormat.format(result.getCurrentSpeedMbps()) + " Mbps");
    }
}
