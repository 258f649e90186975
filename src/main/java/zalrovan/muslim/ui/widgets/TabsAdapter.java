/*
 * Keeps a TabHost and a ViewPager in step. addTab records a fragment class and its arguments for
 * each tab, and the pager creates each page's fragment from them in the given fragment's child
 * manager. A tab change moves the pager and then tells the optional outside listener. A swipe sets
 * the tab, which calls onTabChanged in turn.
 */
package zalrovan.muslim.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Joins a TabHost to a ViewPager: each tab is a page holding a child fragment of the given
 * fragment, and selecting a tab or swiping to a page moves the other along.
 */
public class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final ArrayList<Class<?>> classes = new ArrayList<>();
    private final ArrayList<Bundle> arguments = new ArrayList<>();
    private TabHost.OnTabChangeListener onTabChangeListener;

    /**
     * Becomes the pager's adapter and the listener of both widgets, so tabs must be added through
     * addTab to keep tab and page indexes equal.
     */
    public TabsAdapter(Fragment fragment, TabHost tabHost, ViewPager viewPager) {
        super(fragment.getChildFragmentManager());
        this.context = fragment.getActivity();
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab's own content is an empty view; the page shows the fragment.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        classes.add(clss);
        arguments.add(args);
        tabHost.addTab(tabSpec);
        // The lists and the TabHost grow together, so tab i is page i; the notify lets the pager
        // see the new count.
        notifyDataSetChanged();
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already in the
        // manager; args may be null.
        return Fragment.instantiate(context, classes.get(position).getName(), arguments.get(position));
    }

    @Override
    public void onTabChanged(String tabId) {
        viewPager.setCurrentItem(tabHost.getCurrentTab());
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // TabHost ignores a tab that is already current, so tab and pager stop after one round
        // instead of calling each other endlessly.
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
