/*
 * Drives MainActivity through its lifecycle against a fake IR emitter and a fresh preferences
 * file. Each test stores settings under the "config" keys before start() to fix what the screen
 * restores. Each test then checks what the emitter received, what the console shows and what was
 * stored. Dialogs are found as the most recently shown one, and views are read only after idling
 * the main looper, because the logger and the countdown update the screen through posted work.
 */
package com.renterel.camerainfraredremote.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renterel.camerainfraredremote.FakeIrEmitter;
import com.renterel.camerainfraredremote.R;
import com.renterel.camerainfraredremote.prefs.AppPreferences;
import com.renterel.camerainfraredremote.ui.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Holds the emitter the current activity will use, since one test installs a replacement with
     * no emitter.
     */
    private FakeIrEmitter emitter;

    @Before
    public void setUp()
    {
        // AppPreferences keeps the first application it is given; each test has a new one.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // Installing in setUp, before any activity is built, makes ConsumerIrManager resolve to
        // this fake and record every send.
        emitter = FakeIrEmitter.install(true);
    }

    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static MainActivity start()
    {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity startWithCamera()
    {
        // Storing position 0 starts the screen with a camera already chosen, unlike the first
        // test, where nothing is stored and the chooser opens.
        prefs().edit().putInt("pref_camera_select_id", 0).commit();
        return start();
    }

    private static String text(MainActivity activity, int id)
    {
        // The idle comes first so that appends posted by the logger have reached the view before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialDialog dialog()
    {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void assertFivePatternsSent(MainActivity activity)
    {
        // The five frequencies must arrive in this order. The first pattern is checked in full and
        // the second only in its first four values. Splitting on "Sent " yields one more piece
        // than there are matches, so "Sent a\nSent b\n" splits into "", "a\n" and "b\n", giving 3
        // − 1 = 2.
        assertEquals(Arrays.asList(33000, 38000, 38400, 38400, 38000), emitter.frequencies);
        assertArrayEquals(new int[]{500, 7300, 500, 200}, emitter.patterns.get(0));
        assertArrayEquals(new int[]{13000, 3000, 1000, 1000}, Arrays.copyOf(emitter.patterns.get(1), 4));
        assertEquals(5, text(activity, R.id.main_log_console).split("Sent ").length - 1);
    }

    @Test
    public void startShowsTheScreenAndOpensTheChooserWithNoCameraStored()
    {
        MainActivity activity = start();
        assertEquals("Choose your camera", dialog().getTitleView().getText().toString());
        assertTrue(dialog().isShowing());
        // With nothing stored the delay shows 10 s, the countdown view is hidden and the delay
        // switch is off.
        assertEquals("10 s", text(activity, R.id.main_delay_time));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_timer).getVisibility());
        assertFalse(((SwitchButton) activity.findViewById(R.id.main_delay_switch)).isChecked());
    }

    @Test
    public void chosenCameraBecomesTheTitleAndIsRestoredAtTheNextStart()
    {
        MainActivity activity = start();
        MaterialDialog chooser = dialog();
        // The idle lets the chooser's list lay out its rows; getChildAt(2) needs an existing third
        // row to click.
        shadowOf(Looper.getMainLooper()).idle();
        chooser.getRecyclerView().getChildAt(2).performClick();
        assertEquals("Pentax", text(activity, R.id.main_ab_title));
        assertEquals(2, prefs().getInt("pref_camera_select_id", -1));

        // Tapping the title bar must open a new chooser instead of reusing the old one.
        activity.findViewById(R.id.main_ab_layout).performClick();
        assertNotSame(chooser, dialog());
        assertEquals("Choose your camera", dialog().getTitleView().getText().toString());

        MaterialDialog last = dialog();
        // A second start reads back the stored position 2 and opens no chooser, so the latest
        // dialog stays the same object.
        assertEquals("Pentax", text(start(), R.id.main_ab_title));
        assertSame(last, dialog());
    }

    @Test
    public void storedPositionPastTheEndGivesTheFirstCamera()
    {
        // Position 7 lies past the end of the camera list, so the screen falls back to position 0,
        // which is Canon.
        prefs().edit().putInt("pref_camera_select_id", 7).commit();
        assertEquals("Canon", text(start(), R.id.main_ab_title));
    }

    @Test
    public void transmitButtonSendsTheFivePatternsInOrderAndLogsEach()
    {
        MainActivity activity = startWithCamera();
        activity.findViewById(R.id.main_transmit_btn).performClick();
        assertFivePatternsSent(activity);
    }

    @Test
    public void withNoEmitterATapSendsNothingAndTheConsoleSaysSo()
    {
        // Registering again replaces the service installed in setUp, and the field is updated so
        // the checks read the new emitter.
        emitter = FakeIrEmitter.install(false);
        MainActivity activity = startWithCamera();
        activity.findViewById(R.id.main_transmit_btn).performClick();
        assertTrue(emitter.frequencies.isEmpty());
        assertTrue(text(activity, R.id.main_log_console).contains("No IR emitter: nothing sent"));
    }

    @Test
    public void volumeKeysSendAtOnceEvenWithTheDelayOnAndAreConsumed()
    {
        // The delay is switched on to show that volume keys bypass it. The true return from
        // onKeyDown marks the key as consumed, and the second key press adds five more sends,
        // making 10.
        prefs().edit().putBoolean("pref_setting_delay", true).commit();
        MainActivity activity = startWithCamera();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFivePatternsSent(activity);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(10, emitter.frequencies.size());
    }

    @Test
    public void delaySwitchIsStoredAndRestored()
    {
        MainActivity activity = startWithCamera();
        // The tap must write the preference at once, and a newly started screen must show the
        // switch as on.
        activity.findViewById(R.id.main_delay_switch).performClick();
        assertTrue(prefs().getBoolean("pref_setting_delay", false));
        assertTrue(((SwitchButton) start().findViewById(R.id.main_delay_switch)).isChecked());
    }

    /**
     * Opens the delay input dialog, types the text and confirms it with the positive button.
     */
    private static void enterDelay(MainActivity activity, String input)
    {
        activity.findViewById(R.id.main_delay_time).performClick();
        dialog().getInputEditText().setText(input);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void delayTimeInputIsPrefilledStoredAndShownWithZeroStoringOne()
    {
        prefs().edit().putInt("pref_setting_delay_time", 4).commit();
        MainActivity activity = startWithCamera();
        activity.findViewById(R.id.main_delay_time).performClick();
        assertEquals("4", dialog().getInputEditText().getText().toString());

        enterDelay(activity, "7");
        assertEquals(7, prefs().getInt("pref_setting_delay_time", 0));
        assertEquals("7 s", text(activity, R.id.main_delay_time));

        // An entry of 0 is stored and shown as 1, so the delay is never below one second.
        enterDelay(activity, "0");
        assertEquals(1, prefs().getInt("pref_setting_delay_time", 0));
        assertEquals("1 s", text(activity, R.id.main_delay_time));
    }

    @Test
    public void delayedTransmitCountsDownThenSends() throws InterruptedException
    {
        // A 2 s delay must show "2 s" at once and send nothing until the countdown ends.
        prefs().edit().putBoolean("pref_setting_delay", true).putInt("pref_setting_delay_time", 2).commit();
        MainActivity activity = startWithCamera();
        TextView timer = activity.findViewById(R.id.main_timer);
        long tapped = System.currentTimeMillis();
        activity.findViewById(R.id.main_transmit_btn).performClick();
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("2 s", timer.getText().toString());
        assertTrue(emitter.frequencies.isEmpty());

        // The countdown runs on a separate timer thread against the wall clock, so the loop sleeps
        // in real time and idles the looper every 20 ms to run the posted updates, giving up after
        // 6 s. The 1900 to 4000 ms window allows for scheduling slack around the 2 s delay.
        while (timer.getVisibility() == View.VISIBLE && System.currentTimeMillis() - tapped < 6000)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long elapsed = System.currentTimeMillis() - tapped;
        assertTrue("sent after " + elapsed + " ms", elapsed >= 1900 && elapsed < 4000);
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertFivePatternsSent(activity);
    }

    /**
     * Counts live threads whose name starts with "Timer-", the default name that java.util.Timer
     * gives its thread.
     */
    private static long countdownThreads()
    {
        long count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getName().startsWith("Timer-")) count++;
        }
        return count;
    }

    @Test
    public void destroyingTheScreenStopsARunningCountdown() throws InterruptedException
    {
        prefs().edit().putBoolean("pref_setting_delay", true).putInt("pref_setting_delay_time", 1).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        long before = countdownThreads();
        controller.get().findViewById(R.id.main_transmit_btn).performClick();
        // One tap with the delay on must start exactly one timer thread.
        assertEquals(before + 1, countdownThreads());
        controller.pause().stop().destroy();
        // Waiting beyond the 1 s delay shows whether destroy ended the countdown; the thread count
        // must return to its value before the tap.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, countdownThreads());
    }

    @Test
    public void transmitterResumesWithTheScreenAndStopsWhenItIsDestroyed()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A pause followed by a resume must leave sending working, as the volume key that follows
        // shows.
        controller.pause().resume();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFivePatternsSent(activity);

        String console = text(activity, R.id.main_log_console);
        // After destroy, a volume key must send nothing more and add nothing to the console.
        controller.pause().stop().destroy();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, emitter.frequencies.size());
        assertEquals(console, text(activity, R.id.main_log_console));
    }
}
