/*
 * RecyclerView adapter that shows one row per ServerInfo with its country flag and name. Each bind
 * attaches a ServerClickListener, which reports clicks through the AdapterView.OnItemClickListener
 * passed to the constructor, so callers get row clicks in the familiar onItemClick form.
 */
package com.caltanor.proxy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.model.ServerInfo;

import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {
    /**
     * Package-private so that ServerClickListener can call it when a row is tapped.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<ServerInfo> servers;

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        ImageView countryFlag;
        TextView countryName;
        ImageView signalIcon;

        public ServerViewHolder(View view) {
            super(view);
            this.countryFlag = (ImageView) view.findViewById(R.id.iv_country_flag);
            this.countryName = (TextView) view.findViewById(R.id.tv_country_name);
            this.signalIcon = (ImageView) view.findViewById(R.id.iv_signal);
        }
    }

    public ServerAdapter(Context context, List<ServerInfo> list, AdapterView.OnItemClickListener onItemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The list is stored by reference, so changes the caller makes to it show up here once the
        // adapter is notified.
        this.servers = list;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return i;
    }

    @Override
    public void onBindViewHolder(ServerViewHolder serverViewHolder, int i) {
        ServerInfo serverInfo = this.servers.get(i);
        // The flag drawable is found by name: a country code "US" gives "us", which must match a
        // drawable resource of that name.
        String flagName = serverInfo.getCountryCode().toLowerCase();
        // "do" is a Java keyword, so that flag drawable is named "dom"
        if (flagName.equals("do")) {
            flagName = "dom";
        }
        // getIdentifier resolves the name at run time, so a missing drawable is not caught at
        // compile time.
        serverViewHolder.countryFlag.setImageResource(this.context.getResources().getIdentifier(flagName, "drawable", this.context.getPackageName()));
        serverViewHolder.countryName.setText(serverInfo.getCountryName());
        String countryName = serverInfo.getCountryName();
        serverViewHolder.countryName.setText(countryName);
        // A new listener is made on each bind; it reads the holder's position only when clicked.
        serverViewHolder.itemView.setOnClickListener(new ServerClickListener(this, serverViewHolder));
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ServerViewHolder(this.inflater.inflate(R.layout.item_layout_server, viewGroup, false));
    }
}
