/*
 * Hosts one switch whose changes go to a SwitchToastListener holding this activity; the
 * preferences field, opened on the "settings" file, is set first so it exists before any change
 * can arrive.
 */
package com.caltanor.proxy.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.caltanor.proxy.R;

/**
 * Settings screen: one switch, recorded in the settings preferences.
 */
public class SettingsActivity extends AppCompatActivity {
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        preferences = getSharedPreferences("settings", MODE_PRIVATE);

        ((CompoundButton) findViewById(R.id.switch_setting)).setOnCheckedChangeListener(new SwitchToastListener(this));
    }
}
