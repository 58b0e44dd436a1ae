// Stand-in for the OpenVPN library's status keeper: records the last connection state.
package de.blinkt.openvpn.core;

import android.content.Context;

/** The last reported VPN state, message and level. */
public final class VpnStatus {
    /** Connection levels. */
    public enum ConnectionStatus {
        LEVEL_START, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_CONNECTED, LEVEL_NOTCONNECTED,
        LEVEL_WAITING_FOR_USER_INPUT
    }

    private static String state = "NOPROCESS";
    private static String message = "Not connected";
    private static int resId;
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    private VpnStatus() {
    }

    public static synchronized void updateStateString(String newState, String newMessage,
            int newResId, ConnectionStatus newLevel) {
        state = newState;
        message = newMessage;
        resId = newResId;
        level = newLevel;
    }

    /** Logs an error given by a string resource: it becomes the last message; the level stays. */
    public static synchronized void logError(int newResId) {
        message = "";
        resId = newResId;
    }

    /** The message if not empty, else the resource's text if set, else the state. */
    public static synchronized String getLastCleanLogMessage(Context context) {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return resId != 0 ? context.getString(resId) : state;
    }

    /** Whether a connection is starting or up. */
    public static synchronized boolean isVPNActive() {
        return level == ConnectionStatus.LEVEL_START
                || level == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET
                || level == ConnectionStatus.LEVEL_CONNECTED;
    }
}
