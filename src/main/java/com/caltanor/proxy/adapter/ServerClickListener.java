/*
 * Forwards a row click to the adapter's AdapterView.OnItemClickListener, passing null for the
 * parent, the row view, the row's current position and id 0.
 */
package com.caltanor.proxy.adapter;

import android.view.View;

class ServerClickListener implements View.OnClickListener {
    final ServerAdapter adapter;
    final ServerAdapter.ServerViewHolder viewHolder;

    ServerClickListener(ServerAdapter adapter, ServerAdapter.ServerViewHolder serverViewHolder) {
        this.adapter = adapter;
        this.viewHolder = serverViewHolder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition() is read at click time and can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        this.adapter.itemClickListener.onItemClick(null, this.viewHolder.itemView, this.viewHolder.getAdapterPosition(), 0L);
    }
}
