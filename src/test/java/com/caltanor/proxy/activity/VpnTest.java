/*
 * Drives MainActivity through the VPN flows: connecting with the consent step, disconnecting
 * through the confirm dialog, rebuilding the screen from the saved server, failing on a bad
 * endpoint or config, and showing a status broadcast. Tests share the static
 * BaseVpnActivity.currentServer and the VpnStatus state, so some tests set or clear them before
 * acting.
 */
package com.caltanor.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.model.ServerInfo;
import com.google.gson.Gson;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Connecting through the OpenVPN stand-in to the local endpoints, disconnecting, coming back.
 */
public class VpnTest extends AppTestBase {

    private static String status(MainActivity activity) {
        return activity.connectionStatusText.getText().toString();
    }

    /**
     * Taps connect and grants the system's VPN consent, as the user would.
     */
    private static void clickConnect(MainActivity activity) throws Exception {
        // The click should start the consent activity for result. The test waits for it, requires
        // request code 70, and returns RESULT_OK through Robolectric so the activity receives the
        // grant in its result callback.
        activity.connectButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(70, consent.requestCode);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
    }

    /**
     * Returns only once the activity's vpnRunning flag is set, so callers can read the connected
     * state right away.
     */
    private static MainActivity connect() throws Exception {
        MainActivity activity = startMain();
        clickConnect(activity);
        waitFor(() -> activity.vpnRunning);
        return activity;
    }

    @Test
    public void connectsThenDisconnectsThroughTheDialog() throws Exception {
        MainActivity activity = connect();
        ServerInfo server = activity.selectedServer;
        assertEquals("Connected to " + server.getName(), status(activity));
        // The chosen server is saved as Gson JSON under lastServer in the default preferences,
        // which is what comingBackRestoresTheConnectionFromLastServer reads back.
        assertEquals(new Gson().toJson(server), PreferenceManager.getDefaultSharedPreferences(activity).getString("lastServer", null));

        // no interstitial loaded: the dialog straight away; Cancel leaves the VPN up
        activity.loadInterstitialAd();
        activity.connectButton.performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(VpnStatus.isVPNActive());
        assertEquals("Connected to " + server.getName(), status(activity));

        // the interstitial loaded: the dialog after it; Disconnect stops the VPN
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.connectButton.performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Both conditions are needed because VpnStatus and the status text are updated by separate
        // posts to the main thread.
        waitFor(() -> !VpnStatus.isVPNActive() && status(activity).equals(activity.getString(R.string.server_not_connected)));
        assertFalse(activity.vpnRunning);
    }

    @Test
    public void comingBackRestoresTheConnectionFromLastServer() throws Exception {
        MainActivity first = connect();
        // Clearing the static field means the new activity can only get the server name from what
        // connect() saved under lastServer.
        BaseVpnActivity.currentServer = null;
        // Nothing stopped the first connection, so VpnStatus still reports it as active when this
        // activity is built.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Connected to " + first.selectedServer.getName(), status(back));
        assertEquals("Your IP and network are hidden", ((TextView) back.findViewById(R.id.tv_one)).getText().toString());
    }

    @Test
    public void refusedEndpointAndBadConfigsEndNotConnected() throws Exception {
        MainActivity activity = startMain();
        // The config parser reads host us1.vpn.example, port 11949 and protocol tcp from this
        // text; the connection attempt is expected to fail there and end at LEVEL_NOTCONNECTED.
        String refused = Base64.encodeToString("client\nproto tcp\nremote us1.vpn.example 11949\n".getBytes(), Base64.NO_WRAP);
        activity.selectedServer = new ServerInfo("Refused", "US", "United States", refused);
        clickConnect(activity);
        // A hidden progress bar marks the end of the attempt; the status is read only after that
        // point.
        waitFor(() -> activity.connectingProgress.getVisibility() == View.INVISIBLE);
        assertEquals(activity.getString(R.string.server_not_connected), status(activity));
        assertFalse(VpnStatus.isVPNActive());

        // This text has no remote line, so the config parser's convertProfile throws
        // ConfigParseError.
        String noRemote = Base64.encodeToString("client\ndev tun\n".getBytes(), Base64.NO_WRAP);
        for (String config : new String[]{"%% not Base64 %%", noRemote}) {
            activity.selectedServer = new ServerInfo("Bad", "US", "United States", config);
            // Resetting makes sure the toast being checked came from this iteration's click and
            // not the one before.
            ShadowToast.reset();
            activity.connectButton.performClick();
            // Both checks run right after the click with no consent step, so each failure must be
            // reported synchronously on the click itself.
            assertEquals(activity.getString(R.string.server_error_loading_profile), ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.connectingProgress.getVisibility());
        }
    }

    @Test
    public void statusShowsThePhaseAndItsIndex() throws Exception {
        MainActivity activity = startMain();
        BaseVpnActivity.currentServer = activity.selectedServer;
        VpnStatus.updateStateString("WAIT", "Waiting for server reply", 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        // The extras match what the connection thread broadcasts: status carries the level's enum
        // name, and detailstatus carries the state string.
        activity.onStatusChanged(new Intent().putExtra("status", "LEVEL_CONNECTING_NO_SERVER_REPLY_YET").putExtra("detailstatus", "WAIT"));
        assertEquals("Waiting for server reply", status(activity));
        // The activity is expected to map this level and state to progress 5.
        assertEquals(5, activity.connectingProgress.getProgress());
        assertEquals(View.VISIBLE, activity.connectingProgress.getVisibility());
    }
}
