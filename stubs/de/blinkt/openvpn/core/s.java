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

/**
 * One connection: a worker resolves the remote, connects a TCP socket and reads it until EOF.
 * Each step is recorded in u and broadcast as "de.blinkt.openvpn.VPN_STATUS" on the main thread.
 */
public final class s {
    private static s current;

    private final c.a.a.b_2 profile;
    private final Context context;
    private final Socket socket = new Socket();
    private boolean finished;

    private s(c.a.a.b_2 profile, Context context) {
        this.profile = profile;
        this.context = context;
    }

    /** Starts a connection for the profile, stopping the current one first. */
    public static void a(c.a.a.b_2 profile, Context context) {
        s connection = new s(profile, context);
        stopCurrent();
        synchronized (s.class) {
            current = connection;
        }
        new Thread(connection::run, "vpn-connection").start();
    }

    /** Stops the current connection, if any. */
    static void stopCurrent() {
        s old;
        synchronized (s.class) {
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
            report("RESOLVE", "Resolving host names", u.b_2.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            InetAddress address = InetAddress.getByName(host);
            report("TCP_CONNECT", "Connecting to " + host + ":" + port, u.b_2.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            socket.connect(new InetSocketAddress(address, port), 10000);
            report("CONNECTED", "Connected: SUCCESS", u.b_2.LEVEL_CONNECTED);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[4096];
            while (in.read(buffer) != -1) {
                // data is not used
            }
        } catch (IOException | RuntimeException e) {
            // any failure ends the connection
        }
        synchronized (s.class) {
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
            post("NOPROCESS", "Not connected", u.b_2.LEVEL_NOTCONNECTED);
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Reports a step unless the connection has already finished. */
    private synchronized void report(String state, String message, u.b_2 level) {
        if (!finished) {
            post(state, message, level);
        }
    }

    private void post(String state, String message, u.b_2 level) {
        new Handler(Looper.getMainLooper()).post(() -> {
            u.a(state, message, 0, level);
            Intent intent = new Intent("de.blinkt.openvpn.VPN_STATUS");
            intent.putExtra("status", level.name());
            intent.putExtra("detailstatus", state);
            context.sendBroadcast(intent);
        });
    }
}
