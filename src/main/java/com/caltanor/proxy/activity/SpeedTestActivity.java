/*
 * Binds the needle and the three speed texts, resets the shared needle angles, and creates a
 * SpeedTest that reports to a SpeedTestListener. It then posts a ConnectionCheckTask to the main
 * looper, so that task runs after onCreate returns.
 */
package com.caltanor.proxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.speedtest.SpeedTest;

import java.text.DecimalFormat;

/**
 * Speed test screen: a needle that turns with the download speed, and the measured speeds.
 */
public class SpeedTestActivity extends AppCompatActivity {
    // The needle's angle before and after the current speed.
    static float lastDegree;
    /**
     * Both angles are static and shared with SpeedTestListener, which writes them from the test's
     * worker thread; onCreate zeroes them so each new run starts from 0.
     */
    static float currentDegree;
    ImageView speedNeedle;
    TextView pingStatusText;
    TextView downloadSpeedText;
    TextView uploadSpeedText;
    /**
     * Keeps at most two decimals, so 12.3456 formats as 12.35.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    SpeedTest speedTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.speed_test_title);
        speedNeedle = (ImageView) findViewById(R.id.iv_needle);
        pingStatusText = (TextView) findViewById(R.id.tv_ping_status);
        downloadSpeedText = (TextView) findViewById(R.id.tv_download_speed);
        uploadSpeedText = (TextView) findViewById(R.id.tv_upload_speed);

        lastDegree = 0;
        currentDegree = 0;
        SpeedTestListener listener = new SpeedTestListener(this);
        speedTest = new SpeedTest(this, listener);
        new Handler().post(new ConnectionCheckTask(listener));
    }
}
