// Stand-in for the OpenVPN library's VPN profile: the name and the remote read from a config.
package de.blinkt.openvpn;

/** A VPN profile: its name (mName) and the remote host, port and protocol of its config. */
public class VpnProfile {
    /** The profile's name. */
    public String mName;
    public String remoteHost;
    public int remotePort;
    public String protocol;
}
