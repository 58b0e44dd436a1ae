package com.caltanor.proxy.activity;

import android.os.Message;

import com.caltanor.proxy.R;

/**
 * Hands the server request outcome back to the main activity.
 */
class MainRequestCallback implements b.a.e.p {
    final MainActivity activity;

    MainRequestCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(b.a.c.a_2 error) {
        Message message = new Message();
        message.arg1 = 0;
        message.arg2 = R.string.network_error;
        this.activity.uiHandler.sendMessage(message);
    }

    @Override
    public void a(String str) {
        this.activity.parseServers(str);
    }
}
