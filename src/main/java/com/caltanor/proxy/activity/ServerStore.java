package com.caltanor.proxy.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltanor.proxy.model.ServerInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The downloaded servers, in the order added. They are kept in the app's preferences, so a new
 * process shows the same list without downloading it again.
 */
class ServerStore {
    private final SharedPreferences preferences;
    private final List<ServerInfo> servers = new ArrayList<>();

    ServerStore(Context context) {
        preferences = context.getSharedPreferences("servers", Context.MODE_PRIVATE);
        servers.addAll(Arrays.asList(new Gson().fromJson(preferences.getString("servers", "[]"), ServerInfo[].class)));
    }

    void clear() {
        servers.clear();
        save();
    }

    /**
     * Adds the server of one entry of the server list reply.
     */
    void addServer(JSONObject server, int type) throws JSONException {
        servers.add(new ServerInfo(server.getString("name"), server.getString("country_code"),
                server.getString("country_name"), server.getString("config")));
        save();
    }

    List<ServerInfo> getServers() {
        return servers;
    }

    private void save() {
        preferences.edit().putString("servers", new Gson().toJson(servers)).apply();
    }
}
