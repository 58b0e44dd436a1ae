/*
 * Result handler for the server list request: a response string goes straight to the main
 * activity's parseServers, and a failure becomes a message sent to its uiHandler.
 */
package com.caltanor.proxy.activity;

import android.os.Message;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import com.caltanor.proxy.R;

class MainRequestCallback implements StringRequestListener {
    final MainActivity activity;

    MainRequestCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(ANError error) {
        // The message carries no text; arg1 is 0 and arg2 holds the network_error string resource
        // id.
        Message message = new Message();
        message.arg1 = 0;
        message.arg2 = R.string.network_error;
        this.activity.uiHandler.sendMessage(message);
    }

    @Override
    public void onResponse(String str) {
        this.activity.parseServers(str);
    }
}
