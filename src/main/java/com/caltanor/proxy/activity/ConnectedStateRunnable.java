/*
 * Switches the main screen to its connected state: hides the progress indicator, shows the
 * disconnect icon and secure status, and records the active profile with the VPN profile manager.
 */
package com.caltanor.proxy.activity;

import android.preference.PreferenceManager;
import android.view.View;

import com.caltanor.proxy.R;

class ConnectedStateRunnable implements Runnable {
    final MainActivity activity;

    ConnectedStateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Sets the connected flag before the UI changes, then saves BaseVpnActivity.currentServer,
     * converted to a string, under "lastServer".
     */
    @Override // java.lang.Runnable
    public void run() {
        this.activity.vpnRunning = true;
        this.activity.connectingProgress.setVisibility(View.INVISIBLE);
        this.activity.connectButton.setImageResource(R.drawable.ic_btn_disconnect);
        this.activity.updateSecurityUi(true);
        de.blinkt.openvpn.core.ProfileManager.setConnectedVpnProfile(this.activity, this.activity.vpnProfile);
        // Gson serializes the server to JSON; apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("lastServer", new com.google.gson.Gson().toJson(BaseVpnActivity.currentServer)).apply();
    }
}
