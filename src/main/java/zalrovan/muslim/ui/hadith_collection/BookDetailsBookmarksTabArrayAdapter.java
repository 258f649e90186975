/*
 * Shows the user's bookmarks as a list of rows, each with the book name, the hadith text cut to
 * one line and the hadith number. An empty list is shown as one placeholder row instead. Tapping a
 * row opens a hadith pager at that bookmark's index through the host fragment's switchTo. A long
 * press asks for confirmation, then deletes the bookmark from BookmarkTable and from the list. The
 * adapter keeps the caller's list by reference, so a deletion also changes that list.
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

import zalrovan.muslim.R;
import zalrovan.muslim.data.BookmarkData;
import zalrovan.muslim.database.BookmarkTable;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.ui.BaseFragment;

import java.util.List;

public class BookDetailsBookmarksTabArrayAdapter extends ArrayAdapter<BookmarkData> {

    /**
     * Sole data source for getCount and getItem. The ArrayAdapter's own storage stays empty. An
     * empty list yields one null placeholder row.
     */
    List<BookmarkData> items;
    private BaseFragment fragment;

    public BookDetailsBookmarksTabArrayAdapter(BaseFragment fragment, List<BookmarkData> objects) {
        // getView inflates its own layout, so the shown code never uses this resource id. No
        // objects are handed to super, which is why getCount and getItem are overridden.
        super(fragment.getActivity(), -1);
        this.fragment = fragment;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookmarkData item = getItem(position);
        final ViewHolder viewHolder;

        // Inflates and caches the three TextViews only for a new row. A recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_book_details_tab_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_name_textView);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_desc_textView);
            viewHolder.hadithNumber = (TextView) convertView.findViewById(R.id.fragment_book_details_tab_item_hadithnumber_textView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null item stands for the "no bookmarks" placeholder row
        if (item == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Centres the "no bookmarks" message inside its LinearLayout parent.
            params.gravity = Gravity.CENTER;
            viewHolder.name.setText(fragment.getString(R.string.no_bookmarks));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            viewHolder.name.setLayoutParams(params);
            viewHolder.name.setTypeface(Typeface.DEFAULT);
            // The placeholder has no text or number to show, so both of those views are hidden.
            viewHolder.desc.setVisibility(View.GONE);
            viewHolder.hadithNumber.setVisibility(View.GONE);
        } else {
            // A recycled view may have been the placeholder row, which hid this view.
            viewHolder.hadithNumber.setVisibility(View.VISIBLE);
            viewHolder.name.setText(item.getBookName());
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.desc.setTextColor(getContext().getResources().getColor(R.color.text_black));
            viewHolder.desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Keeps each row one line high: long hadith text is cut off with an ellipsis at the
            // end.
            viewHolder.desc.setSingleLine(true);
            viewHolder.desc.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.desc.setText(item.getHadith());
            // Fills the hadith_title format string with the bookmark's hadith number.
            viewHolder.hadithNumber.setText(String.format(getContext().getString(R.string.hadith_title), item.getHadithNumber()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the whole hadith list of the bookmark's table. POSITION tells the
                    // pager which entry to open.
                    HadithDetailsViewPagerHolderFragment fragment = new HadithDetailsViewPagerHolderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(HadithCollectionFragment.TABLE_NAME, item.getTableName());
                    bundle.putInt(HadithCollectionFragment.POSITION, item.getIndexId());
                    fragment.setArguments(bundle);
                    fragment.setHadithDataList(HadithTable.getHadithList(item.getTableName()));
                    // The local variable shadows the field, so the adapter's host fragment is
                    // reached through the qualified this.
                    BookDetailsBookmarksTabArrayAdapter.this.fragment.switchTo(fragment);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    MaterialDialog alertDialog = new MaterialDialog.Builder(getContext())
                            .content(String.format(getContext().getString(R.string.do_you_want_delete), getContext().getString(R.string.bookmark).toLowerCase()))
                            .positiveText(getContext().getString(R.string.yes))
                            .negativeText(getContext().getString(R.string.no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    // Removes the bookmark from the database first, then from the
                                    // in-memory list that drives the rows.
                                    BookmarkTable.deleteBookmark(item);
                                    items.remove(item);
                                    // After the last bookmark is deleted, leaves the screen
                                    // instead of showing the placeholder.
                                    // Where there is no screen to go back to, the placeholder shows.
                                    if (!items.isEmpty() || !fragment.backToPrevFragment()) {
                                        notifyDataSetChanged();
                                    }
                                }
                            })
                            .build();

                    alertDialog.show();

                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        return convertView;
    }

    @Override
    public BookmarkData getItem(int position) {

        // When the list is empty, every position maps to null. Example: empty list → getCount is 1
        // → getView(0) gets null → placeholder row.
        return (items != null && items.isEmpty()) ? null : items.get(position);
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder has a slot; otherwise one row per
        // item.
        return (items != null && items.isEmpty()) ? 1 : items.size();
    }

    /**
     * Caches the row's TextViews so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView name, desc, hadithNumber;
    }
}
