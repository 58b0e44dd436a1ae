package com.caltanor.proxy.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Rotates the speed needle from fromAngle to toAngle over 100 ms, keeps the animation on host and
 * shows result.b() formatted with " Mbps".
 */
class SpeedUpdateTask implements Runnable {

    final SpeedTestHost host;
    final b.b.a.a.a_2 result;

    SpeedUpdateTask(SpeedTestHost host, b.b.a.a.a_2 result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void run() {
        // Pivots at 0.5 relative to itself on both axes, so the needle turns about its own center.
        RotateAnimation animation = new RotateAnimation(SpeedTestActivity.fromAngle, SpeedTestActivity.toAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        host.animation = animation;
        host.activity.speedNeedle.startAnimation(animation);

        host.activity.speedText.setText(host.activity.speedFormat.format(result.b()) + " Mbps");
    }
}
