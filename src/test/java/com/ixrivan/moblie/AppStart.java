/*
 * Walks the app from launch and records each screen it reaches. It builds the splash, advances the
 * test clock two seconds so the consent dialog shows, accepts it, opens the activity started next
 * and switches it through tabs 0 to 4. For every screen show prints the visible text and, when the
 * view has a size, writes a PNG under target/start.
 */
package com.ixrivan.moblie;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;


/**
 * The start (README): starts the backend replacement on a free localhost port, launches the launcher activity with the real application in the host,
 * follows the screens it opens, prints what each shows and saves a PNG of it under target/start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        System.out.println("backend replacement at " + server.url());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // AppTestBase sends computation-scheduler timers to this clock, so they fire only when it
        // is advanced; two seconds bring up the consent dialog.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        // The right-hand button accepts; the activity it starts is then built by openNext.
        consent.findViewById(R.id.btn_dialog_right).performClick();
        Activity next = openNext();
        show("after-consent:" + next.getClass().getSimpleName(), next.getWindow().getDecorView());
        // Names for tab indexes 0 to 4, used in the printed headers and the file names.
        String[] tabs = {"home", "farm", "store", "dynamic", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            ((MainActivity) next).setCurrentTab(i);
            idle();
            show("tab-" + tabs[i], next.getWindow().getDecorView());
        }
    }

    static void show(String name, View root) throws IOException {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== screen " + name + " ==" + text);
        // A width or height of 0 means the view was never laid out and createBitmap would throw,
        // so such a screen is printed as text only.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            // Colons become dashes, so after-consent:MainActivity is saved as
            // after-consent-MainActivity.png.
            try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace(':', '-') + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE is skipped with all
     * its children, and empty texts are left out.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
