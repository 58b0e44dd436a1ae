/*
 * Moves the step pager to nextPage with smooth scrolling and increments the counter, so successive
 * runs step through the pages in order.
 */
package com.caltanor.proxy.activity;

class StepAdvanceRunnable implements Runnable {
    final StepActivity activity;

    StepAdvanceRunnable(StepActivity stepActivity) {
        this.activity = stepActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        StepActivity stepActivity = this.activity;
        StepActivity current = this.activity;
        int page = current.nextPage;
        current.nextPage = page + 1;
        stepActivity.pager.setCurrentItem(page, true);
    }
}
