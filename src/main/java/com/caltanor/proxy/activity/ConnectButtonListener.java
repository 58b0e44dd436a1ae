package com.caltanor.proxy.activity;

import android.view.View;

import com.caltanor.proxy.R;

class ConnectButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ConnectButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * If not running, setup starts through prepareVpn; if running but not yet connected, it stops
     * at once; if connected, it asks first.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.isVpnRunning()) {
            if (!this.activity.connected) {
                this.activity.stopVpn();
            } else if (!MainActivity.showInterstitial(this.activity, new DisconnectAdListener(this))) {

        android.support.v7.app.n.a_2 builder = new android.support.v7.app.n.a_2(activity);
        builder.a(false);
                if(activity.nativeAd!=null){
                        View view1 = View.inflate(activity,R.layout.dialog_medium_banner_layout,null);
                        activity.addNativeAdView(activity,view1);
                        builder.b("Do you want to disconnect?");
                        builder.b(view1);

                }else{
                        builder.a("Do you want to disconnect?");

                }

                builder.b("Disconnect", new DisconnectListener(this));
                builder.a("Cancel", new DismissDialogListener(this));
                builder.c();
                activity.loadInterstitialAd();
            }
        } else {
            activity.prepareVpn();
        }
    }
}
