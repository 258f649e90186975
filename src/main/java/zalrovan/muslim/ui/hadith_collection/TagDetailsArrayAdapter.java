/*
 * Feeds the tagged-hadith list with one row per entry, or with a single no-data row when the list
 * is null or empty. A tap opens the full hadith list of the entry's table in a detail pager. A
 * long press asks for confirmation, then removes the tag link from the database tables and the
 * entry from the list. The list held in items is the same object the owning fragment passed in, so
 * deletions here change the fragment's list too.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import zalrovan.muslim.HadithTableInfo;
import zalrovan.muslim.R;
import zalrovan.muslim.data.TaggedHadithData;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.database.TagDetailsTable;
import zalrovan.muslim.database.TaggedHadithTable;
import zalrovan.muslim.ui.BaseFragment;

import java.util.ArrayList;

public class TagDetailsArrayAdapter extends ArrayAdapter {
    private final BaseFragment fragment;
    /**
     * Same list reference the constructor received; getItem and getCount read it instead of
     * ArrayAdapter's own storage.
     */
    ArrayList<TaggedHadithData> items;

    public TagDetailsArrayAdapter(BaseFragment fragment, ArrayList<TaggedHadithData> objects) {
        // The resource id -1 is never used for inflation, because getView inflates its own row
        // layout.
        super(fragment.getActivity(), -1, objects);
        this.fragment = fragment;
        this.items = objects;
    }

    /**
     * Caches the three TextViews in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        TextView name, desc, hadithNumber;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TaggedHadithData item = getItem(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.fragment_book_details_tab_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_name_textView);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_desc_textView);
            viewHolder.hadithNumber = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_hadithnumber_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null item is the placeholder row from getCount: an empty list gives a count of 1, and
        // getItem(0) returns null.
        if (item == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            viewHolder.name.setText(fragment.getString(R.string.no_data));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            viewHolder.name.setLayoutParams(params);
            viewHolder.name.setTypeface(Typeface.DEFAULT);
            viewHolder.desc.setVisibility(View.GONE);
        } else {
            viewHolder.hadithNumber.setVisibility(View.VISIBLE);
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.desc.setTextColor(getContext().getResources().getColor(R.color.text_black));
            viewHolder.desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.desc.setSingleLine(true);
            viewHolder.desc.setEllipsize(TextUtils.TruncateAt.END);

            viewHolder.desc.setText(item.getHadith());

            // The row title is the book name looked up from the entry's table name; the second
            // line formats the hadith number into the hadith_title string.
            viewHolder.name.setText(HadithTableInfo.hadithTableToBookHashtable.get(item.getTableName()));
            viewHolder.hadithNumber.setText(String.format(getContext().getString(R.string.hadith_title), item.getHadithNumber()));

            // Listeners are set again on every bind because each one captures this call's final
            // item, and a recycled row would otherwise act on the entry it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HadithDetailsViewPagerHolderFragment fragment = new HadithDetailsViewPagerHolderFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString(HadithCollectionFragment.TABLE_NAME, item.getTableName());
                    // The entry's indexId travels as POSITION, and the pager receives the whole
                    // table's hadith list loaded from HadithTable.
                    bundle.putInt(HadithCollectionFragment.POSITION, item.getIndexId());

                    fragment.setArguments(bundle);
                    fragment.setHadithDataList(HadithTable.getHadithList(item.getTableName()));

                    // Uses the adapter's outer fragment, not the local variable of the same name
                    // that holds the new pager fragment.
                    TagDetailsArrayAdapter.this.fragment.switchTo(fragment);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    new MaterialDialog.Builder(getContext())
                            .content(String.format(getContext().getString(R.string.do_you_want_delete), getContext().getString(R.string.tag)))
                            .positiveText(getContext().getString(R.string.yes))
                            .negativeText(getContext().getString(R.string.no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);

                                    // The database row is found again by the hadith text. If none
                                    // is found, the tables are left untouched, but the entry is
                                    // still removed from the list below.
                                    TaggedHadithData localTaggedHadithData = TaggedHadithTable.getTaggedHadithDataItem(item.getHadith());

                                    if (localTaggedHadithData != null) {
                                        TaggedHadithTable.deleteTaggedHadithData(localTaggedHadithData.getHadith());

                                        // A tag with no hadiths left under it is deleted as well,
                                        // and afterwards the hadith's tag flag in its own table is
                                        // cleared.
                                        if (TaggedHadithTable.getCountChildren(localTaggedHadithData.getTagId()) == 0) {
                                            TagDetailsTable.deleteTags(localTaggedHadithData.getTagId());
                                        }

                                        HadithTable.setIsTagFlag(item.getTableName(), item.getHadith(), false);
                                    }

                                    TagDetailsArrayAdapter.this.items.remove(item);

                                    // When the last item is removed, the screen pops back if the
                                    // back stack has an entry; otherwise the placeholder shows.
                                    if (TagDetailsArrayAdapter.this.items.isEmpty()) {
                                        if (TagDetailsArrayAdapter.this.fragment.getFragmentManager().getBackStackEntryCount() > 0)
                                            TagDetailsArrayAdapter.this.fragment.getFragmentManager().popBackStack();
                                        else
                                            notifyDataSetChanged();
                                    } else {
                                        notifyDataSetChanged();
                                    }
                                }
                            }).build().show();

                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        return convertView;
    }

    @Override
    public TaggedHadithData getItem(int position) {
        // Returns null for any position when there is nothing to show, and getView turns that into
        // the placeholder row.
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    @Override
    public int getCount() {
        // Never returns 0: one row is kept for the no-data message, and the list size is used
        // otherwise.
        return items == null || items.isEmpty() ? 1 : items.size();
    }

}
