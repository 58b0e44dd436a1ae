/*
 * Shows the shared server store's list in a RecyclerView. On a tap it finishes with RESULT_OK and
 * the tapped ServerInfo as the "server" extra, which can travel in the Intent because ServerInfo
 * is Serializable.
 */
package com.caltanor.proxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.adapter.ServerAdapter;

/**
 * Lists the stored servers; a tap returns the chosen server as the "server" extra.
 */
public class ServersActivity extends BaseVpnActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.servers_title);

        RecyclerView serverList = (RecyclerView) findViewById(R.id.rv_servers);
        serverList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: once as the context and once as the item-click listener
        // that receives row taps.
        serverList.setAdapter(new ServerAdapter(this, serverStore.getServers(), this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list object the adapter was built from, so a tap on row 2
        // returns the third stored server.
        setResult(RESULT_OK, new Intent().putExtra("server", serverStore.getServers().get(position)));
        finish();
    }
}
