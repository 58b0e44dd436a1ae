/*
 * Disconnect button of the post-ad confirmation dialog; it reaches the main activity through
 * DisconnectAdListener and ConnectButtonListener and stops the VPN.
 */
package com.caltanor.proxy.activity;

import android.content.DialogInterface;

class DisconnectConfirmListener implements DialogInterface.OnClickListener {
    final DisconnectAdListener owner;

    DisconnectConfirmListener(DisconnectAdListener disconnectadlistener) {
        this.owner = disconnectadlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.owner.activity.stopVpn();
    }
}
