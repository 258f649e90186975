/*
 * Binds the fragment's views to its fields and unbinds them again for ButterKnife. inject looks up
 * twelve views by resource id in the source, casts each to the type of its target field and
 * assigns it: the day arrows, the day, month, year and Hijri date texts, and one check box per
 * prayer. reset sets the same twelve fields back to null. The fragment calls ButterKnife.inject
 * from onCreateView, so the fields are filled before onViewCreated uses them.
 */
package zalrovan.muslim.ui.prayer_timing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

public class PrayerTimingFragment$$ViewInjector<T extends PrayerTimingFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout has no view
        // with this id, so a missing or renamed id shows up as soon as the view is bound. Each
        // lookup is followed by castView, which gives the view the type of its target field and
        // quotes the same field name if the cast fails.
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_day_next_imageButton, "field 'dayNextImageButton'");
        target.dayNextImageButton = finder.castView(view, R.id.fragment_prayer_timing_day_next_imageButton, "field 'dayNextImageButton'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_day_prev_imageButton, "field 'dayPrevImageButton'");
        target.dayPrevImageButton = finder.castView(view, R.id.fragment_prayer_timing_day_prev_imageButton, "field 'dayPrevImageButton'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_day_textView, "field 'dayTextView'");
        target.dayTextView = finder.castView(view, R.id.fragment_prayer_timing_day_textView, "field 'dayTextView'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_month_textView, "field 'monthTextView'");
        target.monthTextView = finder.castView(view, R.id.fragment_prayer_timing_month_textView, "field 'monthTextView'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_year_textView, "field 'yearTextView'");
        target.yearTextView = finder.castView(view, R.id.fragment_prayer_timing_year_textView, "field 'yearTextView'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_islamic_textView, "field 'islamicTextView'");
        target.islamicTextView = finder.castView(view, R.id.fragment_prayer_timing_islamic_textView, "field 'islamicTextView'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_fajr_checkBox, "field 'fajrCheckBox'");
        target.fajrCheckBox = finder.castView(view, R.id.fragment_prayer_timing_fajr_checkBox, "field 'fajrCheckBox'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_sunrise_checkBox, "field 'sunriseCheckBox'");
        target.sunriseCheckBox = finder.castView(view, R.id.fragment_prayer_timing_sunrise_checkBox, "field 'sunriseCheckBox'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_duhr_checkBox, "field 'duhrCheckBox'");
        target.duhrCheckBox = finder.castView(view, R.id.fragment_prayer_timing_duhr_checkBox, "field 'duhrCheckBox'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_asr_checkBox, "field 'asrCheckBox'");
        target.asrCheckBox = finder.castView(view, R.id.fragment_prayer_timing_asr_checkBox, "field 'asrCheckBox'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_maghrib_checkBox, "field 'maghribCheckBox'");
        target.maghribCheckBox = finder.castView(view, R.id.fragment_prayer_timing_maghrib_checkBox, "field 'maghribCheckBox'");
        view = finder.findRequiredView(source, R.id.fragment_prayer_timing_isha_checkBox, "field 'ishaCheckBox'");
        target.ishaCheckBox = finder.castView(view, R.id.fragment_prayer_timing_isha_checkBox, "field 'ishaCheckBox'");
    }

    @Override
    public void reset(T target) {
        // Dropping every reference lets the old view tree be released; the fragment must not read
        // these fields after reset until inject runs again.
        target.dayNextImageButton = null;
        target.dayPrevImageButton = null;
        target.dayTextView = null;
        target.monthTextView = null;
        target.yearTextView = null;
        target.islamicTextView = null;
        target.fajrCheckBox = null;
        target.sunriseCheckBox = null;
        target.duhrCheckBox = null;
        target.asrCheckBox = null;
        target.maghribCheckBox = null;
        target.ishaCheckBox = null;
    }
}
