/*
 * Opens an activity and asserts nothing. Each test starts its own stub server, opens the screen
 * and optionally taps a tab, then lets the main looper run for two seconds so requests can answer.
 * It then prints every visible non-empty text and saves the drawn window as a PNG under target.
 */
package com.tordedex.smart.xinzhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.testDemo.DemosActivity;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start commands (not part of the test run): opens the app or the demo under
 * Robolectric against the stub server on 127.0.0.1, prints the texts on screen and writes
 * target/app.png, target/amusement.png (the app on its Amusement tab) or target/demo.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {
    @Test
    public void app() throws Exception {
        show(MainActivity.class, "app", 0);
    }

    @Test
    public void amusement() throws Exception {
        show(MainActivity.class, "amusement", R.id.rb_amusement);
    }

    @Test
    public void demo() throws Exception {
        show(DemosActivity.class, "demo", 0);
    }

    /** Opens the screen, and the tab whose button has the id tab unless it is 0. */
    private void show(Class<? extends Activity> screen, String name, int tab) throws Exception {
        // The server is started and the app pointed at it before the activity exists, so the
        // screen's first requests go to it.
        StubServer server = TestSupport.startServer();
        System.out.println("stub server at " + server.url());
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // 0 stands for no tab, since resource ids are never 0.
        if (tab != 0) {
            activity.findViewById(tab).performClick();
        }
        // Idling for a fixed two seconds, about forty passes with 50 ms sleeps, replaces a
        // condition wait, so whatever has answered within that time gets drawn.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println(screen.getSimpleName() + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/" + name + ".png");
        server.stop();
    }

    /**
     * Walks the tree depth first and skips any subtree whose view is not shown; every TextView
     * subclass that has text, such as buttons, is printed.
     */
    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
