/*
 * Keeps MainActivity's static vpnService field pointing at the bound OpenVPN service while the
 * binding is live, clearing it when the service disconnects.
 */
package com.caltanor.proxy.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.OpenVPNService;

class VpnServiceConnection implements ServiceConnection {
    final MainActivity activity;

    VpnServiceConnection(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast assumes the binder is OpenVPNService's in-process LocalBinder, so this only
        // holds for a local bind.
        MainActivity.vpnService = ((OpenVPNService.LocalBinder) iBinder).getService();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        MainActivity.vpnService = null;
    }
}
