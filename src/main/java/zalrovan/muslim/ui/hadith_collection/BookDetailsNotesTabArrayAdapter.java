/*
 * Shows the user's notes as a list of rows, each with the book name, the full note text and the
 * hadith number. An empty list is shown as one placeholder row instead. Tapping a row opens a
 * hadith pager at the note's index through the host fragment's switchTo. A long press asks for
 * confirmation, then removes the note from NotesTable, reports the deletion to HadithTable and
 * drops it from the list. The adapter keeps the caller's list by reference, so a deletion also
 * changes that list.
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

import com.afollestad.materialdialogs.MaterialDialog;

import zalrovan.muslim.R;
import zalrovan.muslim.data.NoteDetailsData;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.database.NotesTable;
import zalrovan.muslim.ui.BaseFragment;

import java.util.List;

public class BookDetailsNotesTabArrayAdapter extends ArrayAdapter<NoteDetailsData> {

    /**
     * Sole data source for getCount and getItem. The ArrayAdapter's own storage stays empty. An
     * empty list yields one null placeholder row.
     */
    List<NoteDetailsData> items;
    private final BaseFragment fragment;


    public BookDetailsNotesTabArrayAdapter(BaseFragment fragment, List<NoteDetailsData> objects) {
        // getView inflates its own layout, so the shown code never uses this resource id. No
        // objects are handed to super, which is why getCount and getItem are overridden.
        super(fragment.getActivity(), -1);
        this.fragment = fragment;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoteDetailsData item = getItem(position);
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

        // A null item stands for the "no notes" placeholder row
        if (item == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Centres the "no notes" message inside its LinearLayout parent.
            params.gravity = Gravity.CENTER;
            viewHolder.name.setText(fragment.getString(R.string.no_notes));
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
            // Unlike the bookmarks list, no single-line limit is set here, so the note text may
            // wrap.
            viewHolder.desc.setText(item.getNote());
            viewHolder.hadithNumber.setText(String.format(getContext().getString(R.string.hadith_title), item.getHadithNumber()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the whole hadith list of the note's table. POSITION tells the pager
                    // which entry to open.
                    HadithDetailsViewPagerHolderFragment fragment = new HadithDetailsViewPagerHolderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(HadithCollectionFragment.TABLE_NAME, item.getTableName());
                    bundle.putInt(HadithCollectionFragment.POSITION, item.getIndexId());
                    fragment.setArguments(bundle);
                    fragment.setHadithDataList(HadithTable.getHadithList(item.getTableName()));
                    // The local variable shadows the field, so the adapter's host fragment is
                    // reached through the qualified this.
                    BookDetailsNotesTabArrayAdapter.this.fragment.switchTo(fragment);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Builds the confirmation message from the "note" string as it is, without
                    // lower-casing it.
                    MaterialDialog alertDialog = new MaterialDialog.Builder(getContext())
                            .content(String.format(getContext().getString(R.string.do_you_want_delete), getContext().getString(R.string.note)))
                            .positiveText(getContext().getString(R.string.yes))
                            .negativeText(getContext().getString(R.string.no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    // The note is found by its table name and hadith. The same
                                    // pair is then passed to HadithTable so that it learns of the
                                    // deletion.
                                    NotesTable.deleteSpecificNote(item.getTableName(), item.getHadith());
                                    HadithTable.noteDeleted(item.getTableName(), item.getHadith());
                                    // Removes the note from the in-memory list only after both
                                    // database calls have run.
                                    items.remove(item);
                                    // After the last note is deleted, leaves the screen instead of
                                    // showing the placeholder.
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
    public NoteDetailsData getItem(int position) {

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
