/*
 * Calls MainActivity's drawer handler directly with each menu item and checks the Intent it starts
 * or the dialog it shows. The checks include the rate item's fallback to a web link and the
 * always-on item's two dialogs, chosen by the firstConnected preference.
 */
package com.caltanor.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.caltanor.proxy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each drawer item's result.
 */
public class DrawerTest extends AppTestBase {

    /**
     * Calls the selection handler as a drawer tap would, runs pending main-looper work, then takes
     * the next started Intent, or null when none was started.
     */
    private static Intent select(MainActivity activity, int item) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String alwaysOnMessage(MainActivity activity) {
        // The always-on item opens a dialog rather than a screen, so no Intent may be started
        // here.
        assertNull(select(activity, R.id.nav_alwayson));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        MainActivity activity = startMain();
        assertEquals(SpeedTestActivity.class.getName(), select(activity, R.id.nav_speedtest).getComponent().getClassName());
        assertEquals(CheckIPActivity.class.getName(), select(activity, R.id.nav_checkip).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), select(activity, R.id.nav_aboutus).getComponent().getClassName());
        assertEquals(TOSActivity.class.getName(), select(activity, R.id.nav_privacy).getComponent().getClassName());

        // Share wraps its text Intent in a chooser; the inner Intent sits under EXTRA_INTENT.
        Intent chooser = select(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.caltanor.proxy"));
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        MainActivity activity = startMain();
        assertEquals("market://details?id=com.caltanor.proxy", select(activity, R.id.nav_rate).getDataString());

        // nothing handles market: links, a browser handles https: links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities makes starting an Intent that no app handles fail as it would on a
        // device, which is what sends the second select to the https link.
        installViewer(new ComponentName("test.browser", "Browser"), "https");
        assertEquals("https://play.google.com/store/apps/details?id=com.caltanor.proxy", select(activity, R.id.nav_rate).getDataString());
    }

    @Test
    public void alwaysOnShowsOneOfTwoDialogs() throws Exception {
        MainActivity activity = startMain();
        assertTrue(alwaysOnMessage(activity).contains("at least once"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // With firstConnected unset, the positive button only closes the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting firstConnected switches the item to its second dialog, whose positive button
        // opens the system VPN settings.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("firstConnected", true).apply();
        assertTrue(alwaysOnMessage(activity).contains("open system VPN Settings"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.net.vpn.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
