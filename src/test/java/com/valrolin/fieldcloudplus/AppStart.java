/*
 * Follows the app's own screen changes the way a device would, building each activity the app
 * starts until none starts for eight seconds, and then reports the last one shown. The only input
 * it gives is a single login when the email property is set, and the wait after that login is
 * sixty seconds. Native graphics mode lets the final draw produce real pixels for the PNG.
 */
package com.valrolin.fieldcloudplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test): boots the app as Android would, the application class
 * and then the launcher intent on MainActivity, against the backend stand-in. With -Dstart.email
 * and -Dstart.password it logs in through the login screen. It prints the screen that ends up
 * showing with its visible texts, and saves target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity shown = launch();
        Intent started;
        String email = System.getProperty("start.email", "");
        // The time to wait for the next started screen. A login sets it to a minute for one round
        // only, because each round resets it after fixing its deadline.
        long wait = 8000;
        while (true) {
            long end = System.currentTimeMillis() + wait;
            wait = 8000;
            started = null;
            while (started == null && System.currentTimeMillis() < end) {
                started = shadowOf(app).getNextStartedActivity();
                waitOnce();
            }
            // If no new screen starts in time, or the intent has no component, the walk ends on
            // the screen shown last.
            if (started == null || started.getComponent() == null) {
                break;
            }
            shown = (Activity) Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().windowFocusChanged(true).get();
            if (shown instanceof LoginActivity && !email.isEmpty()) {
                type(shown, R.id.email, email);
                type(shown, R.id.password, System.getProperty("start.password", ""));
                click(shown, R.id.email_sign_in_button);
                // Cleared so the login is typed only once, even if the login screen comes up
                // again.
                email = "";
                // the login and the first-run download
                wait = 60000;
            }
        }
        System.out.println("Showing: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        // Sized from the decor view, which the qualifiers lay out at 360 by 640 dp on an xhdpi
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void waitOnce() {
        try {
            // Advances the looper's clock and also sleeps in real time, so replies from network
            // threads can arrive between rounds.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        // Hidden views and all their children are left out; an empty text field prints its hint
        // instead.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  " + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
