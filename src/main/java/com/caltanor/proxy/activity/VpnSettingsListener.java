/*
 * Dialog button that opens the system VPN settings screen through the android.net.vpn.SETTINGS
 * action.
 */
package com.caltanor.proxy.activity;

import android.content.DialogInterface;
import android.content.Intent;

class VpnSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    VpnSettingsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.net.vpn.SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK launches the settings screen in its own task rather than on the
        // app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
