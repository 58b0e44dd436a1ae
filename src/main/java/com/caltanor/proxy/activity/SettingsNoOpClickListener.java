/*
 * Click listener that holds the settings activity but does nothing when a click arrives.
 */
package com.caltanor.proxy.activity;

import android.view.View;

class SettingsNoOpClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsNoOpClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
