/*
 * launch resolves the launcher intent from the package manager, starts the splash, checks that its
 * loading view is visible and its action bar hidden, then starts the screen the splash opened and
 * saves it. start turns an intent's component name into an Activity class, runs it through setup
 * and idles the looper. save draws a view into a bitmap and writes a PNG. The test launches twice
 * in one process, expecting the languages screen first and MainActivity on the second launch.
 */
package com.example.trickbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start: launches the manifest's launcher activity as Android does, runs it until it
 * settles on its next screen, prints that screen and saves it as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The cast throws ClassCastException if the launcher activity isn't SplashScreen.
        SplashScreen splash = (SplashScreen) start(launcher);
        assertEquals(View.VISIBLE, splash.binding.loadingView.getVisibility());
        assertFalse(splash.getActionBar().isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must finish once it has started the next screen.
        assertTrue(splash.isFinishing());
        Activity screen = start(next);
        String name = screen.getClass().getSimpleName();
        // FileOutputStream creates no directories, so target must already exist or save throws.
        File png = new File("target", name + ".png");
        save(screen.getWindow().getDecorView(), png);
        System.out.println("Reached " + name + " (screen saved to " + png + ")");
        return screen;
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible; idling then runs
        // posted work such as ad callbacks.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void save(View view, File file) throws IOException {
        // createBitmap throws for a zero width or height, so the view must already be laid out;
        // NATIVE graphics mode gives the canvas real drawing.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 doesn't matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstLaunchReachesLanguagesAndLaterLaunchesMain() throws Exception {
        Activity first = launch();
        assertEquals(LanguagesListActivity.class, first.getClass());
        // With true as the default, the check fails when the extra is missing, so it must be
        // present and false.
        assertFalse(first.getIntent().getBooleanExtra("fromSetting", true));
        assertNotNull(((TrickButtonApp) first.getApplication()).adManager);
        assertNotNull(TrickButtonApp.appOpenManager);

        // The second launch in the same process starts MainActivity instead of the languages
        // screen.
        assertEquals(MainActivity.class, launch().getClass());
    }
}
