/*
 * Shows the book list as swipeable pages with next and previous buttons, places a book details
 * child fragment in its container, and opens the search screen from the menu. Views are bound and
 * the child fragment is placed in onCreateView. Each onResume builds a fresh adapter from the book
 * details table, wires the page listener and buttons, and moves to the page held in position.
 * position is updated on every page selection, saved in onSaveInstanceState and read back in
 * onViewCreated, so the selected book survives recreation.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;
import zalrovan.muslim.database.BookDetailsTable;
import zalrovan.muslim.ui.BaseFragment;

public class HadithCollectionFragment extends BaseFragment {

    /**
     * Bundle keys are prefixed with the canonical class name so they do not clash with other keys
     * in the same bundle; the search adapter also uses TABLE_NAME and POSITION when it opens
     * hadith details.
     */
    public static String TABLE_NAME = HadithCollectionFragment.class.getCanonicalName() + ".TABLE_NAME";
    public static String POSITION = HadithCollectionFragment.class.getCanonicalName() + ".POSITION";
    public static String LIST_ID = HadithCollectionFragment.class.getCanonicalName() + ".LIST_ID";

    /**
     * The generated injector fills these fields by assignment, so they must stay non-private and
     * match the layout ids.
     */
    @InjectView(R.id.hadith_collection_viewpager)
    HadithCollectionViewPager viewPager;


    @InjectView(R.id.fragment_book_details_next_imageButton)
    View nextImageButton;

    @InjectView(R.id.fragment_book_details_prev_imageButton)
    View prevImageButton;

    BookDetailsTabFragment fragment;
    private View mainView;
    /**
     * Index of the last selected page, starting at 0; it outlives the adapter that is rebuilt on
     * every resume.
     */
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        mainView = inflater.inflate(R.layout.fragment_hadith_collection, container, false);

        // Injection must run before any bound field is used below or in onResume.
        ButterKnife.inject(this, mainView);

        fragment = new BookDetailsTabFragment();
        fragment.setWrapContent(true);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so recreating the view does not
        // leave two child fragments there.
        ft.replace(R.id.hadith_collection_container, fragment);
        ft.commit();

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.title_hadith_collection);
        showNavMenu();

        // A new adapter on each resume reflects the current table contents; the page is then
        // restored from position.
        BookStatePagerAdapter bookStatePagerAdapter = new BookStatePagerAdapter(BookDetailsTable.getBookDetailsList(), getChildFragmentManager());

        viewPager.setAdapter(bookStatePagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page so that resume and state saving can restore it.
                HadithCollectionFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        LogManager.LogEA(position);
        // Runs after setAdapter, because the pager needs its pages before it can move to an index.
        viewPager.setCurrentItem(position);

        hideBackButton();

        nextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pager's current item at click time, then lets onNextPage pick the
                // target.
                HadithCollectionFragment.this.onNextPage(viewPager.getCurrentItem());
            }
        });
        prevImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HadithCollectionFragment.this.onPrevPage(viewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the page index is saved; the adapter is rebuilt from the table on resume.
        outState.putInt(POSITION, position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // onViewCreated runs before onResume, so the restored index is in place when onResume
            // sets the page.
            position = savedInstanceState.getInt(POSITION);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);

        // The share item is made visible for this screen after the shared main menu is inflated.
        menu.findItem(R.id.menu_item_share).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search: {
                HadithCollectionSearchFragment fragment = new HadithCollectionSearchFragment();
                // The overridden switchTo also hides the nav menu; onResume shows it again on
                // return.
                switchTo(fragment);

            }
            break;


            default:
                break;
        }

        // The base class result is returned both after handling search and for every other item.
        return super.onOptionsItemSelected(item);
    }


    // Pages wrap around from the last to the first and back
    public void onNextPage(int currentItem) {
        // Example with 5 pages: currentItem 4 gives 4 + 1 == 5, so page 0; currentItem 2 gives
        // page 3.
        viewPager.setCurrentItem(currentItem + 1 == viewPager.getAdapter().getCount() ? 0 : currentItem + 1);
    }

    public void onPrevPage(int currentItem) {
        // Example with 5 pages: currentItem 0 gives -1 < 0, so page 4; currentItem 3 gives page 2.
        viewPager.setCurrentItem(currentItem - 1 < 0 ? viewPager.getAdapter().getCount() - 1 : currentItem - 1);
    }

    @Override
    public void switchTo(BaseFragment fragment) {
        super.switchTo(fragment);
        // Runs after the base switch, so the screen being opened appears without the nav menu.
        hideNavMenu();
    }
}
