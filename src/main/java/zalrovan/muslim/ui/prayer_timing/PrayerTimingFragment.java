/*
 * Shows the prayer times for one day. The screen holds the Gregorian date, the Umm al-Qura date, a
 * row for each prayer with the next one highlighted when the day is today, and check boxes that
 * switch each prayer's alarm on or off in Settings. highLightNextPrayer does all of the rendering.
 * onResume, the previous and next arrows and a timer that fires every minute all call it with
 * currentDay, which is the shared offset in days from today. The check boxes take their state from
 * Settings before their listener is attached, and onCheckedChanged saves each later change back.
 */
package zalrovan.muslim.ui.prayer_timing;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;
import zalrovan.muslim.data.PrayerModel;
import zalrovan.muslim.data.PrayerTimes;
import zalrovan.muslim.data.PrayersID;
import zalrovan.muslim.data.Settings;
import zalrovan.muslim.data.Time;
import zalrovan.muslim.prayer_timing.PrayerTimesManager;
import zalrovan.muslim.ui.BaseFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

public class PrayerTimingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private View mainView;
    /**
     * Offset in days from today: 0 is today, and each arrow press moves it by one with no bound.
     * The highlight is drawn only when it is 0.
     */
    private int currentDay;
    /**
     * Refilled by every highLightNextPrayer call and indexed by PrayerTimes ordinal, the same as
     * timeTextView.
     */
    private PrayerModel[] prayerTimes;
    private PrayerModel nextPrayer;
    private Timer ptTimer;
    /**
     * One slot per PrayerTimes constant, indexed by ordinal, so the loops in highLightNextPrayer
     * can pair each time with its text view by position.
     */
    private TextView[] timeTextView;

    @InjectView(R.id.fragment_prayer_timing_day_next_imageButton)
    ImageButton dayNextImageButton;

    @InjectView(R.id.fragment_prayer_timing_day_prev_imageButton)
    ImageButton dayPrevImageButton;

    @InjectView(R.id.fragment_prayer_timing_day_textView)
    TextView dayTextView;

    @InjectView(R.id.fragment_prayer_timing_month_textView)
    TextView monthTextView;

    @InjectView(R.id.fragment_prayer_timing_year_textView)
    TextView yearTextView;

    @InjectView(R.id.fragment_prayer_timing_islamic_textView)
    TextView islamicTextView;

    @InjectView(R.id.fragment_prayer_timing_fajr_checkBox)
    CheckBox fajrCheckBox;

    @InjectView(R.id.fragment_prayer_timing_sunrise_checkBox)
    CheckBox sunriseCheckBox;

    @InjectView(R.id.fragment_prayer_timing_duhr_checkBox)
    CheckBox duhrCheckBox;

    @InjectView(R.id.fragment_prayer_timing_asr_checkBox)
    CheckBox asrCheckBox;

    @InjectView(R.id.fragment_prayer_timing_maghrib_checkBox)
    CheckBox maghribCheckBox;

    @InjectView(R.id.fragment_prayer_timing_isha_checkBox)
    CheckBox ishaCheckBox;

    private Settings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_prayer_timing, container, false);
        // Must come before any injected field is used; onViewCreated relies on the buttons and
        // check boxes already being set.
        ButterKnife.inject(this, mainView);

        // Initiate Prayer TextViews
        timeTextView = new TextView[PrayerTimes.values().length];
        timeTextView[PrayerTimes.FAJR.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_fajr_time_textView);
        timeTextView[PrayerTimes.SUNRISE.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_sunrise_time_textView);
        timeTextView[PrayerTimes.DUHR.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_duhr_time_textView);
        timeTextView[PrayerTimes.ASR.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_asr_time_textView);
        timeTextView[PrayerTimes.MAGHRIB.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_maghrib_time_textView);
        timeTextView[PrayerTimes.ISHA.ordinal()] = (TextView) mainView.findViewById(R.id.fragment_prayer_timing_isha_time_textView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before the check boxes are set and before any refresh reads the location and
        // method settings.
        settings = Settings.getInstance(getActivity());

        dayNextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, one press on the previous arrow from today makes the offset -1, so
                // yesterday's times are shown without a highlight.
                currentDay++;
                highLightNextPrayer(currentDay);
            }
        });
        dayPrevImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDay--;
                highLightNextPrayer(currentDay);
            }
        });

        // Refreshes one second after creation and then every minute, so the highlight follows the
        // clock. Cancelled with the view.
        ptTimer = new Timer();
        ptTimer.schedule(new
                                 TimerTask() {
                                     // A TimerTask runs on the Timer's background thread, so the
                                     // refresh is posted to the UI thread before it touches any
                                     // view.
                                     public void run() {
                                         // Run on UI Thread
                                         getActivity().runOnUiThread(new Runnable() {
                                             public void run() {
                                                 highLightNextPrayer(currentDay);
                                             }
                                         });
                                     }
                                 }, 1000, 60000);

        // The boxes are set before their listener is attached, so these initial values are not
        // written back to Settings.
        fajrCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.FAJR));
        sunriseCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.SUNRISE));
        duhrCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.DUHR));
        asrCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.ASR));
        maghribCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.MAGHRIB));
        ishaCheckBox.setChecked(settings.isEnabledAlarm(PrayerTimes.ISHA));

        fajrCheckBox.setOnCheckedChangeListener(this);
        sunriseCheckBox.setOnCheckedChangeListener(this);
        duhrCheckBox.setOnCheckedChangeListener(this);
        asrCheckBox.setOnCheckedChangeListener(this);
        maghribCheckBox.setOnCheckedChangeListener(this);
        ishaCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(R.string.title_prayer_timing);
        hideBackButton();

        settings = Settings.getInstance(getActivity());

        highLightNextPrayer(currentDay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ptTimer != null)
            ptTimer.cancel();
        ptTimer = null;
    }

    private void highLightNextPrayer(int curDay) {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so an out-of-range day rolls over: the 31st plus 1
        // becomes the 1st of the next month, and the 1st minus 1 becomes the last day of the
        // previous month.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + curDay);

        PrayerTimesManager calculator = new PrayerTimesManager();
        // Computes the times for the date in cal from the saved method, Asr method, coordinates
        // and timezone; prayerTimes and nextPrayer are both read from this calculator.
        calculator.initPrayerTimes(
                settings.getCalculationMethod() + 1, settings.getAsrMethod(),
                settings.getLocationLat(), settings.getLocationLng(),
                settings.getTimezone(), cal);

        prayerTimes = calculator.getPrayerTimes();
        nextPrayer = calculator.getNextPrayer();

        // Set days, months and years textView
        dayTextView.setText(String.format("%s", cal.get(Calendar.DAY_OF_MONTH)));
        // Calendar months start at 0, so 1 is added; %02d pads, so March (2) shows as "03".
        monthTextView.setText(String.format("%02d", cal.get(Calendar.MONTH) + 1));
        yearTextView.setText(String.format("%s", cal.get(Calendar.YEAR)));

        UmmalquraCalendar uCal = new UmmalquraCalendar();
        // Converts the same instant to the Umm al-Qura calendar, shown as day, English month name
        // and year followed by "A.H.".
        uCal.setTime(cal.getTime());

        islamicTextView.setText(String.format("%s %s, %s A.H.",
                uCal.get(Calendar.DAY_OF_MONTH),
                uCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH),
                uCal.get(Calendar.YEAR))
        );

        // Clear the last highlight, then highlight the row of the next prayer (only for today)
        for (int row : new int[] {R.id.lnrFajr, R.id.lnrshorok, R.id.lnrDuhr, R.id.lnrAsr, R.id.lnrMaghrib, R.id.lnrIsha}) {
            // Every row is cleared first because an earlier refresh may have highlighted any of
            // them, and a day other than today needs none.
            mainView.findViewById(row).setBackgroundColor(Color.TRANSPARENT);
        }
        if (currentDay == 0) {
            LogManager.LogEA(nextPrayer.getPrayerID());
            if (nextPrayer.getPrayerID() == PrayersID.Fajr) {
                mainView.findViewById(R.id.lnrFajr).setBackgroundColor(Color.LTGRAY);
            } else if (nextPrayer.getPrayerID() == PrayersID.Sunrise) {
                mainView.findViewById(R.id.lnrshorok).setBackgroundColor(Color.LTGRAY);
            } else if (nextPrayer.getPrayerID() == PrayersID.Dhuhr) {
                mainView.findViewById(R.id.lnrDuhr).setBackgroundColor(Color.LTGRAY);
            } else if (nextPrayer.getPrayerID() == PrayersID.Asr) {
                mainView.findViewById(R.id.lnrAsr).setBackgroundColor(Color.LTGRAY);
            } else if (nextPrayer.getPrayerID() == PrayersID.Maghrib) {
                mainView.findViewById(R.id.lnrMaghrib).setBackgroundColor(Color.LTGRAY);
            } else if (nextPrayer.getPrayerID() == 6 || nextPrayer.getPrayerID() == PrayersID.Isha) {
                mainView.findViewById(R.id.lnrIsha).setBackgroundColor(Color.LTGRAY);
            }
        }

        // Use Daylight Savings time
        if (settings.isUsedDaylightSavings()) {
            // Adds one hour to each time before showing it, for example 12:15 becomes 13:15. A new
            // Time replaces the stored one instead of changing it in place.
            for (int i = 0; i < PrayerTimes.values().length; i++) {
                Time time = new Time();
                time.setHour(prayerTimes[i].getPrayerTime().getHour() + 1);
                time.setMinute(prayerTimes[i].getPrayerTime().getMinute());

                prayerTimes[i].setPrayerTime(time);
                timeTextView[i].setText(prayerTimes[i].getPrayerTimeString());
            }
        } else {
            // Fill TextViews with corresponding prayer time
            for (int i = 0; i < PrayerTimes.values().length; i++) {
                timeTextView[i].setText(prayerTimes[i].getPrayerTimeString());
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {

        if (view == fajrCheckBox) {
            settings.setAlarm(PrayerTimes.FAJR, isChecked);
        } else if (view == sunriseCheckBox) {
            settings.setAlarm(PrayerTimes.SUNRISE, isChecked);
        } else if (view == duhrCheckBox) {
            settings.setAlarm(PrayerTimes.DUHR, isChecked);
        } else if (view == asrCheckBox) {
            settings.setAlarm(PrayerTimes.ASR, isChecked);
        } else if (view == maghribCheckBox) {
            settings.setAlarm(PrayerTimes.MAGHRIB, isChecked);
        } else if (view == ishaCheckBox) {
            settings.setAlarm(PrayerTimes.ISHA, isChecked);
        }
    }
}
