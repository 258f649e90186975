/*
 * Tests the adhan chain. MainActivity starts PTService, which schedules a repeating 60000 ms alarm
 * that sends PTReciver.TIME_OF_Prayer to PTReciver, and boot, clock and time-zone broadcasts also
 * start the service. At a prayer's minute, the receiver posts a notification whose intent makes
 * the activity open PrayerTimingAlertActivity. The alert plays the chosen sound and closes on OK,
 * at the end of playback or on a ringing call; it vibrates instead when sound is off or the ringer
 * is silent. The default zone is captured per test instance and restored afterwards.
 */
package zalrovan.muslim.ui.prayer_timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.TimeZone;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.MainActivity;
import zalrovan.muslim.R;
import zalrovan.muslim.services.PTReciver;
import zalrovan.muslim.services.PTService;

@RunWith(RobolectricTestRunner.class)
public class AdhanAlarmTest {

    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void soundsPlay() {
        // Every data source reports a 1000 ms duration and no preparation delay, so
        // ShadowMediaPlayer can prepare and play the raw adhan resources and reach completion.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void restoreZone() {
        // Restores the zone captured when this test instance was created, so a zone change made
        // during a test does not leak into later tests.
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void mainActivityStartsTheServiceWhichSchedulesTheMinuteAlarm() {
        AppDriver app = new AppDriver();
        Intent service = shadowOf(app.activity).getNextStartedService();
        assertEquals(PTService.class.getName(), service.getComponent().getClassName());
        // Creates the service and calls onStartCommand with flags 0 and start id 1, as the system
        // would after startService.
        Robolectric.buildService(PTService.class, service).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm repeating = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The minute alarm is identified by its 60000 ms interval; if several match, the last
            // one wins, and if none match, repeating stays null and the next line throws.
            if (alarm.getIntervalMs() == 60000) {
                repeating = alarm;
            }
        }
        Intent broadcast = shadowOf(repeating.operation).getSavedIntent();
        assertEquals(PTReciver.TIME_OF_Prayer, broadcast.getAction());
        assertEquals(PTReciver.class.getName(), broadcast.getComponent().getClassName());
    }

    @Test
    public void bootAndClockChangesStartTheService() {
        Application context = RuntimeEnvironment.getApplication();
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            context.sendBroadcast(new Intent(action));
            // Idling the main looper lets the receiver run before the test looks for a started
            // service; the action is passed as the assertion message so a failure names it.
            ShadowLooper.idleMainLooper();
            Intent service = shadowOf(context).getNextStartedService();
            assertEquals(action, PTService.class.getName(), service.getComponent().getClassName());
        }
    }

    @Test
    public void atAPrayersMinuteItNotifiesAndOpensTheAlert() throws Exception {
        AppDriver app = PrayerTimingTest.openPrayerTab(0, false);
        // Put the location's zone so that its Dhuhr falls on this minute of the device clock.
        Calendar now = Calendar.getInstance();
        // Waits until the second is 50 or less, leaving about ten seconds before the minute turns,
        // so the receiver sees the same minute the zone was computed for.
        while (now.get(Calendar.SECOND) > 50) {
            Thread.sleep(1000);
            now = Calendar.getInstance();
        }
        double clock = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        // The zone is chosen so that Dhuhr lands on the current minute: if the clock reads 14:30
        // (14.5) and Dhuhr at zone 0 is 9.25, the zone becomes 5.25, which moves Dhuhr to 14.5.
        zalrovan.muslim.data.Settings.getInstance(app.activity).setTimezone(clock - PrayerTimingTest.times(0, 0)[2]);

        // Calls the receiver directly with the alarm's action instead of waiting for the alarm to
        // fire.
        new PTReciver().onReceive(app.activity.getApplicationContext(), new Intent(PTReciver.TIME_OF_Prayer));

        NotificationManager notifications = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("It is time for Dhuhr prayer"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        app.tab(0);
        // The notification's content intent is delivered to the running activity as a new intent;
        // after idling, the activity is on "Prayer Timing" and has started the alert.
        app.controller.newIntent(tap);
        app.idle();
        assertEquals("Prayer Timing", app.title());

        Intent alert = shadowOf(app.activity.getApplication()).getNextStartedActivity();
        assertEquals(PrayerTimingAlertActivity.class.getName(), alert.getComponent().getClassName());
        // Index 2 is Dhuhr, the prayer placed on this minute, and the alert is given adhan_makkah
        // as its sound.
        assertEquals(2, alert.getIntExtra("prayerIdx", -1));
        assertEquals(R.raw.adhan_makkah, alert.getIntExtra("adanSound", 0));
    }

    /**
     * Builds the alert with adhan_madina and prayer index 4; setup takes the activity through
     * create, start and resume, so the dialog and any playback have already started on return.
     */
    private static PrayerTimingAlertActivity openAlert(boolean willPlaySound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrayerTimingAlertActivity.class)
                .putExtra("adanSound", R.raw.adhan_madina)
                .putExtra("willPlaySound", willPlaySound)
                .putExtra("prayerIdx", 4);
        return Robolectric.buildActivity(PrayerTimingAlertActivity.class, intent).setup().get();
    }

    @Test
    public void alertShowsThePrayerPlaysTheAdhanAndClosesOnOk() {
        PrayerTimingAlertActivity alert = openAlert(true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 4 is shown as Maghrib in the dialog text.
        assertTrue(((TextView) dialog.getContentView()).getText().toString().startsWith("It is time for Maghrib prayer"));
        assertEquals(R.raw.adhan_madina, shadowOf(alert.mediaPlayer).getSourceResId());
        assertTrue(alert.mediaPlayer.isPlaying());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(alert.isFinishing());
        // OK both finishes the activity and releases the player, leaving the field null.
        assertNull(alert.mediaPlayer);
    }

    @Test
    public void alertClosesAtTheAdhansEndOrWhenACallComes() {
        PrayerTimingAlertActivity alert = openAlert(true);
        // Triggering the completion listener simulates the end of the adhan, which finishes the
        // alert.
        shadowOf(alert.mediaPlayer).invokeCompletionListener();
        assertTrue(alert.isFinishing());

        alert = openAlert(true);
        TelephonyManager telephony = (TelephonyManager) alert.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state to ringing reaches the alert's call listener, which finishes the
        // activity and drops the player.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(alert.isFinishing());
        assertNull(alert.mediaPlayer);
    }

    @Test
    public void alertVibratesWhenSoundIsOffOrTheRingerSilent() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        PrayerTimingAlertActivity alert = openAlert(false);
        // With willPlaySound false, the alert vibrates, creates no player and stays open.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNull(alert.mediaPlayer);
        assertFalse(alert.isFinishing());

        // The vibration is cancelled so the checks below see only the second alert's vibration.
        vibrator.cancel();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        alert = openAlert(true);
        // A silent ringer overrides willPlaySound true: the alert vibrates for 3000 ms and creates
        // no player.
        assertEquals(3000, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNull(alert.mediaPlayer);
    }
}
