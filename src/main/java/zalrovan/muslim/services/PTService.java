/*
 * Service that, each time it is started, sets up a repeating broadcast to PTReciver with the
 * TIME_OF_Prayer action. That broadcast is what lets the receiver compare the clock with the
 * prayer times about once a minute. It schedules through the static context passed to setContext,
 * not through its own.
 */
package zalrovan.muslim.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import zalrovan.muslim.data.PrayerModel;

import java.util.Calendar;
import java.util.Timer;

public class PTService extends Service {
    Timer timer;

    /**
     * This is a shared static that the receiver sets on boot; registerAlarm uses it for the
     * intent, the PendingIntent and AlarmManager.
     */
    public static Context context;
    PrayerModel[] prayerTimes;
    Calendar calendar;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public static void setContext(Context mContext) {
        context = mContext;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // This runs on every start command, so each boot, clock change or time-zone change
        // replaces the previous schedule.
        registerAlarm(8);
        return super.onStartCommand(intent, flags, startId);

    }


    private void registerAlarm(int idx) {
        calendar=Calendar.getInstance();

        // Nothing is scheduled unless setContext has been called, which the boot path and
        // MainActivity do.
        if (context != null) {
            Intent myAlarm = new Intent(context,PTReciver.class);
            myAlarm.putExtra("prayerIdx", idx);
            myAlarm.setAction(PTReciver.TIME_OF_Prayer);

            // The fixed request code and FLAG_CANCEL_CURRENT make each call replace the previous
            // PendingIntent, and cancel clears any alarm tied to it before new ones are set.
            PendingIntent recurringPlayAzan = PendingIntent.getBroadcast(context, 192837, myAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarms = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            alarms.cancel(recurringPlayAzan);

            alarms.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), recurringPlayAzan);
            // Fires every 60 000 ms on the elapsed-time clock, starting 10 seconds from now and
            // waking the device, so checkPrayer gets a chance in each minute.
            alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+10000,  60000, recurringPlayAzan);

        }
    }


}
