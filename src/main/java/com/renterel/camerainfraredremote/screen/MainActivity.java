/*
 * Main screen that sends a fixed set of infrared patterns, either at once or after a countdown,
 * and lets the user pick a camera and a delay. onCreate binds the views and sets up the
 * transmitter, encoding every pattern once for the detected transmitter type. It then restores the
 * camera or asks for one, loads the ad and attaches the click listeners. The transmit button,
 * either volume key and the end of a countdown all lead to sendSignals. The delay switch, delay
 * seconds and chosen camera are stored in AppPreferences under keys that the read and write sites
 * share.
 */
package com.renterel.camerainfraredremote.screen;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renterel.camerainfraredremote.R;
import com.renterel.camerainfraredremote.base.BaseActivity;
import com.renterel.camerainfraredremote.prefs.AppPreferences;
import com.renterel.camerainfraredremote.ui.DelayFormat;
import com.renterel.camerainfraredremote.ui.SwitchButton;
import com.renterel.infrared.IrController;
import com.renterel.infrared.log.EditTextLogger;
import com.renterel.infrared.pattern.IrPattern;
import com.renterel.infrared.pattern.PatternConverter;
import com.renterel.infrared.pattern.PatternType;
import com.renterel.infrared.transmit.TransmitData;
import com.renterel.infrared.transmit.TransmitterType;
import com.toankh.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "MainActivity";

    private View abLayout;
    private TextView abTitle;
    private EditText logConsole;
    private RoundLinearLayout transmitButton;
    private SwitchButton delaySwitch;
    private TextView delayTimeView;
    private TextView timerView;

    private int cameraIndex;

    private IrController transmitter;
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /**
     * Source patterns. irPatterns holds their encoded form at the same indexes and is filled once
     * by buildSignals.
     */
    private List<IrPattern> signals = new ArrayList<>();
    private TransmitData[] irPatterns;
    private EditTextLogger logger;
    private PatternConverter encoder;
    /**
     * Seconds left in the current countdown. The timer thread decrements it and the posted UI
     * update reads it.
     */
    private int remainingSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound first, because initTransmitter sets the switch and delay text and
        // initCameraSelection writes the title.
        bindViews();
        initTransmitter();
        initCameraSelection();
        setListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d(TAG, "onKeyDown: " + keyCode);
        // Either volume key triggers a send. Returning true consumes the event, so the system
        // volume does not change; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            Log.d(TAG, "onKeyDown volume button click ----->");
            sendSignals();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (transmitter != null)
        {
            transmitter.resume();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.main_ab_layout:
                showCameraChooser();
                break;
            case R.id.main_transmit_btn:
                // With the delay on, the stored delay in seconds (10 if never set) starts a
                // countdown; otherwise every pattern is sent at once.
                if (delaySwitch.isChecked())
                {
                    int delay = AppPreferences.getInstance(getAppController()).getInt("pref_setting_delay_time", 10);
                    startCountdown(delay);
                } else
                {
                    sendSignals();
                }
                break;
            case R.id.main_delay_switch:
                // Saves the switch state so that initTransmitter restores it the next time the
                // screen is created.
                boolean delayOn = delaySwitch.isChecked();
                AppPreferences.getInstance(getAppController()).setBoolean("pref_setting_delay", delayOn);
                break;
            case R.id.main_delay_time:
                showDelayDialog();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the countdown stops further ticks after the screen is gone. The transmitter
        // and logger are then released.
        super.onDestroy();
        stopCountdown();
        if (transmitter != null) transmitter.stop();
        if (logger != null) logger.destroy();
    }

    private void bindViews()
    {
        abLayout = findViewById(R.id.main_ab_layout);
        abTitle = findViewById(R.id.main_ab_title);
        logConsole = findViewById(R.id.main_log_console);
        transmitButton = findViewById(R.id.main_transmit_btn);
        delaySwitch = findViewById(R.id.main_delay_switch);
        delayTimeView = findViewById(R.id.main_delay_time);
        timerView = findViewById(R.id.main_timer);
    }

    private void setListeners()
    {
        abLayout.setOnClickListener(this);
        transmitButton.setOnClickListener(this);
        delaySwitch.setOnClickListener(this);
        delayTimeView.setOnClickListener(this);
    }

    private void initTransmitter()
    {
        boolean delayOn = AppPreferences.getInstance(getAppController()).getBoolean("pref_setting_delay", false);
        int delayTime = AppPreferences.getInstance(getAppController()).getInt("pref_setting_delay_time", 10);
        // init delay setting
        delaySwitch.setChecked(delayOn);
        delayTimeView.setText(DelayFormat.formatSeconds(delayTime));
        logger = new EditTextLogger(logConsole, TAG);
        transmitter = new IrController(getApplication(), logger);
        // One detected type drives both the transmitter that is created and the encoder, so
        // patterns are encoded for the same transmitter that sends them. buildSignals must run
        // after the encoder is assigned, because it converts with it.
        TransmitterType type = transmitter.getTransmitterType();
        transmitter.createTransmitter(type);
        Log.d(TAG, "transmitterType: " + type);
        encoder = new PatternConverter(type);
        buildSignals();
    }

    private void buildSignals()
    {
        // Patterns are added in a fixed order, which is also the order in which sendSignals
        // transmits them. Each call appends to the list, and it runs once per activity from
        // onCreate.
        signals.add(new IrPattern(PatternType.Intervals, 33000, 500, 7300, 500, 200));
        signals.add(new IrPattern(PatternType.Cycles, 38000, 494, 114, 38, 38, 38, 38, 38, 38, 38, 38, 38, 38, 38, 114, 38, 1));
        signals.add(new IrPattern(PatternType.Cycles, 38400, 1, 105, 5, 1, 75, 1095, 20, 60, 20, 140, 15, 2500, 80, 1));
        signals.add(new IrPattern(PatternType.Cycles, 38400, 77, 1069, 16, 61, 16, 137, 16, 2427, 77, 1069, 16, 61, 16, 137, 16));
        signals.add(new IrPattern(PatternType.Intervals, 38000, 2000, 27800, 400, 1600, 400, 3600, 400, 200));

        irPatterns = new TransmitData[signals.size()];
        for (int i = 0; i < irPatterns.length; i++)
        {
            irPatterns[i] = encoder.convert(signals.get(i));
        }

    }

    private void initCameraSelection()
    {
        // A value of -1 means no camera was ever chosen, which opens the chooser instead of
        // setting the title.
        int cameraId = AppPreferences.getInstance(getAppController()).getInt("pref_camera_select_id", -1);
        if (cameraId < 0)
        {
            showCameraChooser();
        } else
        {
            String[] cameras = getAppResources().getStringArray(R.array.camera);
            // A stored index past the end of the array falls back to the first camera; for
            // example, 7 with only 5 names gives index 0.
            cameraIndex = (cameraId >= cameras.length) ? 0 : cameraId;
            abTitle.setText(cameras[cameraIndex]);
        }

        ////LOAD ADS
        super.setAdView(findViewById(R.id.adView));
        // The view is registered just above, before loadAd, because loadAd does nothing while no
        // view is set.
        loadAd();
    }

    private void showCameraChooser()
    {
        new MaterialDialog.Builder(this)
                .title(R.string.title_choose_camera)
                .items(R.array.camera)
                .itemsCallback(new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence)
                    {
                        Log.d(TAG, "itemsCallback: " + i + " --- " + charSequence);
                        // A selection updates the title, the in-memory index and the stored id, so
                        // the next launch skips the chooser. Dismissing the dialog without a pick
                        // leaves -1 stored, and the chooser opens again next time.
                        abTitle.setText(charSequence);
                        cameraIndex = i;
                        AppPreferences.getInstance(getAppController()).setInt("pref_camera_select_id", i);
                    }
                })
                .build()
                .show();
    }

    private void sendSignals()
    {
        for (TransmitData pattern : irPatterns)
        {
            if (transmitter != null) transmitter.transmit(pattern);
        }
    }

    private void showDelayDialog()
    {
        // The current stored delay prefills the input, and the numeric input type limits the
        // keyboard to digits.
        int delayTime = AppPreferences.getInstance(getAppController()).getInt("pref_setting_delay_time", 10);
        new MaterialDialog.Builder(this)
                .title(R.string.title_choose_delay)
                .content(R.string.msg_choose_delay)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(null, String.valueOf(delayTime), false, new MaterialDialog.InputCallback()
                {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence)
                    {
                        String delay = charSequence.toString().trim();
                        int delayTime = DelayFormat.parseInt(delay, 1);
                        // Whatever parseInt returns, values of zero or below become 1, so any
                        // delay saved here is at least one second.
                        if (delayTime <= 0) delayTime = 1;
                        //update preference
                        AppPreferences.getInstance(getAppController()).setInt("pref_setting_delay_time", delayTime);
                        //update view
                        delayTimeView.setText(DelayFormat.formatSeconds(delayTime));
                    }
                })
                .build()
                .show();

    }

    public void startCountdown(int delaySeconds)
    {
        // Any running countdown is cancelled first, so pressing transmit again restarts from the
        // full delay instead of running two timers.
        stopCountdown();
        remainingSeconds = delaySeconds;
        timerView.setText(DelayFormat.formatSeconds(remainingSeconds));
        timerView.setVisibility(View.VISIBLE);

        countdownTimer = new Timer();
        createCountdownTask();
        // The first tick comes after one second and then every second. With a delay of 3, the view
        // shows 3, then 2, 1 and 0, and the patterns go out on the third tick, about three seconds
        // after the press.
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
    }

    public void stopCountdown()
    {
        if (countdownTimer != null)
        {
            // A cancelled Timer cannot schedule again, so the reference is cleared and
            // startCountdown creates a new one.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        timerView.setVisibility(View.INVISIBLE);
    }

    public void createCountdownTask()
    {

        countdownTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer's background thread, which is why the view update and the send
                // are posted to the UI thread through timerView.
                remainingSeconds--;
                timerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        timerView.setText(DelayFormat.formatSeconds(remainingSeconds));
                        // The timer is stopped before sending, so no later tick can trigger a
                        // second send.
                        if (remainingSeconds <= 0)
                        {
                            stopCountdown();
                            sendSignals();
                        }
                    }
                });
            }

            @Override
            public boolean cancel()
            {
                Log.d(TAG, "mTimerTask cancel");
                return super.cancel();
            }
        };
    }

}
