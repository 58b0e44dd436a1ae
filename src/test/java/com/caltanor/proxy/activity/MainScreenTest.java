/*
 * Checks the main screen's server list end to end. Rows 1 to 5 of servers.csv become the shown
 * list, and a new process reuses the stored list while lastRequestTime is less than two hours old.
 * Network and parse failures set the comment text, and a pick from ServersActivity comes back to
 * the main screen's name and flag views.
 */
package com.caltanor.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.model.ServerInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The server list: downloaded, stored, shown, kept for two hours, picked from.
 */
public class MainScreenTest extends AppTestBase {

    private static List<String> names(List<ServerInfo> servers) {
        List<String> names = new ArrayList<>();
        for (ServerInfo server : servers) {
            names.add(server.getName());
        }
        return names;
    }

    @Test
    public void serverListIsShownThenKeptForTwoHours() throws Exception {
        MainActivity first = startMain();
        List<String> expected = new ArrayList<>();
        // subList(1, 6) skips the header row and keeps five data rows, whose first column is the
        // server name.
        for (String row : Files.readAllLines(Paths.get(System.getProperty("stub.data"), "servers.csv")).subList(1, 6)) {
            expected.add(row.split(",")[0]);
        }
        assertEquals(expected, names(first.serverList));
        // The preselected server must be one of the listed ones.
        assertTrue(first.serverList.contains(first.selectedServer));
        assertEquals(View.VISIBLE, first.findViewById(R.id.admob_adview).getVisibility());

        // a new process within two hours: the stored list, no download
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(first);
        long requested = prefs.getLong("lastRequestTime", 0);
        // Nulling the static store makes the next startMain build it again from preferences, as a
        // new process would.
        BaseVpnActivity.serverStore = null;
        MainActivity second = startMain();
        assertEquals(expected, names(second.serverList));
        // An unchanged lastRequestTime shows that no new request was made.
        assertEquals(requested, prefs.getLong("lastRequestTime", 0));

        // over two hours later: downloaded again
        prefs.edit().putLong("lastRequestTime", requested - 3 * 60 * 60 * 1000).apply();
        // Moved back three hours, the stored time is past the two-hour limit, so this start must
        // request again and write a time no earlier than the first one.
        startMain();
        waitFor(() -> prefs.getLong("lastRequestTime", 0) >= requested);
    }

    @Test
    public void serverListFailuresAreShown() throws Exception {
        MainActivity activity = startMain();
        // The callback is called directly with an error; idling the main looper lets any posted
        // update run before the text is read.
        new MainRequestCallback(activity).onError(new com.androidnetworking.error.ANError("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_error), activity.commentsText.getText().toString());

        // A reply that is not server CSV gives the parse-error text instead of the network one.
        new MainRequestCallback(activity).onResponse("<html>no servers</html>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.csv_file_error), activity.commentsText.getText().toString());
    }

    @Test
    public void pickedServerIsShown() throws Exception {
        MainActivity main = startMain();
        main.shareCard.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // 101 is the request code the main screen uses for the server picker.
        assertEquals(101, started.requestCode);

        ServersActivity servers = Robolectric.buildActivity(ServersActivity.class, started.intent).setup().get();
        RecyclerView list = (RecyclerView) servers.findViewById(R.id.rv_servers);
        View row = list.getChildAt(2);
        ServerInfo picked = BaseVpnActivity.serverStore.getServers().get(2);
        assertEquals(picked.getCountryName(), ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString());
        row.performClick();
        assertTrue(servers.isFinishing());

        Intent result = shadowOf(servers).getResultIntent();
        // The result is passed back explicitly, because no activity stack links the two screens
        // here.
        shadowOf(main).receiveResult(started.intent, shadowOf(servers).getResultCode(), result);
        assertEquals(picked.getName(), main.countryText.getText().toString());
        assertEquals(R.drawable.dom, shadowOf(main.flagImage.getDrawable()).getCreatedFromResId());
        assertEquals(picked.getName(), main.selectedServer.getName());
        assertNotEquals("Best Choice", main.countryText.getText().toString());
    }
}
