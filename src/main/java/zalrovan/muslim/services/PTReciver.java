/*
 * Receives the broadcasts that drive prayer alerts. A TIME_OF_Prayer broadcast, which PTService
 * schedules about once a minute, recomputes today's times from the saved settings. When the
 * current hour and minute equal one of five prayers, it opens the alert screen and may post a
 * notification. Boot completion hands the context to PTService and starts it, and a clock or
 * time-zone change starts the service again so the alarm is rescheduled.
 */
package zalrovan.muslim.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;

import zalrovan.muslim.MainActivity;
import zalrovan.muslim.R;
import zalrovan.muslim.data.PrayerModel;
import zalrovan.muslim.data.PrayerTimes;
import zalrovan.muslim.data.Settings;
import zalrovan.muslim.data.Time;
import zalrovan.muslim.prayer_timing.PrayerTimesManager;
import zalrovan.muslim.ui.prayer_timing.PrayerTimingAlertActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PTReciver extends BroadcastReceiver {
    static PTReciver instance;
    public static String Boot = "android.permission.RECEIVE_BOOT_COMPLETED";
    public static String TIME_OF_Prayer = "TIME_OF_Prayer";
    public static String TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
    public static String TIME_SET = "android.intent.action.TIME_SET";
    static boolean playAzan = false;

    /**
     * These fields are set in onReceive and read by checkPrayer, loadData and playAzan during the
     * same broadcast.
     */
    Context myContext;
    Settings settings;
    Date date;
    Calendar calendar;
    /**
     * Six entries from PrayerTimesManager, with Sunrise at 1 and Isha at 5, rebuilt by every
     * loadData call.
     */
    PrayerModel[] prayerTimes;


    /**
     * Indexed by the saved azan choice; playAzan accepts only 0 to 4, matching these five sounds.
     */
    private final int[] azanList = {
            R.raw.adhan_makkah,
            R.raw.adhan_madina,
            R.raw.adhan_egypt,
            R.raw.adhan_alaqsa,
            R.raw.peep
    };

    public static PTReciver getInstance() {
        if (instance == null)
            instance = new PTReciver();
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The settings and context are stored in fields first because checkPrayer and its helpers
        // read them from there.
        settings = Settings.getInstance(context);
        myContext = context;
        String action = intent.getAction();
        if (action.equals(TIME_OF_Prayer)) {
            checkPrayer();
        } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            // The static context must be set before the service starts, because PTService
            // schedules nothing while it is null.
            PTService.setContext(context);
            context.startService(new Intent(context, PTService.class));
        } else if (action.equals(TIME_SET) || action.equals(TIMEZONE_CHANGED)) {
            // No context is handed over on this path, so rescheduling depends on PTService still
            // holding one from an earlier setContext.
            context.startService(new Intent(context, PTService.class));
        }

    }


    /**
     * Sunrise at index 1 is never compared. Only Fajr, Dhuhr, Asr, Maghrib and Isha can trigger,
     * and at most one per call, since the first exact hour-and-minute match wins. A tick that
     * lands in another minute misses the prayer.
     */
    void checkPrayer() {
        loadData();
        calendar = Calendar.getInstance();


        if ((calendar.getTime().getHours() == prayerTimes[0].getPrayerTime().getHour()) && (calendar.getTime().getMinutes() == prayerTimes[0].getPrayerTime().getMinute())) {
            playAzan(myContext, 0);
        } else if ((calendar.getTime().getHours() == prayerTimes[2].getPrayerTime().getHour()) && (calendar.getTime().getMinutes() == prayerTimes[2].getPrayerTime().getMinute())) {
            playAzan(myContext, 2);
        } else if ((calendar.getTime().getHours() == prayerTimes[3].getPrayerTime().getHour()) && (calendar.getTime().getMinutes() == prayerTimes[3].getPrayerTime().getMinute())) {
            playAzan(myContext, 3);
        } else if ((calendar.getTime().getHours() == prayerTimes[4].getPrayerTime().getHour()) && (calendar.getTime().getMinutes() == prayerTimes[4].getPrayerTime().getMinute())) {
            playAzan(myContext, 4);
        } else if ((calendar.getTime().getHours() == prayerTimes[5].getPrayerTime().getHour()) && (calendar.getTime().getMinutes() == prayerTimes[5].getPrayerTime().getMinute())) {
            playAzan(myContext, 5);
        }

    }

    /**
     * Builds a fresh manager for the current date, passing one more than the stored calculation
     * method, and keeps the six-entry array that checkPrayer compares against.
     */
    private void loadData() {
        Calendar imsakCalendar = Calendar.getInstance();
        PrayerTimesManager prayerTimesManager = new PrayerTimesManager();
        prayerTimesManager.initPrayerTimes(settings.getCalculationMethod() + 1, settings.getAsrMethod(), settings.getLocationLat(), settings.getLocationLng(), settings.getTimezone(), imsakCalendar);
        prayerTimes = prayerTimesManager.getPrayerTimes();
        int id = prayerTimesManager.getNextPrayerIndex();
        PrayerModel prayerModel = prayerTimes[id];
        // With daylight saving on, every entry moves one hour later and keeps its minutes, so
        // 04:50 becomes 05:50.
        if (settings.isUsedDaylightSavings()) {
            Time myNextPrayerTime = new Time();
            myNextPrayerTime.setHour(prayerModel.getPrayerTime().getHour() + 1);
            myNextPrayerTime.setMinute(prayerModel.getPrayerTime().getMinute());
            prayerModel.setPrayerTime(myNextPrayerTime);

            // Assumes PrayerTimes has no more values than the array has entries. The next
            // prayer's entry is the same object as prayerModel, shifted above.
            for (int i = 0; i < PrayerTimes.values().length; i++) {
                if (i == id) {
                    continue;
                }
                Time time = new Time();
                time.setHour(prayerTimes[i].getPrayerTime().getHour() + 1);
                time.setMinute(prayerTimes[i].getPrayerTime().getMinute());
                prayerTimes[i].setPrayerTime(time);
            }
        }
    }

    /**
     * Opens PrayerTimingAlertActivity for six-entry prayer index i, and when no call is active it
     * also posts notification 1.
     */
    private void playAzan(Context context, int i) {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.setClass(context, PrayerTimingAlertActivity.class);

        settings = Settings.getInstance(context);

        int selectedAzan = settings.getSelectedAzan();
        if (selectedAzan > -1 && selectedAzan < 5) {
            notificationIntent.putExtra("adanSound", azanList[selectedAzan]);
        }

        // This is true when any of the six prayer alarms is enabled, not only the alarm for this
        // prayer.
        notificationIntent.putExtra("willPlaySound", settings.isEnabledAlarm(PrayerTimes.FAJR) || settings.isEnabledAlarm(PrayerTimes.SUNRISE) || settings.isEnabledAlarm(PrayerTimes.DUHR) || settings.isEnabledAlarm(PrayerTimes.ASR) || settings.isEnabledAlarm(PrayerTimes.MAGHRIB) || settings.isEnabledAlarm(PrayerTimes.ISHA));

        // checkPrayer passes only 0, 2, 3, 4 or 5, so the index is always attached here.
        if (i > -1 && i < 7) {
            notificationIntent.putExtra("prayerIdx", i);
        }

        NotificationManager mNotificationManager =

                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // While a call is ringing or active, no notification is posted and any earlier
        // notification 1 is removed; otherwise the fixed ID makes each new alert replace the last
        // one.
        if (telephony.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK && telephony.getCallState() != TelephonyManager.CALL_STATE_RINGING) {

            // alarm_data is indexed with the six-entry prayer index. The title format receives the
            // prayer name, the current time such as 5:07 AM, and the city.
            String[] prayerTitles = context.getResources().getStringArray(R.array.alarm_data);
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            mainActivityIntent.putExtra("tabIndex", 1);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tapping the notification opens MainActivity on tab 1, and CLEAR_TOP with SINGLE_TOP
            // reuses an existing instance.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    mainActivityIntent, 0);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_notify)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(String.format(context.getString(R.string.it_is_time_for_prayer),prayerTitles[i],new SimpleDateFormat("h:mm a").format(Calendar.getInstance().getTime()),settings.getCity()))
                    .setContentText(context.getString(R.string.app_name))
                    .setContentIntent(intent)
                    .setAutoCancel(true);

            // Builds the notification and issues it.

            mNotificationManager.notify(1, mBuilder.build());
        } else {
            mNotificationManager.cancel(1);

        }

        // NEW_TASK is needed because a receiver's context is not an Activity; the alert screen
        // opens whether or not a call is in progress.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationIntent);
    }


}
