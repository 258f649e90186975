/*
 * Binds the settings screen's views to the fragment's fields, then clears them again. inject looks
 * up each of thirteen views by resource id under the given source, casts it to the field's
 * declared type and assigns it. reset sets the same thirteen fields back to null.
 * ButterKnife.inject(this, mainView) in the fragment routes here, so every lookup runs against the
 * freshly inflated settings layout.
 */
package zalrovan.muslim.ui;

import android.view.View;

import butterknife.ButterKnife;

import zalrovan.muslim.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsFragment$$ViewInjector<T extends zalrovan.muslim.ui.SettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id under source and fails,
   * naming the quoted field, when the layout lacks it. castView then converts the view to the
   * field's type: a ViewGroup row, the SeekBar or a TextView label. The seven rows and the seek
   * bar come first, then the six value labels.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pref_selected_azan, "field 'prefSelectedAzan'");
    target.prefSelectedAzan = finder.castView(view, R.id.pref_selected_azan, "field 'prefSelectedAzan'");
    view = finder.findRequiredView(source, R.id.pref_calculation_method, "field 'prefCalculationMethod'");
    target.prefCalculationMethod = finder.castView(view, R.id.pref_calculation_method, "field 'prefCalculationMethod'");
    view = finder.findRequiredView(source, R.id.pref_asr_method, "field 'prefAsrMethod'");
    target.prefAsrMethod = finder.castView(view, R.id.pref_asr_method, "field 'prefAsrMethod'");
    view = finder.findRequiredView(source, R.id.pref_daylight_savings, "field 'prefDaylightSavings'");
    target.prefDaylightSavings = finder.castView(view, R.id.pref_daylight_savings, "field 'prefDaylightSavings'");
    view = finder.findRequiredView(source, R.id.pref_country, "field 'prefCountry'");
    target.prefCountry = finder.castView(view, R.id.pref_country, "field 'prefCountry'");
    view = finder.findRequiredView(source, R.id.pref_city, "field 'prefCity'");
    target.prefCity = finder.castView(view, R.id.pref_city, "field 'prefCity'");
    view = finder.findRequiredView(source, R.id.pref_text_size, "field 'prefTextSize'");
    target.prefTextSize = finder.castView(view, R.id.pref_text_size, "field 'prefTextSize'");
    view = finder.findRequiredView(source, R.id.pref_selected_azan_value, "field 'lblSelectedAzan'");
    target.lblSelectedAzan = finder.castView(view, R.id.pref_selected_azan_value, "field 'lblSelectedAzan'");
    view = finder.findRequiredView(source, R.id.pref_calculation_method_value, "field 'lblCalculationMethod'");
    target.lblCalculationMethod = finder.castView(view, R.id.pref_calculation_method_value, "field 'lblCalculationMethod'");
    view = finder.findRequiredView(source, R.id.pref_asr_method_value, "field 'lblAsrMethod'");
    target.lblAsrMethod = finder.castView(view, R.id.pref_asr_method_value, "field 'lblAsrMethod'");
    view = finder.findRequiredView(source, R.id.pref_daylight_savings_value, "field 'lblDaylightSavings'");
    target.lblDaylightSavings = finder.castView(view, R.id.pref_daylight_savings_value, "field 'lblDaylightSavings'");
    view = finder.findRequiredView(source, R.id.pref_country_value, "field 'lblCountry'");
    target.lblCountry = finder.castView(view, R.id.pref_country_value, "field 'lblCountry'");
    view = finder.findRequiredView(source, R.id.pref_city_value, "field 'lblCity'");
    target.lblCity = finder.castView(view, R.id.pref_city_value, "field 'lblCity'");
  }

  /**
   * Drops every reference that inject set, so the fragment stops holding views once they are gone.
   * The list matches inject's thirteen fields, so a field added there must also be cleared here.
   */
  @Override public void reset(T target) {
    target.prefSelectedAzan = null;
    target.prefCalculationMethod = null;
    target.prefAsrMethod = null;
    target.prefDaylightSavings = null;
    target.prefCountry = null;
    target.prefCity = null;
    target.prefTextSize = null;
    target.lblSelectedAzan = null;
    target.lblCalculationMethod = null;
    target.lblAsrMethod = null;
    target.lblDaylightSavings = null;
    target.lblCountry = null;
    target.lblCity = null;
  }
}
