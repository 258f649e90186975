/*
 * Supplies one BookDetailsFragment page per BookDetailsData entry, in list order, and reports the
 * list's size as the page count.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import zalrovan.muslim.data.BookDetailsData;

import java.util.ArrayList;

public class BookStatePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BookDetailsData> bookDetailsData;

    public BookStatePagerAdapter(ArrayList<BookDetailsData> bookDetailsData, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.bookDetailsData = bookDetailsData;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet, so each page's fragment is created once.
        return BookDetailsFragment.newInstance(bookDetailsData.get(position));
    }

    @Override
    public int getCount() {
        return bookDetailsData.size();
    }
}
