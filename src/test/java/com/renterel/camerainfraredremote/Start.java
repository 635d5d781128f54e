/*
 * Runs the real activity through its whole lifecycle with a working emitter installed and lets
 * queued main-thread work finish. It then reports three on-screen texts and the title of any open
 * dialog. Last, it draws the window's root view into a bitmap and writes it out as a PNG.
 */
package com.renterel.camerainfraredremote;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renterel.camerainfraredremote.screen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: gives the device an IR emitter, starts the launcher activity,
 * prints what the screen shows and saves it as target/screen.png. The README's start command runs it;
 * it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
    @Test
    public void start() throws Exception
    {
        // The emitter service must be registered before the activity is built, so that its IR
        // set-up finds an emitter.
        FakeIrEmitter.install(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        // Idling runs work posted to the main thread, such as console lines that EditTextLogger
        // appends through post, before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Bar title:   " + ((TextView) activity.findViewById(R.id.main_ab_title)).getText());
        System.out.println("Delay time:  " + ((TextView) activity.findViewById(R.id.main_delay_time)).getText());
        System.out.println("Log console: " + ((TextView) activity.findViewById(R.id.main_log_console)).getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may return null or a dismissed dialog, and instanceof is false for null,
        // so only a showing MaterialDialog is printed.
        if (dialog instanceof MaterialDialog && dialog.isShowing())
        {
            System.out.println("Dialog:      " + ((MaterialDialog) dialog).getTitleView().getText());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the decor view must already have
        // been laid out by the lifecycle calls above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/screen.png");
    }
}
