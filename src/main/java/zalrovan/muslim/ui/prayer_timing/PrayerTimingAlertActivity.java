/*
 * Shows the alert that appears when a prayer time arrives: a dialog naming the prayer, the current
 * time and the city, plus either the adhan sound or a short vibration. onCreate reads the intent
 * extras, registers a call-state listener and then calls init, which builds the dialog and picks
 * sound or vibration from the extras, the audio mode and the ringer mode. The activity closes
 * itself in several ways: when the sound finishes, 30 seconds after a silent or vibrating start,
 * when OK is pressed, or when a call rings or is answered. The player, timer and timer task are
 * shared fields. The completion handler, the OK callback, the call listener and onDestroy each
 * release or cancel whichever of them exist.
 */
package zalrovan.muslim.ui.prayer_timing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import zalrovan.muslim.R;
import zalrovan.muslim.data.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PrayerTimingAlertActivity extends Activity {

    Context myContext;
    /**
     * Prayer names from R.array.alarm_data, indexed by prayerIdx; init reads only indices 0 to 6.
     */
    private String[] contentArray;
    Intent intent;
    Button okButton;
    MediaPlayer mediaPlayer;
    Vibrator vibrator;
    /**
     * Raw resource id of the sound to play; R.raw.adhan_alaqsa is used when the intent carries no
     * "adanSound" extra.
     */
    int adanSound;
    /**
     * Set only by startTimer, so both stay null when the sound plays; the completion handler
     * checks for null before cancelling them.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * When the "willPlaySound" extra is false, init vibrates and starts the 30-second close
     * instead of playing anything.
     */
    boolean willPlaySound = true;
    /**
     * Values outside 0 to 6 leave the dialog text empty rather than indexing contentArray.
     */
    int prayerIdx = 0;
    /**
     * Kept as a field so onDestroy can unregister the same instance it registered here.
     */
    ListenToPhoneState listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before init, which indexes contentArray when it builds the dialog text.
        fillContent();
        // A window feature has to be requested before any content is attached to the window, which
        // is why this comes before init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        myContext = this;

        // get data from intent.
        intent = getIntent();
        adanSound = intent.getIntExtra("adanSound", R.raw.adhan_alaqsa);
        prayerIdx = intent.getIntExtra("prayerIdx", 0);
        vibrator = (Vibrator) myContext.getSystemService(VIBRATOR_SERVICE);

        willPlaySound = intent.getBooleanExtra("willPlaySound", true);

        listener = new ListenToPhoneState();
        TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tManager != null) {
            tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Runs after the call listener is registered, so a call that starts while the sound plays
        // still stops it.
        init();


    }


    /**
     * Stops listening to calls and drops a pending 30-second close once the alert is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tManager != null) {
            // LISTEN_NONE unregisters the listener so the destroyed activity gets no more
            // call-state callbacks.
            tManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void fillContent() {
        contentArray = getResources().getStringArray(R.array.alarm_data);
    }

    private void init() {
        okButton = (Button) findViewById(R.id.btnokdialog);

        // Show dialog for prayer time
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(getString(R.string.attention))
                .positiveText(getString(R.string.ok));

        String content = "";
        // For example, prayerIdx 2 fills the format with contentArray[2], the current time as
        // "h:mm a" (such as "1:05 PM") and the saved city, in that order.
        if (prayerIdx > -1 && prayerIdx < 7)
            content = String.format(getString(R.string.it_is_time_for_prayer), contentArray[prayerIdx],
                    new SimpleDateFormat("h:mm a").format(Calendar.getInstance().getTime()),
                    Settings.getInstance(this).getCity()
            );

        builder.content(content).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // The player is released only if it still exists, since the completion handler or
                // the call listener may already have released it; finish runs either way.
                if (mediaPlayer != null) {
                    dialog.dismiss();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
            }
        }).build().show();

        // Start playing sound
        if (willPlaySound) {
            // Get audio manager
            AudioManager audioManager = (AudioManager) myContext.getSystemService(AUDIO_SERVICE);

            int ringerMode = audioManager.getRingerMode();

            // During a call nothing is played or vibrated; the alert just closes itself after 30
            // seconds.
            if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                startTimer();
            } else {
                switch (ringerMode) {
                    case AudioManager.RINGER_MODE_NORMAL:
                        mediaPlayer = MediaPlayer.create(myContext, adanSound);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Releases the player and cancels a pending close, if there is
                                // one, before closing the alert.
                                destroyMediaPlayer();
                                if (timer != null) {
                                    timer.cancel();
                                    timerTask.cancel();
                                }
                                finish();
                            }
                        });
                        mediaPlayer.start();
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                    case AudioManager.RINGER_MODE_SILENT:
                        //Start Vibrator
                        vibrator.vibrate(3000);
                        startTimer();
                        break;
                }
            }
        } else {
            //Start Vibrator
            vibrator.vibrate(3000);
            startTimer();
        }
    }

    /**
     * Replaces timer and timerTask with a one-shot task that closes the alert 30 000 ms later; the
     * task runs on the Timer's own thread and calls finish from a further new thread.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).start();
            }
        };
        // schedule the timer, the dialog will be cancelled after 30 seconds.
        timer.schedule(timerTask, 30 * 1000);
    }

    /**
     * Safe to call more than once, because the field is nulled after release and later calls then
     * do nothing; the completion handler and the call listener both use it.
     */
    private void destroyMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public class ListenToPhoneState extends PhoneStateListener {
        /**
         * Makes pauseInAndroid act only once per call; the flag is cleared again when the line
         * goes idle.
         */
        private boolean pausedForPhoneCall = false;

        ListenToPhoneState() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Both a ringing phone and an answered or dialled call close the alert; any other
            // state is ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Ringing or in a call
                    this.pauseInAndroid();
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    // No call
                    this.resumeInAndroid();
                    break;
            }
        }


        /**
         * Only clears the flag; the sound is not started again after the call.
         */
        private void resumeInAndroid() {

            if (pausedForPhoneCall) {
                this.pausedForPhoneCall = false;
            }
        }

        private void pauseInAndroid() {

            if (!pausedForPhoneCall) {
                this.pausedForPhoneCall = true;
                destroyMediaPlayer();
                finish();

            }
        }
    }
}
