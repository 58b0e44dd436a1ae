package com.caltanor.proxy.model;

/**
 * One page of the step slider: an image, a heading and a detail text.
 */
public class SliderInfo {
    private final int imageRes;
    private final String heading;
    private final String detail;

    public SliderInfo(int imageRes, String heading, String detail) {
        this.imageRes = imageRes;
        this.heading = heading;
        this.detail = detail;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getHeading() {
        return heading;
    }

    public String getDetail() {
        return detail;
    }
}
