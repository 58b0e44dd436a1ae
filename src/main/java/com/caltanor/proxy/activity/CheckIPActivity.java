/*
 * Screen that shows details of the device's public IP. onCreate binds the views first, then loads
 * a banner ad, prepares an interstitial and sends a GET to ip-api.com/json, whose response string
 * goes to an IpInfoCallback that is given this activity. The up arrow in the toolbar closes the
 * screen.
 */
package com.caltanor.proxy.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import com.google.android.gms.ads.AdView;
import com.caltanor.proxy.R;

import java.util.concurrent.TimeUnit;

public class CheckIPActivity extends android.support.v7.app.AppCompatActivity {
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Button mapButton;
    TextView ipText, cityText, regionText, countryText;
    ImageView countryFlag, copyButton;

    private void loadAdView() {
        ((AdView) findViewById(R.id.adView)).loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * The InterstitialAd is built only on the first call and kept in the field, so later calls
     * send a new load request on the same object with the ad unit from string resources.
     */
    private void loadInterstitialAd() {
        if (this.interstitialAd == null) {
            this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        }
        com.google.android.gms.ads.InterstitialAd ad = this.interstitialAd;
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        ad.loadAd(requestBuilder.build());
    }

    private void loadIpInfo() {
        // A dedicated OkHttp client with 60-second connect, read and write timeouts is built for
        // this one request rather than the library's default client.
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient().newBuilder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = builder.build();
        // The tag "checkip" labels the request in the networking library so it can be addressed by
        // tag, and HIGH priority queues it ahead of lower-priority requests.
        ANRequest.GetRequestBuilder request = AndroidNetworking.get("http://ip-api.com/json/");
        request.setTag("checkip");
        request.setPriority(Priority.HIGH);
        request.setOkHttpClient(client);
        request.build().getAsString(new IpInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_check_ip);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Check IP");
        this.mapButton = (Button) findViewById(R.id.btnViewMap);
        this.ipText = (TextView) findViewById(R.id.tvIP);
        this.countryText = (TextView) findViewById(R.id.tvCountry);
        this.cityText = (TextView) findViewById(R.id.tvCity);
        this.regionText = (TextView) findViewById(R.id.tvRegion);
        this.countryFlag = (ImageView) findViewById(R.id.ivCountry);
        this.copyButton = (ImageView) findViewById(R.id.iv_copy);
        // These three calls come after every findViewById, so the views are bound before the IP
        // response can arrive.
        loadAdView();
        loadInterstitialAd();
        loadIpInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id is the toolbar's up arrow; after finish() the item is still passed to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
