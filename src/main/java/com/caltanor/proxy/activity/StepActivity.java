/*
 * Builds four slider pages from the image table and two string arrays, shows them in a ViewPager
 * and marks the matching page dot. A Timer started in onResume and cancelled in onPause fires
 * every three seconds while the screen is in front. The page listener and the timer task both get
 * this activity.
 */
package com.caltanor.proxy.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltanor.proxy.R;
import com.caltanor.proxy.adapter.SliderAdapter;
import com.caltanor.proxy.model.SliderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Step slider: four pages that a timer advances, with a row of page dots.
 */
public class StepActivity extends AppCompatActivity {
    /**
     * The loop in onCreate reads headings and details at the same indexes as this table, so both
     * arrays need at least four items.
     */
    private static final int[] IMAGES = {R.drawable.ic_btn_connect, R.drawable.earth, R.drawable.ic_security_on, R.drawable.ic_needle};
    ViewPager pager;
    // Page 0 is shown first, so the timer's first advance goes to page 1 and marks dot 1.
    int nextPage = 1;
    int currentPage = 1;
    Handler handler = new Handler();
    Runnable advanceRunnable = new StepAdvanceRunnable(this);
    private LinearLayout dots;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        dots = (LinearLayout) findViewById(R.id.ll_dots);

        Resources resources = getResources();
        String[] headings = resources.getStringArray(R.array.step_headings);
        String[] details = resources.getStringArray(R.array.step_details);
        List<SliderInfo> pages = new ArrayList<>();
        for (int i = 0; i < IMAGES.length; i++) {
            pages.add(new SliderInfo(IMAGES[i], headings[i], details[i]));
        }

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SliderAdapter(pages, this));
        pager.addOnPageChangeListener(new StepPageListener(this));
        // Marks dot 0 for the pager's first page, which is shown before any page change is
        // reported.
        showPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer = new Timer();
        // The first run is after 3000 ms and later runs follow every 3000 ms; each resume needs a
        // new Timer, since a cancelled Timer cannot be scheduled again.
        timer.schedule(new StepTimerTask(this), 3000, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    /**
     * Marks the dot of the given page.
     */
    void showPage(int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == page ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }
}
