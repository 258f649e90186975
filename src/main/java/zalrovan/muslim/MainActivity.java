package zalrovan.muslim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import zalrovan.muslim.services.PTService;
import zalrovan.muslim.ui.NaviBar;

/**
 * The launcher activity: five tabs in a FragmentTabHost. Back and Up go to the current tab's stack
 * through NaviBar; the "tabIndex" extra selects a tab.
 */
public class MainActivity extends AppCompatActivity {

    private NaviBar naviBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        naviBar = new NaviBar(this);
        selectTab(getIntent());

        // Started as the boot path starts it, so the adhan alarm runs without a reboot.
        PTService.setContext(getApplicationContext());
        startService(new Intent(this, PTService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        if (intent.hasExtra(NaviBar.TAB_INDEX)) {
            naviBar.setCurrentTab(intent.getIntExtra(NaviBar.TAB_INDEX, 0));
        }
    }

    public NaviBar getNaviBar() {
        return naviBar;
    }

    @Override
    public void onBackPressed() {
        naviBar.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        naviBar.onBackPressed();
        return true;
    }

    /**
     * Stand-in for the ad service's interstitial, which this build does not include: no ad is
     * loaded or shown.
     */
    public void loadInterstitial() {
    }
}
