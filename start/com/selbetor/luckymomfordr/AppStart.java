/*
 * Control runs in a fixed order: the StubServer is started and the app pointed at it before
 * LoginActivity is built, so the app already has the local URL when its lifecycle runs. The main
 * looper is then drained, and only afterwards is the window read. Reading the window has two
 * steps: printTexts walks the decor view for visible text, and the same decor view is drawn into a
 * bitmap that is saved as the PNG.
 */
package com.selbetor.luckymomfordr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbetor.luckymomfordr.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, against the server stand-in on this machine.
 * Opens the launcher activity as a phone would, prints the texts on its screen and writes a
 * screenshot to target/start.png. Run: mvn test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        server.pointAppHere();
        System.out.println("Server stand-in: " + server.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out; the qualifiers give a 360x720 dp screen at xhdpi, about 720x1440 pixels.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        // Runs the tasks already posted to the main looper during setup, so the view tree reflects
        // them before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The size comes from the laid-out decor view; createBitmap throws if either side is 0, so
        // this relies on the layout done by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This relative path resolves against the working directory, normally the project root
        // under Maven; if target is missing, the stream throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth-first in child order, printing one line per visible TextView, Buttons
     * and EditTexts included; a hidden or off-screen view is skipped together with all its
     * children.
     */
    private static void printTexts(View view) {
        // isShown needs this view and every ancestor to be visible and attached;
        // getGlobalVisibleRect is false when no part of the view lies inside the window.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so an untyped EditText prints its
            // placeholder; the hint may be null, hence the check below.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
