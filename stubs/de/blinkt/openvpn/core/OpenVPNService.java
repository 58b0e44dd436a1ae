// Stand-in for the OpenVPN library's service: a bindable Service that can stop the connection.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The VPN service; binding gives an a_2 binder whose a() returns the service. */
public class OpenVPNService extends Service {
    private final IBinder binder = new a_2();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Gives the object that stops the VPN: this service. */
    public OpenVPNService b() {
        return this;
    }

    /** Stops the current connection. */
    public void a(boolean replaceConnection) {
        s.stopCurrent();
    }

    /** Binder that hands out the service. */
    public class a_2 extends Binder {
        public OpenVPNService a() {
            return OpenVPNService.this;
        }
    }
}
