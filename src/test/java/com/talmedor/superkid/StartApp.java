package com.talmedor.superkid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: opens the app from its launcher entry, against the stub API server,
 * and prints what the screen shows; the screenshot goes to target/start-screen.png.
 * Run with: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = AppDriver.startApp();
        AppDriver.waitUntil("the home tab's data", () -> AppDriver.screenText(main).contains("公开课"));
        Thread.sleep(500);
        AppDriver.idle();
        System.out.println("Server: " + AppDriver.server().address());
        System.out.println("Screen: " + AppDriver.screenText(main));

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
