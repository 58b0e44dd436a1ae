package com.caltanor.proxy.activity;

import com.caltanor.proxy.R;

/**
 * Privacy policy screen: the about screen with its own title and text.
 */
public class TOSActivity extends AboutActivity {

    @Override
    int[] getTitleAndText() {
        return new int[]{R.string.privacy_title, R.string.privacy_text};
    }
}
