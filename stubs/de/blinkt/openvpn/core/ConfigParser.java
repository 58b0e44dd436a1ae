// Stand-in for the OpenVPN library's config parser: reads the remote, port and proto lines.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.VpnProfile;

/**
 * Reads OpenVPN client config text. Comments ('#', ';') and inline blocks such as
 * {@code <ca>...</ca>} are skipped; the first "remote" line gives the host.
 */
public class ConfigParser {
    private String host;
    private Integer remotePort;
    private String remoteProto;
    private int port = 1194;
    private String proto = "udp";

    /** The config has no usable remote. */
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String block = null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) {
                    block = null;
                }
            } else if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                block = line.substring(1, line.length() - 1);
            } else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith(";")) {
                String[] w = line.split("\\s+");
                // Only the first remote line is kept here. The OpenVPN library's parser records
                // every remote line as a separate connection entry.
                if (w[0].equals("remote") && w.length > 1 && host == null) {
                    host = w[1];
                    // Any invalid port, on the remote line or the port line, throws
                    // ConfigParseError from parseConfig, before convertProfile is ever called.
                    remotePort = w.length > 2 ? parsePort(w[2]) : null;
                    remoteProto = w.length > 3 ? w[3] : null;
                } else if (w[0].equals("port") && w.length > 1) {
                    port = parsePort(w[1]);
                } else if (w[0].equals("proto") && w.length > 1) {
                    proto = w[1];
                }
            }
        }
    }

    /** Gives the profile read by parseConfig. */
    public VpnProfile convertProfile() throws ConfigParseError {
        if (host == null) {
            throw new ConfigParseError("No remote in config");
        }
        VpnProfile profile = new VpnProfile();
        profile.remoteHost = host;
        profile.remotePort = remotePort != null ? remotePort : port;
        profile.protocol = remoteProto != null ? remoteProto : proto;
        return profile;
    }

    private static int parsePort(String text) throws ConfigParseError {
        try {
            int port = Integer.parseInt(text);
            if (port > 0 && port < 65536) {
                return port;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new ConfigParseError("Bad port: " + text);
    }
}
