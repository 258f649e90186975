/*
 * Shows and edits the prayer-time settings. After the layout is inflated and bound, each onResume
 * fetches the Settings object, and setupViews fills every value label from it and attaches the
 * listeners. Tapping a row opens a single-choice dialog. The chosen index is written to Settings
 * and shown in the row's label, and the seek bar saves the text size on each change. Choosing a
 * country also takes the calculation method and daylight flag from that country's data. When the
 * country changes, the city moves to the new country's first city, along with its timezone and
 * coordinates.
 */
package zalrovan.muslim.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.muslim.R;
import zalrovan.muslim.common.City;
import zalrovan.muslim.common.Country;
import zalrovan.muslim.common.Utils;
import zalrovan.muslim.data.Settings;

public class SettingsFragment extends BaseFragment {

    /**
     * Tappable rows, one per setting; setupViews gives each a click listener that opens its
     * dialog.
     */
    @InjectView(R.id.pref_selected_azan)
    protected ViewGroup prefSelectedAzan;

    @InjectView(R.id.pref_calculation_method)
    protected ViewGroup prefCalculationMethod;

    @InjectView(R.id.pref_asr_method)
    protected ViewGroup prefAsrMethod;

    @InjectView(R.id.pref_daylight_savings)
    protected ViewGroup prefDaylightSavings;

    @InjectView(R.id.pref_country)
    protected ViewGroup prefCountry;

    @InjectView(R.id.pref_city)
    protected ViewGroup prefCity;

    @InjectView(R.id.pref_text_size)
    protected SeekBar prefTextSize;

    /**
     * Value labels inside the rows, set at setup and again whenever a dialog choice is made.
     */
    @InjectView(R.id.pref_selected_azan_value)
    protected TextView lblSelectedAzan;

    @InjectView(R.id.pref_calculation_method_value)
    protected TextView lblCalculationMethod;

    @InjectView(R.id.pref_asr_method_value)
    protected TextView lblAsrMethod;

    @InjectView(R.id.pref_daylight_savings_value)
    protected TextView lblDaylightSavings;

    @InjectView(R.id.pref_country_value)
    protected TextView lblCountry;

    @InjectView(R.id.pref_city_value)
    protected TextView lblCity;

    /**
     * Fetched again on every onResume; all listeners read and write through it, so it must be set
     * before setupViews runs.
     */
    private Settings settings;
    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        mainView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The @InjectView fields stay null until this runs, so setupViews must only be called
        // after it.
        ButterKnife.inject(this, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //update Action bar
        setActionBarTitle(R.string.title_settings);
        hideBackButton();

        settings = Settings.getInstance(getActivity());

        // Runs on every resume, so the labels reflect the saved values and the listeners are bound
        // again each time.
        setupViews();
    }

    private void setupViews() {
        //setup selected azan sound
        lblSelectedAzan.setText(getResources().getStringArray(R.array.azan_sounds)[settings.getSelectedAzan()]);
        prefSelectedAzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showSingleChoiceDialog(
                        getActivity(),
                        R.string.dialog_selected_azan_title,
                        settings.getSelectedAzan(),
                        R.array.azan_sounds,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the position picked in the dialog; it becomes both the
                                // label text and the saved index.
                                lblSelectedAzan.setText(getResources().getStringArray(R.array.azan_sounds)[which]);
                                settings.setSelectedAzan(which);
                            }
                        }
                );
            }
        });

        //setup calculation method
        lblCalculationMethod.setText(getResources().getStringArray(R.array.calc_methods)[settings.getCalculationMethod()]);
        prefCalculationMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showSingleChoiceDialog(
                        getActivity(),
                        R.string.dialog_calculation_method_title,
                        settings.getCalculationMethod(),
                        R.array.calc_methods,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lblCalculationMethod.setText(getResources().getStringArray(R.array.calc_methods)[which]);
                                settings.setCalculationMethod(which);
                            }
                        }
                );
            }
        });

        //setup asr method
        lblAsrMethod.setText(getResources().getStringArray(R.array.asr_methods)[settings.getAsrMethod()]);
        prefAsrMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showSingleChoiceDialog(
                        getActivity(),
                        R.string.dialog_asr_method_title,
                        settings.getAsrMethod(),
                        R.array.asr_methods,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lblAsrMethod.setText(getResources().getStringArray(R.array.asr_methods)[which]);
                                settings.setAsrMethod(which);
                            }
                        }
                );
            }
        });

        //setup daylight saving
        lblDaylightSavings.setText(getResources().getStringArray(R.array.will_use_daylight)[settings.isUsedDaylightSavings() ? 1 : 0]);
        prefDaylightSavings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog preselects index 1 when daylight saving is on and 0 when off. On a
                // choice, any index other than 0 is saved as true, so picking 1 turns it on and
                // picking 0 turns it off.
                Utils.showSingleChoiceDialog(
                        getActivity(),
                        R.string.dialog_use_daylight_savings_title,
                        (settings.isUsedDaylightSavings() ? 1 : 0),
                        R.array.will_use_daylight,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lblDaylightSavings.setText(getResources().getStringArray(R.array.will_use_daylight)[which]);
                                settings.setUsedDaylightSavings(which != 0);
                            }
                        }
                );
            }
        });

        //country
        lblCountry.setText(settings.getCountry());
        prefCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen position is also saved as countryPos, so the next opening of this
                // dialog preselects it.
                Utils.showSingleChoiceDialog(
                        getActivity(),
                        R.string.dialog_select_country_title,
                        settings.getCountryPos(),
                        Utils.getAllCountriesFromDB(getActivity()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                // The list is queried again and indexed by which, so this relies
                                // on the query returning the countries in the same order as the
                                // list shown.
                                final String selectedCountry = Utils.getAllCountriesFromDB(getActivity()).get(which);
                                final Country countryData = Utils.getCountryData(getActivity(), selectedCountry);

                                // The country's id, calculation method and daylight flag replace
                                // the current values, overriding earlier manual choices. The two
                                // affected labels are then refreshed from what was saved.
                                settings.setCountryId(countryData.getCountryId());
                                settings.setCalculationMethod(countryData.getCalcMethod());
                                settings.setUsedDaylightSavings(countryData.getDaylightSaving() != 0);
                                lblCalculationMethod.setText(getResources().getStringArray(R.array.calc_methods)[settings.getCalculationMethod()]);
                                lblDaylightSavings.setText(getResources().getStringArray(R.array.will_use_daylight)[settings.isUsedDaylightSavings() ? 1 : 0]);

                                lblCountry.setText(selectedCountry);
                                // This compares against the country saved before the choice, so
                                // setCountry must stay after the check. setCountryId must stay
                                // before it, because selectFirstCity loads cities for the saved
                                // id. Picking the same country again keeps the current city.
                                if (!selectedCountry.equals(settings.getCountry()))
                                    selectFirstCity();
                                settings.setCountry(selectedCountry);
                                settings.setCountryPos(which);
                            }
                        }
                );

            }
        });

        //city
        lblCity.setText(settings.getCity());
        prefCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cities are listed for the currently saved country id, in a dialog that offers a
                // search; cityPos preselects the last choice.
                Utils.showSingleChoiceDialogWithSearch(
                        getActivity(),
                        R.string.dialog_select_city_title,
                        settings.getCityPos(),
                        Utils.getAllCitiesInCountryFromDB(getActivity(), settings.getCountryId()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // As with countries, the list is queried again and indexed by
                                // which, so its order must match the list shown.
                                final String selectedCity = Utils.getAllCitiesInCountryFromDB(getActivity(), settings.getCountryId()).get(which);
                                settings.setCity(selectedCity);
                                lblCity.setText(selectedCity);
                                settings.setCityPos(which);

                                // setCity runs first because this lookup reads the city name back
                                // from Settings. The city's timezone and coordinates then replace
                                // the stored location.
                                final City city = Utils.getCityData(getActivity(), settings.getCountryId(), settings.getCity());
                                settings.setTimezone(city.getTimeZone());
                                settings.setLocationLat(city.getLatitude());
                                settings.setLocationLng(city.getLongitude());
                            }
                        }
                );

            }
        });

        //text size
        prefTextSize.setProgress(settings.getTextSize());
        prefTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change is saved, including one made by
                // setProgress.
                settings.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });



    }

    /**
     * Picks the first city of the country id now in Settings and saves it with position 0. It then
     * copies that city's timezone and coordinates, as the city dialog does. The country must have
     * at least one city.
     */
    private void selectFirstCity() {
        final String selectedCity = Utils.getAllCitiesInCountryFromDB(getActivity(), settings.getCountryId()).get(0);
        settings.setCity(selectedCity);
        lblCity.setText(selectedCity);
        settings.setCityPos(0);

        final City city = Utils.getCityData(getActivity(), settings.getCountryId(), settings.getCity());
        settings.setTimezone(city.getTimeZone());
        settings.setLocationLat(city.getLatitude());
        settings.setLocationLng(city.getLongitude());
    }
}
