/*
 * Turns the latest accelerometer and magnetometer readings into a device heading and rotates up to
 * two views by it. Callers set the views and the bearing, then call start to register for
 * whichever sensors exist, and stop to unregister. Each event stores its reading and recomputes
 * the heading once both kinds have arrived.
 */
package zalrovan.muslim.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

/**
 * Heading from the accelerometer and the magnetic field sensor. The dial view turns by -azimuth so
 * that its north stays north, and the pointer view by divergence - azimuth, so that it points
 * along the bearing divergence (degrees clockwise from north).
 */
public class Compass implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor magneticField;

    /**
     * Latest readings, copied in on each event; the has flags stay false until each kind first
     * arrives, so no heading comes from an unfilled array.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    private View dialView;
    private View pointerView;
    private float divergence;

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setDialView(View dialView) {
        this.dialView = dialView;
    }

    public void setPointerView(View pointerView) {
        this.pointerView = pointerView;
    }

    /**
     * Read on every event, so a new bearing shows at the next sensor reading.
     */
    public void setDivergence(float divergence) {
        this.divergence = divergence;
    }

    /**
     * False when the device has no default sensor of this type; start then skips it and no heading
     * is ever computed.
     */
    public boolean isExistMagneticField() {
        return magneticField != null;
    }

    public boolean isExistSensorAccelerometer() {
        return accelerometer != null;
    }

    public void start() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (magneticField != null) {
            sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * The has flags are kept, so after a restart the first event may pair with an older reading of
     * the other sensor.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }

        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings give no usable matrix, such as in free
        // fall; the views then keep their last rotation.
        if (hasGravity && hasGeomagnetic
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // Azimuth in degrees, -180 to 180. Facing east gives 90: the dial turns -90, and with
            // divergence 120 the pointer turns 30, which is bearing 120.
            float azimuth = (float) Math.toDegrees(orientation[0]);
            if (dialView != null) {
                dialView.setRotation(-azimuth);
            }
            if (pointerView != null) {
                pointerView.setRotation(divergence - azimuth);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
