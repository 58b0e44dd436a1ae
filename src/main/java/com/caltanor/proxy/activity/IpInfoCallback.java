/*
 * Receives the IP lookup response for the check-IP screen, parses its JSON and fills the IP, city,
 * region, country and flag views. It then wires the map and copy buttons to the parsed values and
 * shows the interstitial if one is loaded. A network error or malformed JSON only produces a
 * toast, leaving the views as they were.
 */
package com.caltanor.proxy.activity;

import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class IpInfoCallback implements StringRequestListener {
    final CheckIPActivity activity;

    IpInfoCallback(CheckIPActivity checkIPActivity) {
        this.activity = checkIPActivity;
    }

    @Override
    public void onError(ANError error) {
        Toast.makeText(this.activity, "Connection Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws JSONException when status is missing, so such a response goes to
            // the error toast even though the value is unused.
            json.getString("status");
            String regionName = json.getString("regionName");
            String country = json.getString("country");
            String countryCode = json.getString("countryCode");
            String city = json.getString("city");
            // getString turns numeric coordinates into their string form, which
            // MapsLauncherListener puts into the geo URI.
            String latitude = json.getString("lat");
            String longitude = json.getString("lon");
            String query = json.getString("query");
            this.activity.ipText.setText(query);
            this.activity.cityText.setText(city);
            this.activity.regionText.setText(regionName);
            this.activity.countryText.setText(country);
            // The flag is looked up by the lowercase country code, e.g. "US" becomes "us";
            // "do" is a Java keyword, so that drawable is named "dom".
            this.activity.countryFlag.setImageResource(this.activity.getResources().getIdentifier(countryCode.toLowerCase().replaceAll("^do$", "dom"), "drawable", this.activity.getPackageName()));
            // Listeners are replaced on each response, so the buttons act on the latest lookup.
            this.activity.mapButton.setOnClickListener(new MapsLauncherListener(this, latitude, longitude, city, country));
            this.activity.copyButton.setOnClickListener(new CopyIpListener(this));
            if (this.activity.interstitialAd.isLoaded()) {
                this.activity.interstitialAd.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Unable to process server response", Toast.LENGTH_SHORT).show();
        }
    }
}
