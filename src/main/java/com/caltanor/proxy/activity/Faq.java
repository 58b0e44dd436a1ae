/*
 * FAQ screen that sets up a toolbar titled "FAQ" with an up arrow, loads a banner ad and then
 * requests an interstitial that shows itself once loading completes.
 */
package com.caltanor.proxy.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.caltanor.proxy.R;

public class Faq extends android.support.v7.app.AppCompatActivity {
    private AdView adView;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Each call makes a new InterstitialAd and replaces the field, so the listener's
     * Faq.this.interstitialAd always refers to the latest ad.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // The load request answers later, so the ad is shown from the loaded callback.
        this.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (Faq.this.interstitialAd.isLoaded()) {
                    Faq.this.interstitialAd.show();
                }
            }
        });
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_faq);
        // The toolbar comes from the view with id toolbarold and gets its title before it becomes
        // the support action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarold);
        toolbar.setTitle("FAQ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The banner view has the id adVieww in this layout.
        this.adView = (AdView) findViewById(R.id.adVieww);
        this.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        loadInterstitialAd();
    }
}
