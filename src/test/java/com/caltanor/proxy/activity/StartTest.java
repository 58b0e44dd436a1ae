/*
 * Launches the app's entry screen the way the system would, by asking the package manager for the
 * launch intent and loading the named activity class. It then waits for the connect button, prints
 * every shown non-empty text in the window, and checks the country label and the share card. Last,
 * it draws the whole window into a bitmap and writes it as start.png.
 */
package com.caltanor.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the launcher activity from its launcher intent, the screen's texts printed and a PNG
 * of it saved under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void startShowsServerCardAndConnectButton() throws Exception {
        // If the manifest declares no launcher activity this is null, and the next line fails with
        // a NullPointerException.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.caltanor.proxy");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // The cast requires the launcher activity to be MainActivity; any other class fails here
        // with a ClassCastException.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        waitFor(() -> activity.connectButton.isShown());

        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Screen of " + launcherClass.getSimpleName() + ":" + texts);
        assertEquals("Best Choice", activity.countryText.getText().toString());
        assertTrue(activity.shareCard.isShown());

        // The bitmap takes the decor view's laid-out size, so the window must be measured by now;
        // a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // If screenshot.dir is unset the parent is null, and Java then resolves start.png against
        // the working directory.
        File png = new File(System.getProperty("screenshot.dir"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    /**
     * Walks the tree depth-first in child order, appending each text on its own line indented by
     * two spaces. isShown is false when the view or any ancestor is hidden, so texts under a
     * hidden container are left out even if the TextView itself is visible.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
