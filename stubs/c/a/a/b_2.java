// Stand-in for the OpenVPN library's VPN profile: the name and the remote read from a config.
package c.a.a;

/** A VPN profile: its name (g) and the remote host, port and protocol of its config. */
public class b_2 {
    /** The profile's name. */
    public String g;
    public String remoteHost;
    public int remotePort;
    public String protocol;
}
