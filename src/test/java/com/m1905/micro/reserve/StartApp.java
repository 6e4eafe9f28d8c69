/*
 * Starts the test server, sets a device location, launches StartAct with the app's launch intent
 * and walks up to four screens: each time it waits for replies, taps the start button if visible,
 * taps the header of a city list once its title has loaded, and opens the next started activity.
 * When none was started it stops, lets pending work finish, prints the final screen's class and
 * visible texts and draws its decor view into a PNG.
 */
package com.m1905.micro.reserve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.act.StartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): the stand-in server up, StartAct launched
 * from the manifest, the app followed as a user goes (guide, city) to the screen it lands on, whose
 * visible texts are printed and whose screenshot is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        // Set before launch, so a screen that reads the location at start finds it ready.
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent gives StartAct the same intent a launcher would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        System.out.println("application: " + context.getClass().getName());
        // Four hops at most, which ends the walk even if screens keep starting one another.
        for (int step = 0; step < 4; step++) {
            Activity shown = screen;
            // && binds tighter than ||, so this waits until the screen finishes, shows a visible
            // start button, or is no longer StartAct; shown is a separate local because a lambda
            // needs an effectively final variable.
            TestServer.waitFor(() -> shown.isFinishing() || shown.findViewById(R.id.tv_start) != null
                    && shown.findViewById(R.id.tv_start).isShown() || !(shown instanceof StartAct));
            if (screen.findViewById(R.id.tv_start) != null && screen.findViewById(R.id.tv_start).isShown()) {
                screen.findViewById(R.id.tv_start).performClick();
            }
            if (screen.findViewById(R.id.llheader) != null) {
                Activity cities = screen;
                // The header is clicked only after the list title has text, so it acts on a loaded
                // list.
                TestServer.waitFor(() -> cities.findViewById(R.id.column_title) != null
                        && !((android.widget.TextView) cities.findViewById(R.id.column_title)).getText().toString().isEmpty());
                screen.findViewById(R.id.llheader).performClick();
            }
            // peek leaves the intent queued, so TestServer.next below can still take it.
            Intent started = org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity();
            if (started == null) {
                break;
            }
            screen = TestServer.next(screen);
        }
        // Idling before and after a pause lets replies and posted work started by the last screen
        // settle before texts are read.
        TestServer.waitFor(() -> true);
        Thread.sleep(1500);
        TestServer.waitFor(() -> true);
        System.out.println("landed on: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        for (String text : TestServer.texts(root)) {
            System.out.println("  " + text);
        }
        // NATIVE graphics mode makes draw produce real pixels, and the bitmap takes the laid-out
        // size of the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        // The path is relative to the working directory, and the stream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
