// Stand-in for the OpenVPN library's starter: opens a plain TCP socket to the profile's remote.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

/**
 * One connection: a worker resolves the remote, connects a TCP socket and reads it until EOF.
 * Each step is recorded in VpnStatus and broadcast as "de.blinkt.openvpn.VPN_STATUS" on the main
 * thread.
 */
public final class VPNLaunchHelper {
    private static VPNLaunchHelper current;

    private final VpnProfile profile;
    private final Context context;
    private final Socket socket = new Socket();
    private boolean finished;

    private VPNLaunchHelper(VpnProfile profile, Context context) {
        this.profile = profile;
        this.context = context;
    }

    /** Starts a connection for the profile, stopping the current one first. */
    public static void startOpenVpn(VpnProfile profile, Context context) {
        VPNLaunchHelper connection = new VPNLaunchHelper(profile, context);
        stopCurrent();
        synchronized (VPNLaunchHelper.class) {
            current = connection;
        }
        new Thread(connection::run, "vpn-connection").start();
    }

    /** Stops the current connection, if any. */
    static void stopCurrent() {
        VPNLaunchHelper old;
        synchronized (VPNLaunchHelper.class) {
            old = current;
            current = null;
        }
        if (old != null) {
            old.finish();
        }
    }

    private void run() {
        String host = profile.remoteHost;
        int port = profile.remotePort;
        try {
            report("RESOLVE", "Resolving host names", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            InetAddress address = InetAddress.getByName(host);
            report("TCP_CONNECT", "Connecting to " + host + ":" + port, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            socket.connect(new InetSocketAddress(address, port), 10000);
            report("CONNECTED", "Connected: SUCCESS", ConnectionStatus.LEVEL_CONNECTED);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[4096];
            while (in.read(buffer) != -1) {
                // data is not used
            }
        } catch (IOException | RuntimeException e) {
            // any failure ends the connection
        }
        synchronized (VPNLaunchHelper.class) {
            if (current == this) {
                current = null;
            }
        }
        finish();
    }

    /** Closes the socket and reports NOPROCESS, once. */
    private void finish() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            post("NOPROCESS", "Not connected", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Reports a step unless the connection has already finished. */
    private synchronized void report(String state, String message, ConnectionStatus level) {
        if (!finished) {
            post(state, message, level);
        }
    }

    private void post(String state, String message, ConnectionStatus level) {
        new Handler(Looper.getMainLooper()).post(() -> {
            VpnStatus.updateStateString(state, message, 0, level);
            Intent intent = new Intent("de.blinkt.openvpn.VPN_STATUS");
            intent.putExtra("status", level.name());
            intent.putExtra("detailstatus", state);
            context.sendBroadcast(intent);
        });
    }
}
