package com.caltanor.proxy.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Both drawer callbacks are empty, so registering this changes nothing.
 */
class DrawerStateListener extends DrawerLayout.f {
    final MainActivity activity;

    DrawerStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.support.v4.widget.DrawerLayout.f
    public void a(View view) {
    }

    @Override // android.support.v4.widget.DrawerLayout.f
    public void b(View view) {
    }
}
