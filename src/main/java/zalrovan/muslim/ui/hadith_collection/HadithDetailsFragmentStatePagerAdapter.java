/*
 * Supplies the pages of a details pager, one HadithDetailsFragment per list entry. Each page
 * receives the table name and its position as arguments, and its entry through setHadithData.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import zalrovan.muslim.data.HadithData;

import java.util.List;

public class HadithDetailsFragmentStatePagerAdapter extends FragmentPagerAdapter {

    private final String tableName;
    private final List<HadithData> hadithDataList;

    public HadithDetailsFragmentStatePagerAdapter(String tableName, List<HadithData> list,
                                                  FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tableName = tableName;
        hadithDataList = list;
    }

    @Override
    public Fragment getItem(int position) {
        HadithDetailsFragment fragment = new HadithDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        bundle.putInt(HadithCollectionFragment.POSITION, position);
        fragment.setArguments(bundle);
        // position must be in the range 0 to size minus 1; outside it, get throws.
        fragment.setHadithData(hadithDataList.get(position));
        return fragment;
    }

    // delete fragment when notifyDataSetChanged is invoked
    @Override
    public int getItemPosition(Object object) {
        // Treating every page as removed makes the pager rebuild its pages through getItem rather
        // than keep old ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so getItem is never called.
        return hadithDataList.size();
    }
}
