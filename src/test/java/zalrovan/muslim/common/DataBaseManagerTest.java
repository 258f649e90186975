/*
 * Checks city and country lookups in the bundled data through Utils: a country id selects its city
 * list, a city's coordinates and time zone come back as floats, and unmatched names or ids give
 * null or an empty list.
 */
package zalrovan.muslim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countryIdsPickTheirCityFile() {
        assertEquals(Arrays.asList("Chicago", "Los Angeles", "New York"), Utils.getAllCitiesInCountryFromDB(context, 241));
        assertEquals(Arrays.asList("Alexandria", "Aswan", "Cairo"), Utils.getAllCitiesInCountryFromDB(context, 64));
        City lahore = Utils.getCityData(context, 150, "Lahore");
        assertEquals(74.3587f, lahore.getLongitude(), 1e-4);
        assertEquals(5f, lahore.getTimeZone(), 1e-6);
        assertEquals(3f, Utils.getCityData(context, 190, "Riyadh").getTimeZone(), 1e-6);
    }

    @Test
    public void noMatchGivesNull() {
        // Cairo is in id 64's list but not in id 150's, so the lookup matches country and name
        // together.
        assertNull(Utils.getCityData(context, 150, "Cairo"));
        assertNull(Utils.getCountryData(context, "Atlantis"));
        // An unknown id gives an empty list, not null.
        assertEquals(0, Utils.getAllCitiesInCountryFromDB(context, 99).size());
    }
}
