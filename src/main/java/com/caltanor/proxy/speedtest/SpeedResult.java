package com.caltanor.proxy.speedtest;

/**
 * A measured transfer: its speed over the whole transfer and over the last step, in Mbps.
 */
public class SpeedResult {
    private final long bytes;
    private final long nanos;
    private final long stepBytes;
    private final long stepNanos;

    SpeedResult(long bytes, long nanos, long stepBytes, long stepNanos) {
        this.bytes = bytes;
        this.nanos = nanos;
        this.stepBytes = stepBytes;
        this.stepNanos = stepNanos;
    }

    public double getSpeedMbps() {
        return mbps(bytes, nanos);
    }

    public double getCurrentSpeedMbps() {
        return mbps(stepBytes, stepNanos);
    }

    // bits per nanosecond times 1000 is megabits per second
    private static double mbps(long bytes, long nanos) {
        return nanos <= 0 ? 0 : bytes * 8 * 1000.0 / nanos;
    }
}
