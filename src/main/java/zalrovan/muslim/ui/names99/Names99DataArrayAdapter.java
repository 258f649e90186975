/*
 * Adapts a list of GodData to rows that show a running number, the transliterated and Arabic names
 * and a short description. An empty list gives one centred no-data row instead.
 */
package zalrovan.muslim.ui.names99;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import zalrovan.muslim.R;
import zalrovan.muslim.data.GodData;

import java.util.List;

public class Names99DataArrayAdapter extends ArrayAdapter<GodData> {
    /**
     * Same list the caller passed in; getItem and getCount read it directly.
     */
    private final List<GodData> items;

    public Names99DataArrayAdapter(Context context, List<GodData> objects) {
        super(context, -1, objects);
        items = objects;
    }

    @Override
    public GodData getItem(int position) {
        // An empty list yields null at position 0, which getView renders as the placeholder row.
        return items != null && items.isEmpty() ? null : items.get(position);
    }

    @Override
    public int getCount() {
        // Keeps one row for the no-data message when the list is empty, so the list never appears
        // blank.
        return items != null && items.isEmpty() ? 1 : items.size();
    }

    /**
     * Holds the row's four TextViews in its tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView index, nameEn, nameAr, smallDesc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.fragment_99names_list_item, parent, false);
            viewHolder.index = (TextView) convertView.findViewById(R.id.fragment_99names_list_item_index_textView);
            viewHolder.nameEn = (TextView) convertView.findViewById(R.id.fragment_99names_list_item_name_en_textView);
            viewHolder.nameAr = (TextView) convertView.findViewById(R.id.fragment_99names_list_item_name_ar_textView);
            viewHolder.smallDesc = (TextView) convertView.findViewById(R.id.fragment_99names_list_item_desc_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GodData item = getItem(position);

        if (item == null) {
            // Placeholder styling: the English name view carries the message at 22sp, and the
            // other three views are hidden.
            viewHolder.nameEn.setGravity(Gravity.CENTER);
            viewHolder.nameEn.setText(getContext().getString(R.string.no_data));
            viewHolder.nameEn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            viewHolder.nameEn.setTypeface(Typeface.DEFAULT);
            viewHolder.smallDesc.setVisibility(View.GONE);
            viewHolder.index.setVisibility(View.GONE);
            viewHolder.nameAr.setVisibility(View.GONE);
        } else {
            // Numbering follows the list position, one-based with a trailing dot: position 0 shows
            // "1." and position 98 shows "99.".
            viewHolder.index.setText(String.format("%s.", position + 1));
            viewHolder.nameEn.setText(item.getTransliteration());

            viewHolder.nameAr.setText(item.getArabic());

            viewHolder.smallDesc.setText(item.getDescription());
        }

        return convertView;
    }
}
