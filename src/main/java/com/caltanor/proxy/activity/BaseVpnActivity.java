package com.caltanor.proxy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caltanor.proxy.model.ServerInfo;

/**
 * Base of the screens that work with the server list: the app's one server store and the server
 * of the current connection.
 */
public class BaseVpnActivity extends AppCompatActivity {
    static ServerInfo currentServer;
    static ServerStore serverStore;
    boolean vpnRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (serverStore == null) {
            serverStore = new ServerStore(getApplicationContext());
        }
    }
}
