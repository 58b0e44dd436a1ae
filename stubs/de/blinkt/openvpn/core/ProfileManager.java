// Stand-in for the OpenVPN library's profile manager: keeps profiles in memory.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

/** Keeps the added profile and the connected one, and stops the current connection. */
public final class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile connected;
    private VpnProfile profile;

    private ProfileManager() {
    }

    /** Gives the manager. */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    /** Keeps the profile. */
    public synchronized void addProfile(VpnProfile newProfile) {
        profile = newProfile;
    }

    /** Marks the profile as the connected one. */
    public static synchronized void setConnectedVpnProfile(Context context, VpnProfile newProfile) {
        connected = newProfile;
    }

    /** Stops the current connection; the name is spelled as the library spells it. */
    public static void setConntectedVpnProfileDisconnected(Context context) {
        VPNLaunchHelper.stopCurrent();
    }
}
