/*
 * Cancel button of the disconnect dialog built after an interstitial closes; it does nothing, so
 * the dialog closes and the VPN stays connected.
 */
package com.caltanor.proxy.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DisconnectAdListener owner;

    CancelDialogListener(DisconnectAdListener disconnectadlistener) {
        this.owner = disconnectadlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
