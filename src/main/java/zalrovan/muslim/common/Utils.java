/*
 * Static helpers for Android screens: reading country and city rows from bundled SQLite databases,
 * showing MaterialDialog pickers and notices, and checking or changing network, location and
 * keyboard state. Every dialog method stores what it builds in one shared static field and opens a
 * new dialog only when that field is empty or no longer showing, so at most one of these dialogs
 * is open at a time. The database helpers open a DataBaseManager, read a Cursor by fixed column
 * positions and close both before returning. City lookups choose the database file from the
 * country ID before querying.
 */
package zalrovan.muslim.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andreabaccega.formedittextvalidator.EmptyValidator;
import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.google.android.gms.maps.model.LatLng;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * Holds the most recent dialog from any show method here. The show methods check it to avoid
     * stacking dialogs, and dismissDialog closes it.
     */
    private static MaterialDialog dialog = null;

    /**
     * Closes only the last stored dialog. Calling it when nothing was ever shown does nothing.
     */
    public static void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Inserts the hint string at index 0 of the caller's list, so real entries move to positions 1
     * and up and the spinner shows the hint first. The list must accept add, which rules out a
     * fixed-size Arrays.asList view.
     */
    public static void fillSpinner(Spinner spinner, int info_id, List<String> array) {
        array.add(0, spinner.getContext().getResources().getString(info_id));
        spinner.setAdapter(new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item, array));
    }

    public static boolean isGeolocationEnabled(Context activity){
        LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The two providers are queried separately. Either one being on counts as geolocation
        // enabled.
        boolean geoLocEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkLocEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return geoLocEnabled | networkLocEnabled;
    }

    /**
     * Uses the system display density and truncates toward zero. For example, 16 dp at density 2.0
     * gives 32 px, and 3 dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Looks up one row of the country table by exact name and returns null when no row matches.
     * The columns are read by position: 0 calculation method, 1 name, 2 ID, 3 daylight saving.
     */
    public static Country getCountryData(Context context, String CountryName) {
        Country country;
        DataBaseManager DBManager = new DataBaseManager(context, "db_one.dp");
        Cursor cursor = DBManager.selectAllRawWithCondition("country", "CountryName", CountryName);

        // Both branches close the cursor and the database before returning, so no handle stays
        // open on either path.
        if (cursor.moveToNext()) {
            country = new Country();
            country.setCalcMethod(cursor.getInt(0));
            country.setCountryName(cursor.getString(1));
            country.setCountryId(cursor.getInt(2));
            country.setDaylightSaving(cursor.getInt(3));
            cursor.close();
            DBManager.close();
        } else {
            country = null;
            cursor.close();
            DBManager.close();
        }
        return country;
    }

    public static City getCityData(Context context, int CountryID, LatLng mLocation, float longitude_degree, int latitude_degree) {
        City city;
        String DBName = "db_one.dp";

        // Each later check overrides the earlier one. ID 100 stays on db_one, 150 goes to db_two,
        // 200 goes to db_three, and 241 goes to db_large. The other city lookups repeat this same
        // mapping.
        if (CountryID > 100) {
            DBName = "db_two.dp";
        }
        if (CountryID > 175) {
            DBName = "db_three.dp";
        }
        if (CountryID == 241) {
            DBName = "db_large.dp";
        }

        DataBaseManager DBManager = new DataBaseManager(context, DBName);
        // The location and the two degree values are passed straight through to DataBaseManager,
        // which builds the query.
        Cursor cursor = DBManager.selectCity(CountryID, mLocation, longitude_degree, latitude_degree);
        city = new City();
        // The loop writes into the same City object on every row, so if several rows come back,
        // the fields of the last row are the ones returned.
        do {
            city.setCountryID(cursor.getInt(0));
            city.setCityName(cursor.getString(1));
            // Coordinates are stored as scaled integers. A stored 215000 becomes 21.5 degrees.
            city.setLongitude(cursor.getFloat(2) / 10000f);
            city.setLatitude(cursor.getFloat(3) / 10000f);
            // Time zones are stored in hundredths. A stored 350 becomes an offset of 3.5.
            city.setTimeZone(cursor.getFloat(4) / 100f);
        } while (cursor.moveToNext());

        cursor.close();
        DBManager.close();

        return city;
    }

    /**
     * Finds a city by name within one country using the same file-selection rule, and returns the
     * first row the pattern query yields. Returns null when no row matches.
     */
    public static City getCityData(Context context, int CountryID, String CityName) {
        City city;
        String DBName = "db_one.dp";
        if (CountryID > 100) {
            DBName = "db_two.dp";
        }
        if (CountryID > 175) {
            DBName = "db_three.dp";
        }
        if (CountryID == 241) {
            DBName = "db_large.dp";
        }

        DataBaseManager DBManager = new DataBaseManager(context, DBName);
        Cursor cursor = DBManager.selectAllRawWithFirstLikeCondition("city", "CountryID", Integer.toString(CountryID), "Name", CityName);
        if (cursor.moveToNext()) {
            city = new City();
            city.setCountryID(cursor.getInt(0));
            city.setCityName(cursor.getString(1));
            city.setLongitude(cursor.getFloat(2) / 10000f);
            city.setLatitude(cursor.getFloat(3) / 10000f);
            city.setTimeZone(cursor.getFloat(4) / 100f);
            cursor.close();
            DBManager.close();
        } else {
            city = null;
            cursor.close();
            DBManager.close();
        }
        return city;
    }

    public static List<String> getAllCountriesFromDB(Context context) {

        DataBaseManager DBManager = new DataBaseManager(context, "db_one.dp");

        // Returns only column 1, the country name, for each row in cursor order. If the table has
        // no rows, the result is an empty list.
        Cursor cursor = DBManager.selectAllRaw("country", "CountryName");
        List<String> country = new ArrayList<String>();

        while (cursor.moveToNext()) {
            country.add(cursor.getString(1));
        }

        cursor.close();
        DBManager.close();

        return country;
    }

    public static List<String> getAllCitiesInCountryFromDB(Context context, int CountryID) {

        String DBName = "db_one.dp";
        if (CountryID > 100)
            DBName = "db_two.dp";
        if (CountryID > 175)
            DBName = "db_three.dp";
        if (CountryID == 241)
            DBName = "db_large.dp";
        DataBaseManager DBManager = new DataBaseManager(context, DBName);

        // The country ID is wrapped in single quotes before being passed as the condition value.
        Cursor cursor = DBManager.selectAllRawWithConditionAndOrdered("city", "CountryID", "'" + CountryID + "'", "Name");
        List<String> cities = new ArrayList<String>();

        while (cursor.moveToNext()) {
            cities.add(cursor.getString(1));
        }

        cursor.close();
        DBManager.close();

        return cities;
    }



    /**
     * Passes -1 as the selected item, so no row is given as pre-checked.
     */
    public static MaterialDialog showSingleChoiceDialog(Context context, int titleId, List<String> list, final DialogInterface.OnClickListener onItemClickListener) {
        return showSingleChoiceDialog(context, titleId, -1, list, onItemClickListener);
    }

    /**
     * Loads the choices from a string-array resource and, like the overload above, passes -1 as
     * the selected item.
     */
    public static MaterialDialog showSingleChoiceDialog(final Context context, int titleId, int arrId, final DialogInterface.OnClickListener onItemClickListener) {
        List<String> list = Arrays.asList(context.getResources().getStringArray(arrId));
        return showSingleChoiceDialog(context, titleId, -1, list, onItemClickListener);
    }

    public static MaterialDialog showSingleChoiceDialog(final Context context, int titleId, int selectedItem, int arrId, final DialogInterface.OnClickListener onItemClickListener) {
        List<String> list = Arrays.asList(context.getResources().getStringArray(arrId));
        return showSingleChoiceDialog(context, titleId, selectedItem, list, onItemClickListener);
    }

    /**
     * If a dialog from this class is already showing, that dialog is returned unchanged, and the
     * new title, list and listener are ignored.
     */
    public static MaterialDialog showSingleChoiceDialog(final Context context, int titleId, int selectedItem, List<String> list, final DialogInterface.OnClickListener onItemClickListener) {

        if (dialog == null || !dialog.isShowing()) {

            // The adapter's item callback is null because row clicks are handled by the ListView
            // listener set below.
            dialog = new MaterialDialog.Builder(context)
                    .title(titleId)
                    .adapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_single_choice, list), null)
                    .negativeText(context.getString(R.string.cancel))
                    .forceStacking(true)
                    .show();

            ListView listView = dialog.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Marks the row at selectedItem as checked in single-choice mode, so the radio button
            // shows the current value.
            listView.setItemChecked(selectedItem, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener receives null as its DialogInterface and the clicked position,
                    // which is the index into the list passed in. The dialog is dismissed after
                    // the callback runs.
                    onItemClickListener.onClick(null, position);
                    dialog.dismiss();
                }
            });
        }

        return dialog;
    }

    /**
     * Same as the picker above, except the dialog has a positive button labelled from
     * titleButtonId instead of a cancel button.
     */
    public static MaterialDialog showSingleChoiceDialog(final Context context, int titleId, int titleButtonId, int checkedItem, List<String> list, final DialogInterface.OnClickListener onItemClickListener) {

        if (dialog == null || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(context)
                    .title(titleId)
                    .adapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_single_choice, list), null)
                    .positiveText(titleButtonId)
                    .forceStacking(true)
                    .show();

            ListView listView = dialog.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(checkedItem, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemClickListener.onClick(null, position);
                    dialog.dismiss();
                }
            });
        }

        return dialog;
    }

    /**
     * Shows the list inside a custom layout with a SearchView that filters it as the user types.
     * No row is pre-checked, because selectedItem is not used in the body.
     */
    public static MaterialDialog showSingleChoiceDialogWithSearch(final Context context, int titleId, int selectedItem, final List<String> list, final DialogInterface.OnClickListener onItemClickListener) {

        if (dialog == null || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(context)
                    .title(titleId)
                    .customView(R.layout.list_and_search_layout, false)
                    .negativeText(context.getString(R.string.cancel))
                    .forceStacking(true)
                    .show();

            ListView listView = (ListView) dialog.findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter(context, R.layout.simple_list_item_single_choice, list));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When the list is filtered, the clicked position refers to the filtered
                    // adapter. The row's text is therefore looked up in the full list, so the
                    // callback gets the original index. If the list holds duplicate strings, the
                    // first matching index is reported.
                    String val = (String) listView.getAdapter().getItem(position);
                    onItemClickListener.onClick(null, list.indexOf(val));
                    dialog.dismiss();
                }
            });

            SearchView searchView = (SearchView) dialog.findViewById(R.id.search_view);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Only hides the keyboard. Returning false leaves the SearchView's default
                    // submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    ((ArrayAdapter) listView.getAdapter()).getFilter().filter(newText);
                    // Every text change refilters the adapter with the new text and scrolls the
                    // list back to the top.
                    listView.setScrollY(0);
                    return true;
                }
            });
            // Opens the search field expanded instead of as a collapsed icon.
            searchView.setIconified(false);
        }

        return dialog;
    }

    /**
     * Shows a titled message with an OK button, but only when no dialog from this class is already
     * showing.
     */
    public static void showNotification(Context context, int titleID, int contextId) {
        if (dialog == null || !dialog.isShowing())
            dialog = new MaterialDialog.Builder(context)
                    .title(titleID)
                    .content(contextId)
                    .positiveText(context.getString(R.string.ok))
                    .show();
    }

    public static void showNoNetworkDialog(final Context context) {
        if (dialog == null || !dialog.isShowing()) {
            // The Handler is created on the calling thread, which needs a Looper. It runs the
            // delayed dismissal of the wait spinner.
            final Handler handler = new Handler();
            dialog = new MaterialDialog.Builder(context)
                    .title(R.string.your_network_connection_is_disabled)
                    .items(R.array.dialog_internet_connection_type)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            // Index 0 is handled as Wi-Fi and index 1 as mobile data. Any other
                            // index does nothing.
                            switch (i) {
                                case 0:
                                    // wifi
                                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                    wifiManager.setWifiEnabled(true);

                                    // The wait dialog cannot be cancelled by the user and is
                                    // closed 5000 ms later by the handler, whether or not the
                                    // connection is up by then.
                                    final MaterialDialog pd1 = new MaterialDialog.Builder(context)
                                            .content(R.string.please_wait)
                                            .progress(true, 0)
                                            .cancelable(false)
                                            .show();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pd1.dismiss();
                                        }
                                    }, 5000);

                                    break;
                                case 1:
                                    // From Lollipop onward, the data roaming settings screen is
                                    // opened for the user. Earlier versions try to switch mobile
                                    // data on directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        context.startActivity(new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS));
                                    } else {
                                        ConnectivityManager dataManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
                                        try {
                                            // Calls the hidden setMobileDataEnabled method through
                                            // reflection. If the method is missing, throws, or
                                            // cannot be accessed, the error is logged and no wait
                                            // dialog is shown.
                                            Method dataMtd = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
                                            dataMtd.setAccessible(true);
                                            dataMtd.invoke(dataManager, true);

                                            final MaterialDialog pd2 = new MaterialDialog.Builder(context)
                                                    .content(R.string.please_wait)
                                                    .progress(true, 0)
                                                    .cancelable(false)
                                                    .show();

                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pd2.dismiss();
                                                }
                                            }, 5000);
                                        } catch (NoSuchMethodException e) {
                                            LogManager.LogEA(e);
                                        } catch (InvocationTargetException e) {
                                            LogManager.LogEA(e);
                                        } catch (IllegalAccessException e) {
                                            LogManager.LogEA(e);
                                        }
                                    }
                                    break;
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    /**
     * Builds a FormEditText with an empty-field validator that uses the "must not be empty"
     * message, and gives it a custom background.
     */
    public static FormEditText getEditText(Context context) {

        FormEditText editText = new FormEditText(context);
        DefaultEditTextValidator validator = new DefaultEditTextValidator(editText, context);
        validator.setEmptyAllowed(true, context);
        validator.addValidator(new EmptyValidator(context.getString(R.string.the_field_must_not_be_empty)));
        editText.setEditTextValidator(validator);
        editText.setBackgroundResource(R.drawable.edit_text_holo_light);

        try {
            // Uses reflection to set TextView's private cursor drawable field to a colour
            // resource. Any failure is ignored, so the field is still returned, just with the
            // default cursor.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.color.text_black);
        } catch (Exception ignored) {}

        return editText;
    }

    public static void closeSoftwareKeyboard(FragmentActivity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a window token from the focused view. With no
        // focused view, nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. That case, like a
        // network that is present but not connected, counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
