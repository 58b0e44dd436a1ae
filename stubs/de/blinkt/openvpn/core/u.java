// Stand-in for the OpenVPN library's status keeper: records the last connection state.
package de.blinkt.openvpn.core;

import android.content.Context;

/** The last reported VPN state, message and level. */
public final class u {
    /** Connection levels. */
    public enum b_2 {
        LEVEL_START, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_CONNECTED, LEVEL_NOTCONNECTED,
        LEVEL_WAITING_FOR_USER_INPUT
    }

    private static String state = "NOPROCESS";
    private static String message = "Not connected";
    private static int resId;
    private static b_2 level = b_2.LEVEL_NOTCONNECTED;

    private u() {
    }

    public static synchronized void a(String newState, String newMessage, int newResId, b_2 newLevel) {
        state = newState;
        message = newMessage;
        resId = newResId;
        level = newLevel;
    }

    /** Records a state given only by a string resource; the level stays. */
    public static synchronized void a(int newResId) {
        message = "";
        resId = newResId;
    }

    /** The message if not empty, else the resource's text if set, else the state. */
    public static synchronized String a(Context context) {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return resId != 0 ? context.getString(resId) : state;
    }

    /** Whether a connection is starting or up. */
    public static synchronized boolean c() {
        return level == b_2.LEVEL_START || level == b_2.LEVEL_CONNECTING_NO_SERVER_REPLY_YET
                || level == b_2.LEVEL_CONNECTED;
    }
}
