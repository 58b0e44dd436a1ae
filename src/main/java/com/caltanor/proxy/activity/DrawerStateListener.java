/*
 * Drawer listener for the main activity whose open and close callbacks are empty, so attaching it
 * changes nothing about the drawer.
 */
package com.caltanor.proxy.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final MainActivity activity;

    DrawerStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.support.v4.widget.DrawerLayout.SimpleDrawerListener
    public void onDrawerClosed(View view) {
    }

    @Override // android.support.v4.widget.DrawerLayout.SimpleDrawerListener
    public void onDrawerOpened(View view) {
    }
}
