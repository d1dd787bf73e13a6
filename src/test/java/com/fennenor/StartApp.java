package com.fennenor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: the launcher activity the package manager resolves for this
 * package, run until the main looper is idle, and its window written to
 * target/screens/MainActivity.png. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the package has no launchable activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        ComponentName component = launch.getComponent();
        // asSubclass throws ClassCastException if the launch target is not an Activity.
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        settle();
        // getShortClassName gives ".MainActivity" for a class inside the package, so substring(1)
        // drops the dot; a class outside it loses its first letter.
        System.out.println("Screen written to " + screenshot(activity, component.getShortClassName().substring(1)));
    }

    /** Runs the main looper, delayed tasks included, until nothing is left to run. */
    static void settle() {
        // The clock is advanced past each delayed task, so the 3 s menu timers have fired.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Draws the activity's window as a user sees it into target/screens/NAME.png. */
    static File screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle(); // lets a pending layout pass run first
        View window = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, and createBitmap throws for it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module root.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
