/*
 * Shows a compass whose pointer turns toward Mecca. onCreateView inflates the layout, binds the
 * views, and shrinks the dial and pointer heights to suit screen density and height. It then hands
 * both views and the qibla bearing for the stored location to a Compass. onResume starts the
 * compass, recomputes the bearing in case the location changed, and reports any missing sensors.
 * onPause stops the compass.
 */
package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;

import zalrovan.muslim.R;
import zalrovan.muslim.common.Compass;
import zalrovan.muslim.data.Settings;

public class QiblaDirectionFragment extends BaseFragment {

    @InjectView(R.id.compass_bg)
    protected  View compassBg;

    @InjectView(R.id.mecca_pointer)
    protected  View meccaPointer;

    @InjectView(R.id.status_msg)
    protected  TextView statusMsg;

    View mainView;
    /**
     * Latitude and longitude are in degrees.
     */
    private final LatLng meccaLoc = new LatLng(21.450000, 39.81667);
    private Compass compass;
    private LatLng prevLoc;
    private Settings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_qilba_direction, container, false);
        ButterKnife.inject(this, mainView);

        float density = getActivity().getResources().getDisplayMetrics().density;
        int heightPixels = getActivity().getResources().getDisplayMetrics().heightPixels;
        // The scale is a percentage of the layout height. For example, density 1.5 at 800 px high
        // gives 75, then 75 − 12 = 63, and density 3 at 1920 px stays at 100.
        int scale = 100;
        if(density <= 0.75) {
            scale = 55;

        } else if(density <= 1.0) {
            scale = 65;

        } else if(density <= 2.0 && heightPixels <= 960) {
            scale = 75;
        }

        if(heightPixels <= 960) {
            scale = scale - 12;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) compassBg.getLayoutParams();
        // Integer arithmetic truncates, for example a height of 300 at 63 becomes 18900 / 100 =
        // 189.
        params.height = params.height * scale / 100;
        compassBg.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) meccaPointer.getLayoutParams();
        params.height = params.height * scale / 100;
        meccaPointer.setLayoutParams(params);

        settings = Settings.getInstance(getActivity());
        compass = new Compass(getActivity());
        compass.setDialView(compassBg);
        compass.setPointerView(meccaPointer);
        compass.setDivergence(getQiblaDirection(settings.getLocation()));

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.title_qibla_direction);
        compass.start();
        compass.setDivergence(getQiblaDirection(settings.getLocation()));
        hideBackButton();
        String message = "";
        if(!compass.isExistMagneticField()) {
            // The newline is added only when the accelerometer message follows. When both sensors
            // exist the message is empty, which clears any earlier text.
            message += getString(R.string.magnetic_sensor_does_not_exist) + (!compass.isExistSensorAccelerometer() ? "\n" : "");
        }
        if(!compass.isExistSensorAccelerometer()) {
            message += getString(R.string.accelerometer_sensor_does_not_exist);
        }
        statusMsg.setText(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        compass.stop();
    }

    /**
     * Computes the initial great-circle bearing from currLoc to Mecca in degrees, in the range
     * −180 to 180, rounded to an int. For a point due south of Mecca on the same longitude, sin(0)
     * = 0 and the second argument is positive, so the result is 0, meaning north.
     */
    private int getQiblaDirection(LatLng currLoc) {
        double Fm = meccaLoc.latitude * Math.PI/180;
        double Lm = meccaLoc.longitude * Math.PI/180;
        double Fd = currLoc.latitude * Math.PI/180;
        double Ld = currLoc.longitude * Math.PI/180;
        double q = 180/Math.PI * Math.atan2(Math.sin(Lm - Ld), Math.cos(Fd)*Math.tan(Fm) - Math.sin(Fd)*Math.cos(Lm - Ld));
        long qiblaAngle = Math.round(q);
        prevLoc = currLoc;
        return (int)qiblaAngle;
    }
}
