package com.caltanor.proxy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a phone would: the stand-in servers up in their own process (their host names
 * resolve to this machine through the JVM's hosts file), OpenVPNService bound to its own binder,
 * and the state that a new process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServers() throws Exception {
        if (System.getProperty("stub.servers.started") != null) {
            return;
        }
        Process servers = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("stub.classes"),
                "servers.StubServers", System.getProperty("stub.data"), System.getProperty("stub.tls.keystore"))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(servers::destroy));
        String line = new BufferedReader(new InputStreamReader(servers.getInputStream())).readLine();
        assertTrue("stand-in servers did not start", "ready".equals(line));
        System.setProperty("stub.servers.started", "true");
    }

    @Before
    public void newProcess() {
        BaseVpnActivity.currentServer = null;
        BaseVpnActivity.serverStore = null;
        MainActivity.vpnService = null;
        de.blinkt.openvpn.core.VpnStatus.updateStateString("NOPROCESS", "Not connected", 0, de.blinkt.openvpn.core.VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                Robolectric.setupService(OpenVPNService.class).onBind(null));
    }

    @After
    public void stopVpn() {
        de.blinkt.openvpn.core.ProfileManager.setConntectedVpnProfileDisconnected(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock and the real clock on until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Installs an app whose activity views the links of the given scheme.
     */
    static void installViewer(ComponentName component, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Clicks a button of the latest dialog; the dialog hands the click on through the main looper.
     */
    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the main screen and waits until the server list is shown.
     */
    static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.connectButton.isShown());
        return activity;
    }
}
