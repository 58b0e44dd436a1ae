/*
 * Starts each secondary screen on its own and checks what the user would see. The checks cover the
 * IP lookup fields, its copy and map buttons and its two failure toasts, the speed test's three
 * texts and needle, and the FAQ, about and privacy texts. They also cover the settings switch and
 * the step slider's timer-driven page and dot.
 */
package com.caltanor.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.proxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The screens the drawer and the app open besides the main one.
 */
public class ScreensTest extends AppTestBase {

    /**
     * Reads a TextView's text as a plain String for comparison.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkIpShowsEachFieldCopiesAndOpensTheMap() throws Exception {
        // cidr,country,countryCode,regionName,city,lat,lon of this machine's range
        String[] range = Files.readAllLines(Paths.get(System.getProperty("stub.data"), "ip-ranges.csv")).get(1).split(",");
        // Field indexes follow the header above: 1 is the country, 3 the region, 4 the city, 5 the
        // latitude and 6 the longitude.
        CheckIPActivity activity = Robolectric.buildActivity(CheckIPActivity.class).setup().get();
        // The lookup answers asynchronously, so waitFor keeps the looper and the clocks running
        // until the IP text is set.
        waitFor(() -> activity.ipText.length() > 0);
        assertEquals("127.0.0.1", text(activity, R.id.tvIP));
        assertEquals(range[1], text(activity, R.id.tvCountry));
        assertEquals(range[3], text(activity, R.id.tvRegion));
        assertEquals(range[4], text(activity, R.id.tvCity));
        assertEquals(R.drawable.dom, shadowOf(activity.countryFlag.getDrawable()).getCreatedFromResId());

        activity.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("127.0.0.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.mapButton.performClick();
        // With no app for geo: links the button only shows a toast; after one is installed it
        // starts a geo Intent at the range's coordinates, labelled with the city and country.
        assertEquals("Google Maps app is not installed", ShadowToast.getTextOfLatestToast());
        installViewer(new ComponentName("com.google.android.apps.maps", "Maps"), "geo");
        activity.mapButton.performClick();
        // In a geo URI of the form geo:0,0?q=lat,lon(label), the pin goes at lat,lon and the label
        // is the text in parentheses.
        assertEquals("geo:0,0?q=" + range[5] + "," + range[6] + "(" + range[4] + "," + range[1] + ")",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void checkIpFailuresToast() throws Exception {
        CheckIPActivity activity = Robolectric.buildActivity(CheckIPActivity.class).setup().get();
        // Both callbacks are called directly: an error gives the connection toast, and a reply
        // whose status is fail gives the processing toast.
        new IpInfoCallback(activity).onError(new com.androidnetworking.error.ANError("offline"));
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
        new IpInfoCallback(activity).onResponse("{\"status\":\"fail\",\"query\":\"127.0.0.1\"}");
        assertEquals("Unable to process server response", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedTestShowsPingThenDownloadThenUpload() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // The run ends with the upload phase, so waiting for its text also covers the ping and
        // download steps that come before it.
        waitFor(() -> activity.uploadSpeedText.length() > 0);
        assertEquals("Selecting best server based on ping...", activity.pingStatusText.getText().toString());
        assertTrue(activity.downloadSpeedText.getText().toString().matches("[\\d.,]+ Mbps"));
        assertTrue(activity.uploadSpeedText.getText().toString().matches("[\\d.,]+ Mbps"));
        // An angle above zero shows that the last download step measured a nonzero speed.
        assertTrue(SpeedTestActivity.currentDegree > 0);
    }

    @Test
    public void faqAboutAndPrivacyShowTheirTexts() throws Exception {
        Faq faq = Robolectric.buildActivity(Faq.class).setup().get();
        assertEquals("FAQ", ((Toolbar) faq.findViewById(R.id.toolbarold)).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Shown once loaded: the stand-in's interstitial is loaded until it is shown.
        com.google.android.gms.ads.InterstitialAd interstitial = ReflectionHelpers.getField(faq, "interstitialAd");
        assertFalse(interstitial.isLoaded());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_text), text(about, R.id.tv_text));
        AboutActivity privacy = Robolectric.buildActivity(TOSActivity.class).setup().get();
        assertEquals(privacy.getString(R.string.privacy_text), text(privacy, R.id.tv_text));
        // TOSActivity reuses AboutActivity's layout and differs only in the two resources it
        // returns, so the same view id holds its text.
        assertEquals(privacy.getString(R.string.privacy_title), privacy.getTitle().toString());
        // A home-button item finishes the screen, as the toolbar's up arrow would.
        privacy.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void settingsSwitchToastsAndStoresOn() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton toggle = (CompoundButton) activity.findViewById(R.id.switch_setting);
        toggle.setChecked(true);
        assertEquals("The Switch is on", ShadowToast.getTextOfLatestToast());
        assertEquals("on", activity.preferences.getString("switch", null));
        toggle.setChecked(false);
        assertEquals("The Switch is off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepTimerAdvancesThePagerAndItsDot() throws Exception {
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.ll_dots);
        assertEquals(R.drawable.dot_active, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The timer's first advance fires after three seconds; waitFor runs the looper clock and
        // real time until the pager reaches page 1.
        waitFor(() -> activity.pager.getCurrentItem() == 1);
        // Idling again lets the page-change callback mark dot 1 before the dots are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.dot_active, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_inactive, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Page 1's heading comes from index 1 of step_headings, matching the order in which
        // onCreate builds the pages.
        assertEquals(activity.getResources().getStringArray(R.array.step_headings)[1],
                ((TextView) activity.pager.getChildAt(1).findViewById(R.id.tv_slider_head)).getText().toString());
    }
}
