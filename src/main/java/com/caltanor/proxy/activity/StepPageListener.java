/*
 * Calls showPage with StepActivity's own counter on every page selection, ignoring the selected
 * index.
 */
package com.caltanor.proxy.activity;

import android.support.v4.view.ViewPager;

class StepPageListener implements ViewPager.OnPageChangeListener {
    final StepActivity activity;

    StepPageListener(StepActivity stepActivity) {
        this.activity = stepActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        if (this.activity.currentPage > 3) {
            this.activity.currentPage = 0;
        }
        StepActivity stepActivity = this.activity;
        // Post-increment passes the old value; after showPage(3) the counter is 4, so the next
        // selection resets it and shows 0.
        stepActivity.showPage(stepActivity.currentPage++);
    }
}
