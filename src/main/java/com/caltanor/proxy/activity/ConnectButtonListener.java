/*
 * Decides what a tap on the connect button does: start VPN setup when none is running, otherwise
 * disconnect, possibly behind an interstitial and a confirmation dialog.
 */
package com.caltanor.proxy.activity;

import android.view.View;

import com.caltanor.proxy.R;

class ConnectButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ConnectButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.isVpnRunning()) {
            // vpnRunning becomes true only in ConnectedStateRunnable, so a tunnel not yet marked
            // connected is stopped at once, with no dialog.
            if (!this.activity.vpnRunning) {
                this.activity.stopVpn();
            } else if (!this.activity.showInterstitial(new DisconnectAdListener(this))) {

        // Reached when showInterstitial returns false; otherwise DisconnectAdListener builds this
        // dialog after the ad closes.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
                // A loaded native ad fills the dialog body, so the question moves to the title.
                if(activity.nativeAd!=null){
                        View view1 = View.inflate(activity,R.layout.dialog_medium_banner_layout,null);
                        activity.addNativeAdView(view1);
                        builder.setTitle("Do you want to disconnect?");
                        builder.setView(view1);

                }else{
                        builder.setMessage("Do you want to disconnect?");

                }

                builder.setPositiveButton("Disconnect", new DisconnectListener(this));
                builder.setNegativeButton("Cancel", new DismissDialogListener(this));
                builder.show();
                activity.loadInterstitialAd();
            }
        } else {
            activity.prepareVpn();
        }
    }
}
