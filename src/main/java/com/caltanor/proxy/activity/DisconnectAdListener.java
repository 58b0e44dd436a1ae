package com.caltanor.proxy.activity;

import android.view.View;

import com.caltanor.proxy.R;

class DisconnectAdListener extends com.google.android.gms.ads.a_2 {
    final ConnectButtonListener owner;

    DisconnectAdListener(ConnectButtonListener connectbuttonlistener) {
        this.owner = connectbuttonlistener;
    }

    /**
     * Builds the disconnect confirmation once this interstitial callback fires, then requests the
     * next interstitial.
     */
    @Override
    public void a() {
        super.a();
        android.support.v7.app.n.a_2 builder = new android.support.v7.app.n.a_2(this.owner.activity);
        builder.a(false);
        // When a native ad is loaded, an inflated banner layout holding it goes into the dialog;
        // otherwise only the question is shown.
        if(owner.activity.nativeAd!=null){

            View view = View.inflate(owner.activity,R.layout.dialog_medium_banner_layout,null);
            owner.activity.addNativeAdView(owner.activity,view);
            builder.b("Do you want to disconnect?");
            builder.b(view);

        }else{
            builder.a("Do you want to disconnect?");

        }
        builder.b("Disconnect", new DisconnectConfirmListener(this));
        builder.a("Cancel", new CancelDialogListener(this));
        builder.c();
        this.owner.activity.loadInterstitialAd();
    }
}
