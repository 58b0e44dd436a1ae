/*
 * Opens the looked-up coordinates in the Google Maps app with city and country as the pin label,
 * or shows a toast when that app is absent.
 */
package com.caltanor.proxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MapsLauncherListener implements View.OnClickListener {

    final IpInfoCallback owner;
    final String city;
    final String country;
    final String latitude;
    final String longitude;

    MapsLauncherListener(IpInfoCallback ipinfocallback, String latitude, String longitude, String city, 
            String country) {
        owner = ipinfocallback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        // For lat 40.7, lon -74.0, city "New York", country "United States", the URI is
        // geo:0,0?q=40.7,-74.0(New York,United States); the text in parentheses labels the marker.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("geo:0,0?q=").append(latitude).append(",").append(longitude).append("(").append(city).append(",").append(country).append(")").toString()));
        intent.setPackage("com.google.android.apps.maps");
        // resolveActivity is checked first because startActivity would throw if no installed app
        // matches the package-restricted intent.
        if (intent.resolveActivity(owner.activity.getPackageManager()) != null) {
            owner.activity.startActivity(intent);
            return;
        } else {
            Toast.makeText(owner.activity, "Google Maps app is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
