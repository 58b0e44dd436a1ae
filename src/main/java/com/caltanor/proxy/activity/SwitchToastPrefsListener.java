/*
 * Switch listener with the same behaviour as SwitchToastListener: a short on or off toast, and on
 * turning on, the activity's preferences are emptied and "switch" is set to "on".
 */
package com.caltanor.proxy.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

class SwitchToastPrefsListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SwitchToastPrefsListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("The Switch is ");
        String state = "on";
        stringBuilder.append(isChecked ? state : "off");
        Toast.makeText(this.activity.getApplicationContext(), stringBuilder.toString(), 0).show();
        if (isChecked) {
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            // The clear and the put go into one editor, so apply() writes them together and
            // afterwards "switch" is the only key left.
            editor.clear();
            editor.putString("switch", state);
            editor.apply();
        }
    }
}
