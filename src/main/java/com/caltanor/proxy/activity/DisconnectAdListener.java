/*
 * Runs after the disconnect interstitial is closed and then asks the user to confirm, using the
 * same dialog ConnectButtonListener builds when no ad shows.
 */
package com.caltanor.proxy.activity;

import android.view.View;

import com.caltanor.proxy.R;

class DisconnectAdListener extends com.google.android.gms.ads.AdListener {
    final ConnectButtonListener owner;

    DisconnectAdListener(ConnectButtonListener connectbuttonlistener) {
        this.owner = connectbuttonlistener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.owner.activity);
        builder.setCancelable(false);
        // With a native ad loaded, the ad layout becomes the dialog body and the question moves to
        // the title.
        if(owner.activity.nativeAd!=null){

            View view = View.inflate(owner.activity,R.layout.dialog_medium_banner_layout,null);
            owner.activity.addNativeAdView(view);
            builder.setTitle("Do you want to disconnect?");
            builder.setView(view);

        }else{
            builder.setMessage("Do you want to disconnect?");

        }
        builder.setPositiveButton("Disconnect", new DisconnectConfirmListener(this));
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        builder.show();
        // Loads a fresh interstitial for the next disconnect, since a shown one is used up.
        this.owner.activity.loadInterstitialAd();
    }
}
