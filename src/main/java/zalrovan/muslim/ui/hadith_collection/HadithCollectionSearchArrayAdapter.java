/*
 * Lists hadith search results as rows that show the book name and one line of hadith text, with a
 * loading row at the end while more pages may arrive. The search fragment hands it growing
 * prefixes of its result list through setItems. The adapter keeps that list itself, so getCount
 * and getItem read it. keepAppending starts true and turns false once setItems gets a list of the
 * same size as the previous one, after which the last row shows a real item. Clicking a row loads
 * every hadith of that row's chapter and opens a details pager at the clicked hadith.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import zalrovan.muslim.R;
import zalrovan.muslim.common.Utils;
import zalrovan.muslim.data.HadithData;
import zalrovan.muslim.database.BookDetailsTable;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HadithCollectionSearchArrayAdapter extends ArrayAdapter<HadithData> {

    /**
     * The constructor passes no objects to ArrayAdapter, so its own store stays empty and every
     * count and lookup goes through this list.
     */
    private List<HadithData> items;
    /**
     * Starts true; within this class it is only cleared, by setItems.
     */
    AtomicBoolean keepAppending = new AtomicBoolean(true);
    private BaseFragment fragment;

    public HadithCollectionSearchArrayAdapter(BaseFragment fragment, List<HadithData> objects) {
        // The resource id is -1 because getView is overridden and inflates its own layout.
        super(fragment.getActivity(), -1);

        // On this first call the previous count is 0, so an empty list turns keepAppending off at
        // once, while a non-empty one keeps the loading row.
        setItems(objects);
        this.fragment = fragment;

    }

    void setKeepAppending(boolean ok) {
        keepAppending.set(ok);
    }

    boolean getKeepAppending() {
        return keepAppending.get();
    }

    private static class ViewHolder {

        TextView name;
        TextView desc;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final HadithData item = getItem(position);

        // The last row shows a loading indicator while more items may be appended
        if (position == getCount() - 1 && getKeepAppending()) {
            // The item at this index is not drawn yet; it appears once keepAppending turns false.
            return getPendingView(parent);
        } else {
            // The holder is created only for a freshly inflated row; a recycled row carries its
            // holder in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hadith_data_list_item, parent, false);

                viewHolder.name = (TextView) convertView.findViewById(R.id.fragment_hadith_data_list_item_title_textView);
                viewHolder.desc = (TextView) convertView.findViewById(R.id.fragment_hadith_data_list_item_small_desc_textView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Styling is applied on every bind, so a recycled row always ends up with the same
            // look.
            convertView.setPadding(0, 0, 0, 0);

            viewHolder.name.setText(item.getBookName());
            viewHolder.name.setPadding(0, Utils.dpToPx(10), 0, 0);
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.name.setTextColor(getContext().getResources().getColor(R.color.text_black));

            viewHolder.desc.setPadding(0, Utils.dpToPx(10), 0, Utils.dpToPx(10));
            viewHolder.desc.setTextColor(getContext().getResources().getColor(R.color.text_black));
            viewHolder.desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHolder.desc.setSingleLine(true);
            viewHolder.desc.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.desc.setText(item.getHadith());

            // A new listener is set on each bind and captures this row's item, so a recycled row
            // opens the hadith it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bookName = item.getBookName();
                    String tableName = BookDetailsTable.getTableName(bookName);
                    String chapter = item.getChapterNumber();
                    ArrayList<HadithData> result = HadithTable.getHadithList(tableName, chapter);
                    int position = 0;

                    // Finds the clicked hadith by id in its chapter list; if there is no match the
                    // pager opens at 0, and if ids repeat the last match wins.
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getId() == item.getId()) {
                            position = i;
                        }
                    }

                    HadithDetailsViewPagerHolderFragment fragment = new HadithDetailsViewPagerHolderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(HadithCollectionFragment.TABLE_NAME, tableName);
                    bundle.putInt(HadithCollectionFragment.POSITION, position);
                    fragment.setArguments(bundle);
                    // The pager gets the loaded list directly, and gets the table and start index
                    // through arguments under the collection fragment's keys.
                    fragment.setHadithDataList(result);


                    // Qualified with the adapter's name because the local variable named fragment
                    // hides the field.
                    HadithCollectionSearchArrayAdapter.this.fragment.switchTo(fragment);


                }
            });

        }

        return convertView;
    }


    /**
     * Builds a fresh loading row on each call; it is never recycled because getItemViewType
     * excludes the last position.
     */
    protected View getPendingView(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.loading_view, null);


        TextView child = (TextView) row.findViewById(android.R.id.text1);
        child.setText(getContext().getString(R.string.loading));
        child.setLayoutParams(params);
        return row;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row can be either the loading row or a normal row, and the loading row has no
        // ViewHolder tag, so this row is kept out of recycling.
        return position == getCount() - 1 ? IGNORE_ITEM_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HadithData getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<HadithData> items) {
        int count = 0;
        if (this.items != null) {
            // Previous size; it stays 0 on the first call from the constructor.
            count = this.items.size();
        }

        this.items = items;


        // No new items since the last call: stop showing the loading row
        if (count == items.size() && getKeepAppending()) {
            // Example: prefixes of 15, 30 and 37 items keep the loading row, and a second call
            // with 37 items turns it off, so the 37th row is drawn.
            setKeepAppending(false);
            notifyDataSetChanged();
        } else if (getKeepAppending()) {
            notifyDataSetChanged();
        }

    }
}
