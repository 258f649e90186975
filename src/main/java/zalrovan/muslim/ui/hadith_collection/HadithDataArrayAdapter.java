/*
 * Binds each HadithData entry to a list row, showing a title chosen by table name and the hadith
 * text as a short description. Rows are recycled through a ViewHolder stored in the view's tag. A
 * click on a row builds a HadithDetailsViewPagerHolderFragment. It passes that fragment the table
 * name and row position as arguments, and the same list reference through setHadithDataList, so
 * the position indexes the list the row came from.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import zalrovan.muslim.R;
import zalrovan.muslim.data.HadithData;
import zalrovan.muslim.ui.BaseFragment;

import java.util.List;

public class HadithDataArrayAdapter extends ArrayAdapter<HadithData> {
    private final BaseFragment fragment;

    /**
     * Caches the row's two TextViews in the view tag, so findViewById runs only when a row is
     * first inflated, not on every rebind.
     */
    private static class ViewHolder {
        TextView title;
        TextView smallDesc;
    }

    private final String tableName;
    private final List<HadithData> hadithDataList;

    public HadithDataArrayAdapter(BaseFragment fragment, List<HadithData> objects, String tableName) {
        // getView inflates its own layout, so the resource id given to the superclass is not used
        // by getView.
        super(fragment.getActivity(), -1, objects);
        this.tableName = tableName;
        this.hadithDataList = objects;
        this.fragment = fragment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hadith_data_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.fragment_hadith_data_list_item_title_textView);
            holder.smallDesc = (TextView) convertView.findViewById(R.id.fragment_hadith_data_list_item_small_desc_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // tableName must be non-null here, since each branch below calls equals on it.
        final HadithData hadithData = getItem(position);
        // Position is shown 1-based: in tbl_qudsi position 0 gives the hadith_format string
        // followed by "1", and in tbl_sunnah position 2 gives "3. " plus the chapter title. Any
        // other table shows the hadith number.
        if (tableName.equals("tbl_qudsi")) {
            holder.title.setText(getContext().getString(R.string.hadith_format) + (position + 1));
        } else if (tableName.equals("tbl_sunnah")) {
            holder.title.setText((position + 1) + ". " + hadithData.getChapterTitle());
        } else if (tableName.equals("tbl_nawawis")) {
            holder.title.setText(hadithData.getChapterTitle());
        } else {
            holder.title.setText(hadithData.getHadithNumber());
        }
        holder.smallDesc.setText(hadithData.getHadith());

        // The listener is set on every bind, so a recycled row captures the position and data of
        // its current item rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HadithDetailsViewPagerHolderFragment fragment = new HadithDetailsViewPagerHolderFragment();
                Bundle bundle = new Bundle();
                bundle.putString(HadithCollectionFragment.TABLE_NAME, tableName);
                bundle.putInt(HadithCollectionFragment.POSITION, position);
                fragment.setArguments(bundle);
                fragment.setHadithDataList(hadithDataList);
                HadithDataArrayAdapter.this.fragment.switchTo(fragment);
            }
        });

        return convertView;
    }

}
