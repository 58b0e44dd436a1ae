/*
 * Disconnect button of the confirmation dialog shown when no interstitial was displayed; it stops
 * the VPN through the main activity.
 */
package com.caltanor.proxy.activity;

import android.content.DialogInterface;

class DisconnectListener implements DialogInterface.OnClickListener {
    final ConnectButtonListener owner;

    DisconnectListener(ConnectButtonListener connectbuttonlistener) {
        this.owner = connectbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.stopVpn();
    }
}
