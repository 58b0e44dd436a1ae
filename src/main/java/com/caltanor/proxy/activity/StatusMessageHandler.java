/*
 * Drives the main screen's loading phase from handler messages, switching on arg1. Code 0 shows
 * the string resource in arg2 and hides the progress bar, 1 shows a downloading text, 3 re-posts
 * as code 4 after 500 ms, and 4 loads the server list, reveals the connect controls and banner ad,
 * and picks a random server. Other codes are ignored but still reported as handled.
 */
package com.caltanor.proxy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caltanor.proxy.R;

class StatusMessageHandler implements Handler.Callback {
    final MainActivity activity;

    StatusMessageHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        int i = message.arg1;
        if (i == 0) {
            // setText(int) treats arg2 as a string resource id, so senders must pass a resource
            // id, not a number to display.
            this.activity.commentsText.setText(message.arg2);
            this.activity.progressBar.setVisibility(View.GONE);
        } else if (i == 1) {
            this.activity.commentsText.setText(R.string.downloading_csv_text);
        } else if (i == 3) {
            Message message2 = new Message();
            message2.arg1 = 4;
            this.activity.uiHandler.sendMessageDelayed(message2, 500L);
        } else if (i == 4) {
            this.activity.serverList = BaseVpnActivity.serverStore.getServers();
            android.transition.TransitionManager.beginDelayedTransition(this.activity.drawerLayout);
            this.activity.commentsText.setVisibility(View.GONE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.connectButton.setVisibility(View.VISIBLE);
            this.activity.shareCard.setVisibility(View.VISIBLE);
            this.activity.connectionStatusText.setVisibility(View.VISIBLE);
            this.activity.loadBannerAd();
            // With an empty list no server is picked and the flag and label keep their previous
            // content.
            if (this.activity.serverList.size() > 0) {
                MainActivity mainActivity = this.activity;
                mainActivity.selectedServer = mainActivity.pickRandomServer();
                this.activity.flagImage.setImageResource(this.activity.getResources().getIdentifier("earth", "drawable", this.activity.getPackageName()));
                this.activity.countryText.setText("Best Choice");
            }
        }
        return true;
    }
}
