/*
 * Runs the main VPN screen. It loads a server list as JSON, or reuses the stored one if the last
 * fetch was under two hours ago. It turns the chosen server's Base64 config into an OpenVPN
 * profile, asks for VPN permission, launches the connection, and reflects status broadcasts in the
 * buttons, texts and progress spinner. The connect path runs in this order: prepareVpn builds
 * vpnProfile through prepareProfile, then startVpn asks for consent, and onActivityResult with
 * request 70 starts OpenVPN with that profile. State is shared through selectedServer (the user's
 * pick), BaseVpnActivity.currentServer (the server in use), vpnRunning and serverStore. Updates
 * that go through uiHandler carry an arg1 code that StatusMessageHandler acts on.
 */
package com.caltanor.proxy.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.model.ServerInfo;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseVpnActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String serverListUrl = "https://vpnapi.example/api.php?action=get_all_servers";
    /**
     * Codes carried in Message.arg1 to uiHandler. parseServers sends MSG_LOADING and then
     * MSG_DONE, or MSG_ERROR with a string resource id in arg2.
     */
    private final int MSG_ERROR = 0;
    private final int MSG_CONNECTING = 1;
    private final int MSG_LOADING = 2;
    private final int MSG_DONE = 3;
    private final int MSG_CANCEL = 4;
    ImageButton connectButton;
    ImageView flagImage;
    /**
     * Set from the server list result (request 101). prepareProfile reads its config, and startVpn
     * copies it into the shared currentServer.
     */
    ServerInfo selectedServer;
    // vpn service binder
    static OpenVPNService vpnService;
    /**
     * True only after bindService in onResume reports success. onPause checks it so that
     * unbindService is called only on a bound connection.
     */
    private boolean serviceBound = false;
    /**
     * Cleared by resetConnectionState, by onResume when no live connection is found, and by
     * handleVpnLevel for every non-connected level.
     */
    boolean vpnRunning = false;
    // vpn profile
    VpnProfile vpnProfile;
    MaterialProgressBar progressBar;
    /**
     * Order matters. findStatusIndex returns the position of the first entry found in the
     * lowercased log text, and onStatusChanged uses that position as the spinner progress. For
     * example, "connecting" gives 4 and "assigning ip addresses" gives 8. Entries must stay
     * lowercase to match.
     */
    private final String[] statusMessages = {"dummy", "building configuration", "waiting for usable network", "resolving host names", "connecting", "waiting for server reply", "authenticating", "getting client configuration", "assigning ip addresses"};
    // interstitial ad
    private InterstitialAd interstitialAd;
    private boolean paused;
    List<ServerInfo> serverList;
    // ui
    RelativeLayout shareCard;
    DrawerLayout drawerLayout;
    private CardView warningCard;
    TextView connectionStatusText;
    TextView countryText;
    TextView commentsText;
    CircularProgressBar connectingProgress;
    private ImageView securityIconOne;
    private ImageView securityIconTwo;
    private ServiceConnection serviceConnection = new VpnServiceConnection(this);
    private BroadcastReceiver statusReceiver;
    private TextView securityTextOne;
    private TextView securityTextTwo;
    UnifiedNativeAd nativeAd;
    /**
     * The Handler is built while the activity is constructed, so StatusMessageHandler runs on that
     * thread's looper whichever thread calls sendMessage.
     */
    Handler uiHandler = new Handler(new StatusMessageHandler(this));

    /**
     * rate this app
     */
    private void rateApp() {
        // Tries the store app through the market: scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of this app's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Browser fallback when no installed app handles the market: URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * request permission to create/start vpn
     */
    final void startVpn() {
        Log.i("mytag", "inside start vpn");
        // Published before the permission prompt, so status handling already sees the target
        // server. If the user refuses, onActivityResult gets a non-OK result and
        // resetConnectionState clears it again.
        BaseVpnActivity.currentServer = selectedServer;
        vpnRequested = true;
        // Returns a consent intent when the user has not yet approved this app as a VPN, and null
        // when approval already exists.
        Intent vpnIntent = VpnService.prepare(this);

        if (vpnIntent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, VpnStatus.ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                // Request code 70 is matched in onActivityResult, which launches OpenVPN on
                // RESULT_OK and resets the UI on any other result.
                startActivityForResult(vpnIntent, 70);
            } catch (ActivityNotFoundException ane) {
                // Only logs to VpnStatus. The spinner and texts are left as they were.
                VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            // request is already granted
            onActivityResult(70, RESULT_OK, null);
        }
    }

    /**
     * stop vpn
     */
    final void stopVpn() {
        // stop the current vpn
        ProfileManager.setConntectedVpnProfileDisconnected(this);

        // Both the binder and getManagement() are null-checked: the service may not be bound, for
        // example after onPause.
        if (vpnService != null && vpnService.getManagement() != null)
            vpnService.getManagement().stopVPN(false);
    }

    /***
     * find message index which containing string s
     *
     * @param s string to search
     * @return index
     */
    private int findStatusIndex(String s) {
        // Scans in array order and returns the lowest matching index, even if several phrases
        // appear in the text. For example, "Connecting to host" lowercases to text containing
        // "connecting", so the result is 4. s must not be null.
        for (int i = 0; i < statusMessages.length; i++)
            if (s.toLowerCase().contains(statusMessages[i]))
                return i;

        // -1 tells onStatusChanged to leave the spinner progress unchanged.
        return -1;
    }

    void addNativeAdView(View view) {
        // Inflated without a parent. The placeholder FrameLayout supplies layout params when the
        // view is added.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_large, null);

        // This method sets the text, images and the native ad, etc into the ad view.
        populateAdView(nativeAd, adView);

        // The passed view must contain fl_adplaceholder. nativeAd must already be loaded, because
        // populateAdView reads it directly.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);

        // Clearing first means repeated calls replace the ad instead of stacking several.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered on the ad view first, so that setNativeAd at the end
        // binds the ad to exactly these views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Body and call-to-action are optional. INVISIBLE keeps their space so the layout does not
        // shift, while a missing icon uses GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Must come after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * update connection status
     *
     * @param status is received connection status
     */
    private void handleVpnLevel(VpnStatus.ConnectionStatus status) {
        // Only LEVEL_CONNECTED defers its UI update, by 500 ms through ConnectedStateRunnable. Every
        // other level shows the connect button, marks the connection insecure and clears
        // vpnRunning.
        switch (status) {
            case LEVEL_CONNECTED:
                // Posts on the looper of the calling thread. The connected UI is applied half a
                // second later by ConnectedStateRunnable.
                new Handler().postDelayed(new ConnectedStateRunnable(this), 500);

                break;
            // Same as intermediate levels but without showing the spinner, since nothing is in
            // progress.
            case LEVEL_NOTCONNECTED:
                connectButton.setImageResource(R.drawable.ic_btn_connect);
                updateSecurityUi(false);
                vpnRunning = false;
                break;
            default:
                connectButton.setImageResource(R.drawable.ic_btn_connect);
                updateSecurityUi(false);
                vpnRunning = false;
                // Intermediate levels such as waiting or authenticating keep the spinner visible
                // while the button still offers connect.
                connectingProgress.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Both security rows share one icon. true gives the protected texts and the on icon, and false
     * gives the exposed texts and the off icon.
     */
    void updateSecurityUi(boolean enabled) {
        int securityIcon;

        if (enabled) {
            securityTextOne.setText("Your IP and network are hidden");
            securityTextTwo.setText("Your information is encrypted");
            securityIcon = R.drawable.ic_security_on;
        } else {
            securityTextOne.setText("Your IP and network are exposed to an unsafe server");
            securityTextTwo.setText("Your information is not encrypted");
            securityIcon = R.drawable.ic_security_off;
        }

        securityIconOne.setImageResource(securityIcon);
        securityIconTwo.setImageResource(securityIcon);
    }

    boolean showInterstitial(AdListener adListener) {
        // Returns true only when a loaded ad was shown; adListener then gets that ad's events.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(adListener);
            interstitialAd.show();

            return true;
        } else {
            // Starts a fresh load and returns false so the caller goes on without an ad. The new
            // InterstitialAd gets MainAdListener, so adListener is not attached to it.
            loadInterstitialAd();

            return false;
        }
    }

    private void setupDrawer(Toolbar toolbar) {
        // drawer layout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Two listeners: the toggle animates the toolbar icon, and DrawerStateListener gets the
        // activity for its own drawer events.
        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        // Aligns the toolbar icon with the drawer's current open or closed state. It runs after
        // the listeners are attached.
        drawerToggle.syncState();
    }

    void parseServers(final String html) {
        try {
            // send message to update ui
            Message msg = new Message();
            msg.arg1 = MSG_LOADING;
            uiHandler.sendMessage(msg);

            // clear server list
            BaseVpnActivity.serverStore.clear();

            JSONObject reader = new JSONObject(html);

            // Expects an object with a "servers" array. A missing key throws into the catch below
            // and leads to MSG_ERROR.
            JSONArray jsonArray = reader.getJSONArray("servers");

            Log.i("mytag", "server array length: " + jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                serverStore.addServer(jsonObject, 0);
            }

            // update ui
            msg = new Message();
            msg.arg1 = MSG_DONE;
            uiHandler.sendMessage(msg);

            // Saved only after a full parse, so a failed download is retried on the next onCreate
            // instead of waiting out the two-hour window.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("lastRequestTime", System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
            // send message to update ui
            Message msg = new Message();
            msg.arg1 = MSG_ERROR;
            // arg2 carries the string resource id of the error text for StatusMessageHandler.
            msg.arg2 = R.string.csv_file_error;
            uiHandler.sendMessage(msg);
        }
    }

    // Listener to detect the vpn status
    final void onStatusChanged(Intent intent) {
        // isVpnRunning may restore currentServer from preferences first, so
        // currentServer.getName() below has a value when the VPN is active.
        if (isVpnRunning()) {
            String status = intent.getStringExtra("status");
            // set status
            handleVpnLevel(VpnStatus.ConnectionStatus.valueOf(status));

            status = VpnStatus.getLastCleanLogMessage(getApplicationContext());

            // Chooses on the latest log line, not on the level. "Connected" shows the server name
            // and schedules AdLoadTask one second later.
            if (status.startsWith("Connected")) {
                connectionStatusText.setText("Connected to " + currentServer.getName());

                Handler mHandler = new Handler();
                mHandler.postDelayed(new AdLoadTask(this), 1000);
            } else if (status.startsWith("Waiting 2 ")) {
                // Text starting with "Waiting 2 " stops the VPN, and ConnectionResetTask runs one
                // second later.
                stopVpn();

                Handler mHandler = new Handler();
                mHandler.postDelayed(new ConnectionResetTask(this), 1000);
            } else {
                status = VpnStatus.getLastCleanLogMessage(getApplicationContext());
                connectionStatusText.setText(status);
                int i = findStatusIndex(status);

                // Progress moves only when the log text matches one of statusMessages.
                if (i != -1)
                    connectingProgress.setProgress(i);

            }
        }

        // The "detailstatus" extra must be present. For NOPROCESS the UI is reset only if
        // VpnStatus still reports inactive after a one-second sleep on the calling thread.
        if (intent.getStringExtra("detailstatus").equals("NOPROCESS")) {
            try {
                TimeUnit.SECONDS.sleep(1);
                // double check
                if (!VpnStatus.isVPNActive()) {
                    resetConnectionState();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always reports VpnStatus.isVPNActive when a server is known. Otherwise an active VPN brings
     * currentServer back from the "lastServer" JSON in preferences. If that entry is missing, the
     * UI is reset, the VPN is stopped and the result is false. Views must already be bound.
     */
    final boolean isVpnRunning() {
        if (currentServer != null) {
            return VpnStatus.isVPNActive();
        } else {
            if (VpnStatus.isVPNActive()) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                String serverString = prefs.getString("lastServer", null);

                if (serverString == null) {
                    resetConnectionState();
                    stopVpn();

                    return false;
                }

                // Gson rebuilds the ServerInfo from the stored JSON, so later status text can show
                // its name.
                currentServer = new com.google.gson.Gson().fromJson(serverString, ServerInfo.class);

                return true;
            } else
                return false;
        }
    }

    /**
     * show loading indicator
     */
    private void showLoadingState() {
        // Shows the same loading layout as downloadServers but sends no request. MSG_DONE is
        // posted at once, so StatusMessageHandler proceeds with whatever serverStore already
        // holds.
        progressBar.setIndeterminate(true);
        shareCard.setVisibility(View.GONE);
        connectButton.setVisibility(View.GONE);
        warningCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        commentsText.setVisibility(View.VISIBLE);
        // send message to update ui
        Message msg = new Message();
        msg.arg1 = MSG_DONE;
        uiHandler.sendMessage(msg);

    }

    /**
     * show loading state and download server file
     */
    final void downloadServers() {
        // Same visibility changes as showLoadingState. MainRequestCallback handles the response.
        progressBar.setIndeterminate(true);
        shareCard.setVisibility(View.GONE);
        connectButton.setVisibility(View.GONE);
        warningCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        commentsText.setVisibility(View.VISIBLE);

        // get download handler and start file download task
        okhttp3.OkHttpClient.Builder okBuilder = new okhttp3.OkHttpClient().newBuilder();

        // A client built per download, with a 60-second limit for each of connecting, reading and
        // writing.
        okBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okBuilder.readTimeout(60, TimeUnit.SECONDS);
        okBuilder.writeTimeout(60, TimeUnit.SECONDS);

        okhttp3.OkHttpClient httpClient = okBuilder.build();

        ANRequest.GetRequestBuilder request = AndroidNetworking.get(serverListUrl);

        // The tag lets AndroidNetworking find or cancel this request by name.
        request.setTag("downloadCSV");
        request.setPriority(Priority.MEDIUM);

        request.setOkHttpClient(httpClient);

        // getAsString returns at once. The body or error arrives later in MainRequestCallback.
        request.build().getAsString(new MainRequestCallback(this));
    }

    final ServerInfo pickRandomServer() {
        // The local list hides the serverList field. The draw is uniform, so with 5 servers
        // nextInt(5) gives an index from 0 to 4. An empty store makes nextInt throw
        // IllegalArgumentException.
        List<ServerInfo> serverList = serverStore.getServers();

        Random random = new Random();

        return serverList.get(random.nextInt(serverList.size()));
    }

    /**
     * update navigation bar
     */
    private void setupNavigation() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * setup toolbar
     */
    private Toolbar setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarr);

        setSupportActionBar(toolbar);

        return toolbar;
    }

    /**
     * bind activity widgets
     */
    private void bindViews() {
        // widgets
        progressBar = (MaterialProgressBar) findViewById(R.id.number_progress_bar);
        commentsText = (TextView) findViewById(R.id.commentsText);
        shareCard = (RelativeLayout) findViewById(R.id.CardViewShare);
        connectButton = (ImageButton) findViewById(R.id.btnConnect);
        flagImage = (ImageView) findViewById(R.id.imageFlag);
        countryText = (TextView) findViewById(R.id.textCountry);
        connectingProgress = (CircularProgressBar) findViewById(R.id.serverConnectingProgress);
        connectionStatusText = (TextView) findViewById(R.id.tv_connection_status);
        warningCard = (CardView) findViewById(R.id.cVWarning);
        securityTextOne = (TextView) findViewById(R.id.tv_one);
        securityTextTwo = (TextView) findViewById(R.id.tv_two);
        securityIconOne = (ImageView) findViewById(R.id.iv_one);
        securityIconTwo = (ImageView) findViewById(R.id.iv_two);

        // setup toolbar
        Toolbar toolbar = setupToolbar();
        // Runs after setSupportActionBar, so the title lands on the custom toolbar.
        setTitle(getString(R.string.app_name));
        setupDrawer(toolbar);
        setupNavigation();

        // load interstitial ad
        loadInterstitialAd();

        // show state of a running connection
        if (isVpnRunning()) {
            // Restores the connected look for a VPN that was already up when the activity was
            // built, for example after it was recreated.
            connectButton.setImageResource(R.drawable.ic_btn_disconnect);
            updateSecurityUi(true);

            String status = VpnStatus.getLastCleanLogMessage(getApplicationContext());

            // Same prefixes as onStatusChanged. A null log message falls through to the last
            // branch and sets the text to null.
            if (status != null && status.startsWith("Connected")) {
                connectionStatusText.setText(String.format("Connected to %s", currentServer.getName()));
                connectButton.setVisibility(View.VISIBLE);
            } else if (status != null && status.startsWith("Waiting 2 ")) {
                stopVpn();
            } else {
                connectionStatusText.setText(status);
            }
        } else {
            connectButton.setImageResource(R.drawable.ic_btn_connect);
            updateSecurityUi(false);
        }
    }

    /**
     * show/initiate banner ad
     */
    final void loadBannerAd() {
        // BannerAdListener receives the AdView itself so it can act on it when ad events arrive.
        AdView adView = (AdView) findViewById(R.id.admob_adview);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new BannerAdListener(this, adView));

        adView.loadAd(adRequest);
    }

    /**
     * request interstitial ad
     */
    final void loadInterstitialAd() {
        // request ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        // Each call makes a new InterstitialAd and starts loading it. The listener is attached
        // after loadAd on this new instance.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // set AdListener
        interstitialAd.setAdListener(new MainAdListener(this));
    }

    /**
     * inflate vpn profile from Base64 encoded file
     *
     * @return boolean
     */
    private boolean prepareProfile() {
        // Returns false if the config is not valid Base64 or if ConfigParser rejects it.
        // vpnProfile then keeps its previous value. selectedServer must be set.
        byte[] data;

        try {
            data = Base64.decode(selectedServer.getConfig(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        ConfigParser cp = new ConfigParser();

        // The decoded bytes are read as text with the platform default charset.
        InputStreamReader is = new InputStreamReader(new ByteArrayInputStream(data));

        try {
            cp.parseConfig(is);

            vpnProfile = cp.convertProfile();

            // name the profile after the server
            vpnProfile.mName = selectedServer.getName();

            // Registered with ProfileManager so the OpenVPN side can find the profile by its
            // identity when it starts.
            ProfileManager.getInstance(this).addProfile(vpnProfile);

            return true;

        } catch (IOException | ConfigParser.ConfigParseError e) {
            e.printStackTrace();

            return false;
        }
    }

    void resetConnectionState() {
        // Brings the screen back to the disconnected state. Clearing currentServer makes
        // isVpnRunning fall back to the saved "lastServer" entry next time.
        vpnRunning = false;
        connectingProgress.setVisibility(View.INVISIBLE);
        connectionStatusText.setText(R.string.server_not_connected);
        connectButton.setImageResource(R.drawable.ic_btn_connect);
        updateSecurityUi(false);
        BaseVpnActivity.currentServer = null;
    }

    /**
     * prepare and initiate vpn connection
     */
    final void prepareVpn() {
        // Needs selectedServer to be set. On success the start runs 500 ms later through
        // MainActivityRunnable. On failure the spinner is hidden and a toast is shown.
        Log.i("mytag", "prepare vpn");

        // show loading
        connectingProgress.setVisibility(View.VISIBLE);

        // prepare vpn service
        boolean isProfileReady = prepareProfile();

        if (isProfileReady) {
            // MainActivityRunnable gets this activity and runs half a second after the profile is
            // ready.
            new Handler().postDelayed(new MainActivityRunnable(this), 500);
        } else {
            // The spinner is hidden again because no connection attempt follows.
            connectingProgress.setVisibility(View.INVISIBLE);
            // show error message
            Toast.makeText(this, getString(R.string.server_error_loading_profile), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * navigation bar item selected
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        final int id = item.getItemId();
        /************************************Speed Test************************************/
        if (id == R.id.nav_speedtest) {
            // Posted rather than run inline, so the runnable executes after this callback finishes
            // and after closeDrawer below has started.
            Handler handler = new Handler();

            handler.post(new OpenSpeedTestTask(this));
        }
        /************************************Check IP************************************/
        else if (id == R.id.nav_checkip) {
            Handler handler = new Handler();

            handler.post(new OpenCheckIpTask(this));
        }
        /************************************Rate App************************************/
        else if (id == R.id.nav_rate) {
            rateApp();
        }
        /************************************About Us************************************/
        else if (id == R.id.nav_aboutus) {
            Handler handler = new Handler();

            handler.post(new OpenAboutRunnable(this));
        }
        /************************************Share App************************************/
        else if (id == R.id.nav_share) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "share app");
                // Share text built from the app name, with the package name appended to form the
                // store link.
                String sAux = getString(R.string.app_name) + " is world best vpn app its Super Faster Free VPN Unlimited Proxy Server lifetime free access https://play.google.com/store/apps/details?id=";
                sAux = sAux + "" + getPackageName() + "";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception ignore) {
            }
        }
        /************************************Always-On************************************/
        else if (id == R.id.nav_alwayson) {
            AlertDialog.Builder dialogBuilder;

            // "firstConnected" is written by onActivityResult after the first launch. Only then
            // does the dialog offer a shortcut to the system VPN settings.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstConnected", false)) {
                // build dialog
                dialogBuilder = new AlertDialog.Builder(this);

                dialogBuilder.setTitle("Always-On VPN");
                dialogBuilder.setMessage("Now you can make VPN connection persistent even after reboot.\n" + "To do so, open system VPN Settings, tap the gear icon for " + getString(R.string.app_name) + " app and turn Always-On option on");
                dialogBuilder.setPositiveButton("VPN Settings", new VpnSettingsListener(this));
                dialogBuilder.setNegativeButton("Close", null);
            } else {
                // build dialog
                dialogBuilder = new AlertDialog.Builder(this);

                dialogBuilder.setTitle("Always-On VPN");
                dialogBuilder.setMessage("Now you can make VPN connection persistent even after reboot.\n" + "You need to connect to VPN at least once to enable this setting.");
                dialogBuilder.setPositiveButton("OK", new NoOpDialogListener(this));
            }

            dialogBuilder.show();
        }
        /************************************Privacy************************************/
        else if (id == R.id.nav_privacy) {
            startActivity(new Intent(this, TOSActivity.class));
        }

        // close drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Every item, including unknown ids, closes the drawer and is reported as handled.
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result resets the connection UI for every request code. Backing out of the
        // server list (101) resets it too.
        if (resultCode == RESULT_OK) {
            if (requestCode == 70) {
                // start the VPN
                VPNLaunchHelper.startOpenVpn(vpnProfile, getBaseContext());

                // Marks that a VPN launch was requested at least once, which unlocks the Always-On
                // settings dialog.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("firstConnected", true).apply();

            } else if (requestCode == 101 && data != null) {
                // selected server
                selectedServer = (ServerInfo) data.getSerializableExtra("server");

                // The flag is looked up as a drawable named by the lowercase country code, for
                // example "US" gives "us"; "do" is a Java keyword, so that drawable is named "dom".
                flagImage.setImageResource(getResources().getIdentifier(selectedServer.getCountryCode().toLowerCase().replaceAll("^do$", "dom"), "drawable", getPackageName()));
                // The country label shows the server's name, matching the name given to its
                // profile.
                countryText.setText(selectedServer.getName());
            }
        } else {
            resetConnectionState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews looks up the views.
        setContentView(R.layout.activity_main_2);

        bindViews();

        // retrieve servers if last request time was more than two hours ago
        long lastRequestTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("lastRequestTime", 0);

        // Two hours is 2*60*60*1000 = 7,200,000 ms. If the last fetch was 3 hours ago, 10,800,000
        // > 7,200,000 and a download starts. The default of 0 makes the first launch always
        // download.
        if (System.currentTimeMillis() - lastRequestTime > 2 * 60 * 60 * 1000) {
            downloadServers();
        } else {
            // update ui
            showLoadingState();
        }

        shareCard.setOnClickListener(new OpenServersListener(this));

        // connect VPN button
        connectButton.setOnClickListener(new ConnectButtonListener(this));

        statusReceiver = new StatusReceiver(this);
        // Registered for the whole life of the activity, not just while resumed, so status changes
        // keep arriving while paused.
        registerReceiver(statusReceiver, new IntentFilter("de.blinkt.openvpn.VPN_STATUS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is caught
            // and only printed.
            unregisterReceiver(statusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

        // unbind VPN service
        if (serviceBound) {
            // The flag is cleared before unbinding, so a second onPause does not unbind again.
            serviceBound = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // bind VPN service
        Intent starter = new Intent(this, OpenVPNService.class);
        starter.setAction("de.blinkt.openvpn.START_SERVICE");

        // bindService's result is kept so onPause unbinds only a connection that was actually
        // made.
        serviceBound = bindService(starter, serviceConnection, Context.BIND_AUTO_CREATE);

        // check if VPN is started
        if (isVpnRunning()) {
            Log.i("mytag", "check status true");

            // Provisionally marked running, then checked again after a one-second sleep on this
            // thread.
            vpnRunning = true;
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // double check VPN connection
            if (isVpnRunning()) {
                // Still active after the recheck, so the current UI is left as it is.
                return;
            }
            // The VPN dropped during the pause. The server is cleared and the code falls through
            // to the disconnected UI.
            currentServer = null;
        } else {
            Log.i("mytag", "check status false");
        }

        // Disconnected state, reached when no VPN is active or when the recheck failed.
        vpnRunning = false;
        connectButton.setImageResource(R.drawable.ic_btn_connect);
        updateSecurityUi(false);
        connectionStatusText.setText(R.string.server_not_connected);
    }
}
