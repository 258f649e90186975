/*
 * Feeds accelerometer and magnetometer readings through Robolectric's sensor manager and checks
 * how the qibla tab, index 2, turns its dial and pointer, and which message it shows when sensors
 * are missing. Sensors are added before the driver that should see them is built.
 */
package zalrovan.muslim.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.R;
import zalrovan.muslim.data.Settings;

@RunWith(RobolectricTestRunner.class)
public class QiblaDirectionTest {

    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /**
     * From now on the shadow sensor manager lists this sensor for the whole application.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    @Test
    public void dialFollowsTheHeadingAndThePointerTheQibla() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticField = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        AppDriver app = new AppDriver();
        app.tab(2);
        View dial = app.activity.findViewById(R.id.compass_bg);
        View pointer = app.activity.findViewById(R.id.mecca_pointer);

        // Lying flat, facing north, at the default location.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // Gravity along z means the phone lies flat; the field's horizontal part along +y puts
        // north at its top edge.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, new float[]{0, 20, -40}).build());
        assertEquals(0, dial.getRotation(), 0.5);
        assertEquals(-112, pointer.getRotation(), 0.5);
        assertEquals("", ((TextView) app.activity.findViewById(R.id.status_msg)).getText().toString());

        // Facing east.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, new float[]{-20, 0, -40}).build());
        // With the horizontal field along -x, north lies to the phone's left, so the dial turns by
        // -90.
        assertEquals(-90, dial.getRotation(), 0.5);
        // The pointer turns with the dial: -112 - 90 = -202, keeping its bearing from north.
        assertEquals(-202, pointer.getRotation(), 0.5);

        // Cairo, chosen in Settings, takes effect when the tab comes back.
        Settings.getInstance(app.activity).setLocationLat(30.0444);
        Settings.getInstance(app.activity).setLocationLng(31.2357);
        app.tab(4);
        app.tab(2);
        // Fresh readings are sent so the angles are computed again after the tab has returned.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, new float[]{0, 20, -40}).build());
        assertEquals(136, app.activity.findViewById(R.id.mecca_pointer).getRotation(), 0.5);
    }

    @Test
    public void missingSensorsAreNamed() {
        AppDriver app = new AppDriver();
        app.tab(2);
        // Both missing sensors are named, magnetic field first, one per line.
        app.find("This device has no magnetic field sensor.\nThis device has no accelerometer.");

        addSensor(Sensor.TYPE_ACCELEROMETER);
        app = new AppDriver();
        app.tab(2);
        // The accelerometer added in between is seen by the second driver, so only the magnetic
        // field is reported.
        app.find("This device has no magnetic field sensor.");
    }
}
