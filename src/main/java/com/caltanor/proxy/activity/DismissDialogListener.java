/*
 * Cancel button of the confirmation dialog shown without an interstitial; it does nothing, so the
 * dialog closes and the VPN stays up.
 */
package com.caltanor.proxy.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ConnectButtonListener owner;

    DismissDialogListener(ConnectButtonListener connectbuttonlistener) {
        this.owner = connectbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
