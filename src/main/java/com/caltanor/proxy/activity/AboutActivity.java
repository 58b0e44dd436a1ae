/*
 * Shows a screen whose title and body text come from getTitleAndText, with an up button that
 * finishes it; a subclass changes both texts by overriding that one method.
 */
package com.caltanor.proxy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.caltanor.proxy.R;

/**
 * About screen: a toolbar and a text.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * The title and the text of this screen.
     */
    int[] getTitleAndText() {
        // Element 0 is the title resource and element 1 the text resource, and onCreate reads them
        // in that order.
        return new int[]{R.string.about_title, R.string.about_text};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This works only after setSupportActionBar above, which installs the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        int[] titleAndText = getTitleAndText();
        setTitle(titleAndText[0]);
        ((TextView) findViewById(R.id.tv_text)).setText(titleAndText[1]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
