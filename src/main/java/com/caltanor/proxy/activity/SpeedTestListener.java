package com.caltanor.proxy.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.RotateAnimation;

import com.caltanor.proxy.speedtest.SpeedResult;

/**
 * Takes the speed test's steps from its worker thread and posts the screen's updates to the main
 * thread.
 */
public class SpeedTestListener {
    // The needle turns 270 degrees over 0 to 1000 Mbps.
    private static final float DEGREES_PER_MBPS = 0.27f;
    final SpeedTestActivity activity;
    RotateAnimation rotateAnimation;
    private final Handler handler = new Handler(Looper.getMainLooper());

    SpeedTestListener(SpeedTestActivity speedTestActivity) {
        this.activity = speedTestActivity;
    }

    public void onPingStarted() {
        handler.post(new PingStatusTask(this));
    }

    public void onDownloadStep(SpeedResult result) {
        SpeedTestActivity.lastDegree = SpeedTestActivity.currentDegree;
        SpeedTestActivity.currentDegree = (float) Math.min(result.getCurrentSpeedMbps(), 1000) * DEGREES_PER_MBPS;
        handler.post(new SpeedAnimationUpdater(this, result));
    }

    public void onDownloadFinished(SpeedResult result) {
        handler.post(new SpeedTextUpdater(this, result));
    }

    public void onUploadFinished(SpeedResult result) {
        handler.post(new PingTextUpdater(this, result));
    }
}
