// Stand-in for the OpenVPN library's profile manager: keeps profiles in memory.
package de.blinkt.openvpn.core;

import android.content.Context;

/** Keeps the added profile and the connected one, and stops the current connection. */
public final class q {
    private static q instance;
    private static c.a.a.b_2 connected;
    private c.a.a.b_2 profile;

    private q() {
    }

    /** Gives the manager. */
    public static synchronized q b(Context context) {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    /** Keeps the profile. */
    public synchronized void a(c.a.a.b_2 newProfile) {
        profile = newProfile;
    }

    /** Marks the profile as the connected one. */
    public static synchronized void a(Context context, c.a.a.b_2 newProfile) {
        connected = newProfile;
    }

    /** Stops the current connection. */
    public static void d(Context context) {
        s.stopCurrent();
    }
}
