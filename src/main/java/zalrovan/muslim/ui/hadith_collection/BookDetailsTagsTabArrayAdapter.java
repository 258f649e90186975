/*
 * Shows one row per tag for a map from tag name to tagged hadiths. Each position maps to one map
 * key, and the row shows that key and its hadith count. A click opens a TabTagDetailsListFragment
 * with that tag's hadiths through the owning fragment. An empty map still yields one row, which
 * shows a no-tags message instead.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalrovan.muslim.R;
import zalrovan.muslim.data.TaggedHadithData;
import zalrovan.muslim.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookDetailsTagsTabArrayAdapter extends ArrayAdapter {

    BaseFragment fragment;
    HashMap<String, ArrayList<TaggedHadithData>> items;

    public BookDetailsTagsTabArrayAdapter(BaseFragment fragment, HashMap<String, ArrayList<TaggedHadithData>> objects) {
        // No row layout id is passed because getView inflates its own layout, and getCount and
        // getItem read the map rather than the adapter's own array.
        super(fragment.getActivity(), -1);
        this.fragment = fragment;
        items = objects;
    }


    /**
     * Positions index the map's keys in HashMap iteration order, not in the order of the tag list;
     * an empty map gives an empty list, which getView treats as the no-tags row.
     */
    @Override
    public ArrayList<TaggedHadithData> getItem(int position) {
        ArrayList<TaggedHadithData> temp = new ArrayList<>();
        if (items != null && items.isEmpty()) {
            temp = new ArrayList<>();
        } else {
            Object keyArray[] = items.keySet().toArray();
            Object key = keyArray[position];
            temp = items.get(key);
        }
        return temp;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty map so the no-tags message has a place; for example, two
        // tags give 2 and no tags give 1.
        return items != null && items.isEmpty() ? 1 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArrayList<TaggedHadithData> item = getItem(position);
        ViewHolder viewHolder;
        // A recycled row carries its ViewHolder in the view tag, so the findViewById lookups
        // happen once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_book_details_tab_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_name_textView);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_desc_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty list marks the single placeholder row: the name is centred and enlarged to show
        // the message, and the description is hidden.
        if (item.isEmpty()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            viewHolder.name.setText(fragment.getString(R.string.no_tags));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            viewHolder.name.setLayoutParams(params);
            viewHolder.name.setTypeface(Typeface.DEFAULT);
            viewHolder.desc.setVisibility(View.GONE);
        } else {
            // The name comes from a reverse lookup of this list in the map, which compares lists
            // with equals.
            viewHolder.name.setText((String) getKeyFromValue(items, item));
            // The items string is formatted with the hadith count, for example 3 for a tag on
            // three hadiths.
            viewHolder.desc.setText(String.format(getContext().getString(R.string.items), item.size()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local shadows the adapter's fragment field, hence the qualified this
                    // below to reach the owner.
                    TabTagDetailsListFragment fragment = new TabTagDetailsListFragment();
                    Bundle bundle = new Bundle();
                    // get(0) always has an element here, since this branch runs only for a
                    // non-empty list; the table name comes from the tag's first hadith.
                    bundle.putString(HadithCollectionFragment.TABLE_NAME, item.get(0).getTableName());
                    fragment.setArguments(bundle);
                    fragment.setTaggedHadithDataList(item);
                    BookDetailsTagsTabArrayAdapter.this.fragment.switchTo(fragment);
                }
            });
        }
        return convertView;
    }

    /**
     * Returns the first key in iteration order whose value equals the given one, or null if none
     * matches; every value must be non-null because equals is called on it.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static class ViewHolder {
        TextView name;
        TextView desc;
    }
}
