/*
 * Opens ServersActivity with startActivityForResult; its result comes back to the main activity
 * tagged with request code 101.
 */
package com.caltanor.proxy.activity;

import android.content.Intent;
import android.view.View;

class OpenServersListener implements View.OnClickListener {
    final MainActivity activity;

    OpenServersListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ServersActivity.class);
        this.activity.startActivityForResult(intent, 101);
    }
}
