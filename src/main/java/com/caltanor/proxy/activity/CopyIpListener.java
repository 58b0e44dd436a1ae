/*
 * Copies the IP shown on the IP-check screen to the clipboard, labelled with the package name plus
 * "-IP", and confirms with a short toast.
 */
package com.caltanor.proxy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyIpListener implements View.OnClickListener {
    final IpInfoCallback owner;

    CopyIpListener(IpInfoCallback ipInfoCallback) {
        this.owner = ipInfoCallback;
    }

    /**
     * Reads the text view at click time, so it copies whatever IP the latest response wrote.
     */
    @Override
    public void onClick(View view) {
        ((ClipboardManager) this.owner.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(this.owner.activity.getPackageName() + "-IP", this.owner.activity.ipText.getText().toString()));
        Toast.makeText(this.owner.activity, "IP copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
