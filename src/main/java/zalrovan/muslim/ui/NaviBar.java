/*
 * Builds a five-tab navigation bar on the activity's FragmentTabHost, with one icon indicator and
 * one container fragment per tab. The constructor builds the tabs right away, so the activity's
 * layout must already contain android.R.id.tabhost and android.R.id.tabcontent. The hide and show
 * methods toggle all five indicator views. onBackPressed first asks the current tab's fragment to
 * step back. If that fragment does not step back, a confirmation dialog is shown, and its positive
 * button finishes the activity.
 */
package zalrovan.muslim.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import zalrovan.muslim.R;

public class NaviBar {

    private final FragmentActivity activity;
    private static final String TAB_1_TAG = "tab_1";
    private static final String TAB_2_TAG = "tab_2";
    private static final String TAB_3_TAG = "tab_3";
    private static final String TAB_4_TAG = "tab_4";
    private static final String TAB_5_TAG = "tab_5";
    public static final String TAB_INDEX = "tabIndex";

    /**
     * Assigned once in initTabs, during construction.
     */
    FragmentTabHost tabHost;

    public NaviBar(FragmentActivity activity) {
        this.activity = activity;
        initTabs();
    }

    /**
     * The index follows the addTab order: 0 is books, 1 alarm, 2 compass, 3 99 names and 4
     * settings.
     */
    public void setCurrentTab(int index) {
        if(tabHost != null) {
            tabHost.setCurrentTab(index);
        }
    }

    private void initTabs() {
        tabHost = (FragmentTabHost)activity.findViewById(android.R.id.tabhost);
        // setup must run before any addTab call. The tabcontent container is where FragmentTabHost
        // places each tab's fragment.
        tabHost.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);

        // Each tag names a tab and is also the tag of that tab's fragment, which onBackPressed
        // looks up with findFragmentByTag, so tags and order must stay in step with it.
        tabHost.addTab(tabHost.newTabSpec(TAB_1_TAG)
                        .setIndicator(getTabIndicator(R.drawable.tabbar_icon_books)),
                HadithCollectionContainerFragment.class, null);

        tabHost.addTab(tabHost.newTabSpec(TAB_2_TAG)
                        .setIndicator(getTabIndicator(R.drawable.tabbar_icon_alarm)),
                PrayerTimingContainerFragment.class, null);

        tabHost.addTab(tabHost.newTabSpec(TAB_3_TAG)
                        .setIndicator(getTabIndicator(R.drawable.tabbar_icon_compass)),
                QiblaDirectionContainerFragment.class, null);

        tabHost.addTab(tabHost.newTabSpec(TAB_4_TAG)
                        .setIndicator(getTabIndicator(R.drawable.tabbar_icon_99names)),
                Names99ContainerFragment.class, null);

        tabHost.addTab(tabHost.newTabSpec(TAB_5_TAG)
                        .setIndicator(getTabIndicator(R.drawable.tabbar_icon_settings)),
                SettingsContainerFragment.class, null);
    }

    /**
     * Padding is 10 dp converted to pixels and rounded to nearest, for example density 1.5 gives
     * 15.5, which is cast to 15 px.
     */
    private View getTabIndicator(int icon) {
        final float scale = activity.getResources().getDisplayMetrics().density;

        ImageView iv = new ImageView(activity);
        iv.setPadding((int) ((10 * scale) + 0.5f), (int) ((10 * scale) + 0.5f),
                (int) ((10 * scale) + 0.5f), (int) ((10 * scale) + 0.5f));
        iv.setBackgroundResource(R.drawable.navibar_btn_bgr);
        iv.setImageResource(icon);
        return iv;
    }

    /**
     * The indexes 0 to 4 are hard-coded, so adding or removing a tab means editing both hide and
     * show. Only the indicators are hidden, and the tab content stays.
     */
    public void hide() {
        tabHost.getTabWidget().getChildTabViewAt(0).setVisibility(View.GONE);
        tabHost.getTabWidget().getChildTabViewAt(1).setVisibility(View.GONE);
        tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);
        tabHost.getTabWidget().getChildTabViewAt(3).setVisibility(View.GONE);
        tabHost.getTabWidget().getChildTabViewAt(4).setVisibility(View.GONE);
    }

    public void show() {
        tabHost.getTabWidget().getChildTabViewAt(0).setVisibility(View.VISIBLE);
        tabHost.getTabWidget().getChildTabViewAt(1).setVisibility(View.VISIBLE);
        tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.VISIBLE);
        tabHost.getTabWidget().getChildTabViewAt(3).setVisibility(View.VISIBLE);
        tabHost.getTabWidget().getChildTabViewAt(4).setVisibility(View.VISIBLE);
    }

    /**
     * backToPrevFragment returning true means the tab fragment handled the back press itself. The
     * settings tab (tab_5) has no branch, so on that tab the exit dialog always appears. The
     * looked-up fragment must be a BaseFragment.
     */
    public void onBackPressed() {
        boolean isPopFragment = false;

        final String currentTabTag = tabHost.getCurrentTabTag();
        if(currentTabTag.equals(TAB_1_TAG)) {
            isPopFragment = ((BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TAB_1_TAG)).backToPrevFragment();

        } else if(currentTabTag.equals(TAB_2_TAG)) {
            isPopFragment = ((BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TAB_2_TAG)).backToPrevFragment();

        } else if(currentTabTag.equals(TAB_3_TAG)) {
            isPopFragment = ((BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TAB_3_TAG)).backToPrevFragment();

        } else if(currentTabTag.equals(TAB_4_TAG)) {
            isPopFragment = ((BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TAB_4_TAG)).backToPrevFragment();
        }

        // Only the positive button finishes the activity, and the negative button just closes the
        // dialog.
        if (!isPopFragment) {
            new MaterialDialog.Builder(activity)
                            .content(R.string.exit_msg)
                            .positiveText(R.string.yes)
                            .negativeText(R.string.no)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    activity.finish();
                                }
                            }).show();
        }
    }
}
