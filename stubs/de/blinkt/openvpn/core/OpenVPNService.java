// Stand-in for the OpenVPN library's service: a bindable Service that can stop the connection.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The VPN service; binding gives a LocalBinder whose getService() returns it. */
public class OpenVPNService extends Service {
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Gives the object that stops the VPN: this service. */
    public OpenVPNService getManagement() {
        return this;
    }

    /** Stops the current connection. */
    public void stopVPN(boolean replaceConnection) {
        VPNLaunchHelper.stopCurrent();
    }

    /** Binder that hands out the service. */
    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }
}
