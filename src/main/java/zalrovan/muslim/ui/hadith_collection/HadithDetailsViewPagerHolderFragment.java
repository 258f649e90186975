/*
 * Shows a list of hadith one per page in a swipeable pager and offers bookmark, tag, note, share
 * and copy actions for the page on screen. The list, the table name and the current index come
 * from setHadithDataList and the fragment arguments. They are saved to the instance state and
 * restored in onViewCreated, and onResume builds a pager adapter over them. Each action reads the
 * HadithData at the pager's current item, writes to the matching table, flips the flag on that
 * object, and calls notifyDataSetChanged so the pages redraw.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andreabaccega.widget.FormEditText;
import com.getbase.floatingactionbutton.FloatingActionButton;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.HadithTableInfo;
import zalrovan.muslim.MainActivity;
import zalrovan.muslim.R;
import zalrovan.muslim.common.Utils;
import zalrovan.muslim.data.BookmarkData;
import zalrovan.muslim.data.HadithData;
import zalrovan.muslim.data.NoteDetailsData;
import zalrovan.muslim.data.TagDetailsData;
import zalrovan.muslim.data.TaggedHadithData;
import zalrovan.muslim.database.BookmarkTable;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.database.NotesTable;
import zalrovan.muslim.database.TagDetailsTable;
import zalrovan.muslim.database.TaggedHadithTable;
import zalrovan.muslim.ui.BaseFragment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HadithDetailsViewPagerHolderFragment extends BaseFragment {
    /**
     * Bundle key for the serialized hadith list, built from the canonical class name so it cannot
     * clash with other keys in the same bundle.
     */
    public static String HADITH_DATA_LIST = HadithDetailsViewPagerHolderFragment.class.getCanonicalName() + ".HADITH_DATA_LIST";
    @InjectView(R.id.fragment_hadith_details_view_pager_holder_viewpager) HadithCollectionViewPager viewPager;
    @InjectView(R.id.tools_button) FloatingActionButton toolsButton;
    @InjectView(R.id.fragment_hadith_details_prev_imageButton) ImageButton prevImageButton;
    @InjectView(R.id.fragment_hadith_details_next_imageButton) ImageButton nextImageButton;
    /**
     * -1 means no index has been set yet. onCreate copies the argument index only while the value
     * is still -1, and onPageSelected and onViewCreated keep it up to date after that.
     */
    private int position = -1;
    /**
     * Filled by setHadithDataList or restored from the saved bundle in onViewCreated. Every menu
     * action indexes it by the pager's current item.
     */
    private List<HadithData> hadithDataList;
    /**
     * Assigned in setupMenuItems so that initBookmark and initTagIt can retitle the items whenever
     * the page or a flag changes.
     */
    private MenuItem bookmarkItem;
    private MenuItem tagItItem;
    private View mainView;
    /**
     * Compared in getShareData against fixed table names to choose the share title format, and
     * stored with each tag entry.
     */
    private String tableName = "";

    /**
     * Keeps the reference as given, so flag changes made by the menu actions show up in the
     * caller's list too.
     */
    public void setHadithDataList(List<HadithData> hadithDataList) {
        this.hadithDataList = hadithDataList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments supply the starting index and table; a saved bundle read later in
        // onViewCreated overrides both.
        if (getArguments() != null) {
            if (position == -1)
                position = getArguments().getInt(HadithCollectionFragment.POSITION);
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_hadith_details_view_pager_holder, container, false);
        ButterKnife.inject(this, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on every resume, so the pages are rebuilt from the current list.
        // The listener is attached after setCurrentItem, so restoring the stored index here does
        // not trigger onPageSelected.
        viewPager.setAdapter(new HadithDetailsFragmentStatePagerAdapter(tableName, hadithDataList, getChildFragmentManager()));
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initBookmark(position);
                initTagIt(position);
                // The field is updated after the titles, so the saved index and the share title
                // follow the page now on screen.
                HadithDetailsViewPagerHolderFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        showBackButton();
        setActionBarTitle("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list is cast to Serializable, so the list implementation and its HadithData items
        // must be serializable, or saving the state fails.
        outState.putSerializable(HADITH_DATA_LIST, (Serializable) hadithDataList);
        outState.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        outState.putInt(HadithCollectionFragment.POSITION, position);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hadith_details_pager_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Runs after inflation so the bookmark and tag items exist; their titles are set right
        // away from the current page's flags.
        setupMenuItems(menu);
    }

    private void setupMenuItems(Menu menu) {
        bookmarkItem = menu.findItem(R.id.bookmark);
        initBookmark(viewPager.getCurrentItem());
        tagItItem = menu.findItem(R.id.tagIt);
        initTagIt(viewPager.getCurrentItem());
    }

    private void initBookmark(int position) {
        // A bookmarked hadith gets the un-bookmark title and any other gets the bookmark title.
        // The index must lie inside hadithDataList.
        if (hadithDataList.get(position).isBookmark())
            bookmarkItem.setTitle(getString(R.string.un_bookmark));
        else
            bookmarkItem.setTitle(getString(R.string.bookmark));
    }

    private void initTagIt(int position) {
        if (hadithDataList.get(position).isTag())
            tagItItem.setTitle(getString(R.string.un_tag_it));
        else
            tagItItem.setTitle(getString(R.string.tag_it));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.tagIt:
                tagItMenuAction(item);
                break;
            case R.id.notes:
                notesMenuAction();
                break;
            case R.id.bookmark:
                bookmarkMenuAction();
                break;
            case R.id.share:
                shareMenuAction();
                break;
            case R.id.copy:
                copyMenuAction();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The title depends on the table. With position 2: for tbl_qudsi it is the hadith label
     * followed by 3; for tbl_sunnah it is "3. " plus the chapter title; for tbl_nawawis it is the
     * chapter title alone; for any other table it is the hadith number. The content is the hadith
     * text of the current item.
     */
    private ShareData getShareData() {
        HadithData hadithData = hadithDataList.get(viewPager.getCurrentItem());
        String title;

        if (tableName.equals("tbl_qudsi")) {
            title = getString(R.string.hadith) + (position + 1);
        } else if (tableName.equals("tbl_sunnah")) {
            title = (position + 1) + ". " + hadithData.getChapterTitle();
        } else if (tableName.equals("tbl_nawawis")) {
            title = hadithData.getChapterTitle();
        } else
            title = hadithData.getHadithNumber();

        ShareData data = new ShareData();
        data.title = title;
        data.content = hadithData.getHadith();
        return data;
    }

    private void copyMenuAction() {
        ShareData data = getShareData();
        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied_by format receives the title, the content and the app name, in that order;
        // the clip label is the title alone.
        ClipData clip = ClipData.newPlainText(data.title, String.format(getString(R.string.copied_by),
                data.title, data.content, getString(R.string.app_name)));
        clipboard.setPrimaryClip(clip);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.hadith_copied_to_clipboard),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void shareMenuAction() {
        ShareData data = getShareData();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The two placeholders are replaced below. In the title, each colon becomes a slash and a
        // space, so "Book 1:23" turns into "Book 1/ 23". The text placeholder becomes the hadith
        // body.
        String shareMsg = "<Book Title> / <Hadith Number>\n" + "<Text>\n\n"
                + getActivity().getString(R.string.get_best_muslim_app_for_free)
                + "https://play.google.com/store/apps/details?id=com.example.app";
        shareMsg = shareMsg.replace("<Book Title> / <Hadith Number>", data.title.replace
                (":", "/ "));
        shareMsg = shareMsg.replace("<Text>", data.content);
        // The title and subject extras carry the same string, so receiving apps that read either
        // one show it.
        intent.putExtra(Intent.EXTRA_TITLE, getActivity().getString(R.string.quote_from_the_holy_quoran));
        intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.quote_from_the_holy_quoran));
        intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        startActivity(intent);
    }

    /**
     * Opens one of three dialogs. If the hadith is already tagged, it shows a yes/no removal
     * prompt. If tags already exist, it shows a single-choice list of them with a button for a new
     * tag. Otherwise it goes straight to a name editor.
     */
    private void tagItMenuAction(final MenuItem item) {
        tagItItem = item;
        final HadithData hadithData = hadithDataList.get(viewPager.getCurrentItem());
        final MaterialDialog.Builder builderDialog = new MaterialDialog.Builder(getActivity());
        builderDialog.title(getString(R.string.add_tag)).positiveText(getString(R.string.add)).negativeText(getString(R.string.cancel));

        if (hadithData.isTag()) {
            builderDialog.title(null).content(getString(R.string.do_you_want_remove_tag))
                    .positiveText(getString(R.string.yes)).negativeText(getString(R.string.no)).callback(new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // The tagged row is found by hadith text. Once it is deleted, the tag itself
                    // is removed if no tagged hadith refers to it any more.
                    TaggedHadithData data = TaggedHadithTable.getTaggedHadithDataItem(hadithData.getHadith());
                    if (data != null) {
                        TaggedHadithTable.deleteTaggedHadithData(data.getHadith());
                        if (TaggedHadithTable.getCountChildren(data.getTagId()) == 0)
                            TagDetailsTable.deleteTags(data.getTagId());
                    }
                    // The flag is cleared both in memory and in HadithTable, even when no tagged
                    // row was found.
                    hadithData.setTag(false);
                    HadithTable.setIsTagFlag(hadithData, false);
                    initTagIt(viewPager.getCurrentItem());
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            }).build().show();
        } else {
            if (TagDetailsTable.getTagsList().size() != 0) {

                final ArrayList<String> tagNameList = TagDetailsTable.getTagsListStrings();
                // Index of the tag picked in the list, read by the dialog callback
                final int[] selected = new int[1];

                // The positive button is disabled right after show and is enabled by the first tap
                // on a list row, so onPositive runs only after a row has written its index into
                // selected.
                final MaterialDialog dialog = builderDialog
                        .adapter(new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_single_choice, tagNameList), null)
                        .neutralText(getString(R.string.new_tag)).callback(new MaterialDialog.ButtonCallback() {

                            @Override
                    public void onPositive(MaterialDialog dialog) {
                                // Maps the picked name back to its stored tag row.
                                addTaggedHadithData(TagDetailsTable.getTagDetailsData(tagNameList.get(selected[0])), hadithData);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Reuses the same builder for a second dialog. The title changes to new
                        // tag, autoDismiss is turned off so an invalid name keeps the dialog open,
                        // the neutral button is removed, and the tag list gives way to the text
                        // field.
                        builderDialog.title(getString(R.string.new_tag)).autoDismiss(false).neutralText(null)
                                .positiveText(getString(R.string.save));

                        final FormEditText editText = Utils.getEditText(getActivity());
                        editText.setSingleLine();
                        builderDialog.adapter(null, null).customView(editText, true).callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // testValidity runs the field's validators. If they fail, nothing
                                // is saved and the dialog stays open.
                                if (editText.testValidity()) {
                                    addTaggedHadithData(editText.getText().toString(), hadithData);
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }

                        }).build().show();
                    }

                }).show();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                ListView listView = dialog.getListView();
                // Single-choice mode lets the list show the tapped row as checked.
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selected[0] = position;
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    }
                });
            } else {
                // No tags exist yet, so this editor keeps the add-tag title and the add and cancel
                // buttons set on the builder above.
                final FormEditText editText = Utils.getEditText(getActivity());
                editText.setSingleLine();
                builderDialog.customView(editText, true).autoDismiss(false).callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (editText.testValidity()) {
                            addTaggedHadithData(editText.getText().toString(), hadithData);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                }).build().show();
            }
        }
    }

    /**
     * Saves a link between the tag and the hadith, with the pager index as its location. It then
     * sets the tag flag in memory and in HadithTable, retitles the menu item and redraws the
     * pages. The cast means the host activity must be a MainActivity.
     */
    private void addTaggedHadithData(TagDetailsData tagData, HadithData hadithData) {
        int tagId = tagData.getId();
        String hadithNumber = hadithData.getHadithNumber();
        int locationId = viewPager.getCurrentItem();
        String hadith = hadithData.getHadith();
        String chapterNumber = hadithData.getChapterNumber();
        String sortName = hadithData.getBookName();
        TaggedHadithData data = new TaggedHadithData(tagId, tableName, hadithNumber, locationId, hadith,
                chapterNumber, sortName);
        TaggedHadithTable.addTaggedHadithData(data);
        hadithData.setTag(true);
        HadithTable.setIsTagFlag(hadithData, true);
        initTagIt(locationId);
        viewPager.getAdapter().notifyDataSetChanged();
        ((MainActivity) getActivity()).loadInterstitial();
    }

    /**
     * Looks up a tag by name and creates it if the lookup throws. The long row id is converted
     * with intValueExact, which throws rather than truncates when the id is out of int range, for
     * example 2147483648.
     */
    private void addTaggedHadithData(String tagName, HadithData hadithData) {
        TagDetailsData tagData = null;
        try {
            tagData = TagDetailsTable.getTagDetailsData(tagName);
        } catch (Exception e) {
            // Tag could not be loaded, so create it
            LogManager.LogEA(e);
            long id = TagDetailsTable.insertTag(tagName);
            tagData = TagDetailsTable.getTagDetailsData(new BigDecimal(id).intValueExact());
        } finally {
            // Runs whichever branch supplied tagData.
            addTaggedHadithData(tagData, hadithData);
        }
    }

    /**
     * Opens a note editor for the page on screen. For a new note, the field is empty and the
     * button says add. For an existing note found by table and hadith text, the field holds the
     * note with the cursor at its end, plus save and delete buttons. A flagged hadith with no
     * stored note gets the add form.
     */
    private void notesMenuAction() {
        final HadithData hadithData = hadithDataList.get(viewPager.getCurrentItem());

        final MaterialDialog.Builder builderDialog = new MaterialDialog.Builder(getActivity());
        builderDialog.title(getString(R.string.add_note));
        final FormEditText editText = Utils.getEditText(getActivity());
        // Allows line breaks within a plain-text note.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With autoDismiss off, an invalid note keeps the dialog open, and each button callback
        // dismisses the dialog itself.
        builderDialog.positiveText(getString(R.string.add)).autoDismiss(false);
        if (hadithData.isNote()) {
            NoteDetailsData noteData = NotesTable.getSpecificNotes(tableName, hadithData.getHadith());
            if (noteData != null) {
                builderDialog.title(getString(R.string.edit_note));
                builderDialog.positiveText(getString(R.string.save));
                editText.setText(noteData.getNote());
                editText.setSelection(editText.getText().length());
                builderDialog.neutralText(getString(R.string.delete_note));
            }
        } else {
            editText.setText("");
        }
        builderDialog.customView(editText, true).negativeText(getString(R.string.cancel)).callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                if (editText.testValidity()) {
                    String notes = editText.getText().toString();
                    String bookName = hadithData.getBookName();
                    String chapterName = hadithData.getChapterName();
                    String chapterNumber = hadithData.getChapterNumber();
                    String hadith = hadithData.getHadith();
                    String hadithNumber = hadithData.getHadithNumber();
                    int locationId = viewPager.getCurrentItem();
                    String sortName = hadithData.getBookName();
                    // This local tableName shadows the field. It is looked up from the book name
                    // and decides which table the note is recorded against.
                    String tableName = HadithTableInfo.hadithBookToTableHashtable.get(hadithData.getBookName());
                    hadithData.setNote(true);
                    NoteDetailsData data = new NoteDetailsData(bookName, chapterName, chapterNumber, hadith, hadithNumber, locationId,
                            sortName, tableName, notes);
                    NotesTable.addNotes(data);
                    HadithTable.noteAdded(tableName, hadith);
                    viewPager.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                    ((MainActivity) getActivity()).loadInterstitial();
                }
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    dialog.dismiss();
                }

            @Override
            public void onNeutral(MaterialDialog dialog) {
                dialog.dismiss();
                // A new yes/no prompt: the builder above holds the editor, which this dialog
                // library does not let go of. Either button closes it.
                new MaterialDialog.Builder(getActivity()).content(getString(R.string.do_you_want_remove_note)).positiveText(getString(R.string.yes)).
                        negativeText(getString(R.string.no)).callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Deletes by the fragment's tableName field and the hadith text, then
                        // clears the flag in HadithTable and in memory.
                        NotesTable.deleteSpecificNote(tableName, hadithData.getHadith());
                        HadithTable.noteDeleted(tableName, hadithData.getHadith());
                        hadithData.setNote(false);
                        viewPager.getAdapter().notifyDataSetChanged();
                    }

                }).build().show();
            }
            }).build().show();
        // Runs as the dialog opens, before any button is pressed; each button path redraws again
        // after its own change.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the same BookmarkData from the current page in both cases, then adds or deletes it
     * depending on the in-memory flag before refreshing the flag, the menu title and the pages.
     * Here sortName takes the chapter name, while notes use the book name.
     */
    private void bookmarkMenuAction() {
        final HadithData hadithData = hadithDataList.get(viewPager.getCurrentItem());
        String bookName = hadithData.getBookName();
        String chapterName = hadithData.getChapterName();
        String chapterNumber = hadithData.getChapterNumber();
        String hadith = hadithData.getHadith();
        String hadithNumber = hadithData.getHadithNumber();
        int locationId = viewPager.getCurrentItem();
        String sortName = hadithData.getChapterName();
        // Maps the book name to its table through HadithTableInfo rather than using the fragment's
        // field.
        String tableName = HadithTableInfo.hadithBookToTableHashtable.get(hadithData.getBookName());
        BookmarkData bookmarkData = new BookmarkData(bookName, chapterName, chapterNumber, hadith, hadithNumber, locationId, sortName, tableName);
        if (!hadithData.isBookmark()) {
            BookmarkTable.addBookmark(bookmarkData);
            hadithData.setBookmark(true);
            ((MainActivity) getActivity()).loadInterstitial();
        } else {
            BookmarkTable.deleteBookmark(bookmarkData);
            hadithData.setBookmark(false);
        }
        initBookmark(locationId);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A saved bundle takes precedence over the arguments and setHadithDataList, so after
        // recreation the list, the table and the index come from onSaveInstanceState.
        if (savedInstanceState != null) {
            hadithDataList = (List<HadithData>) savedInstanceState
                    .getSerializable(HADITH_DATA_LIST);
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
            position = savedInstanceState.getInt(HadithCollectionFragment.POSITION);
        }

        viewPager.setPageTransformer(true, null);
        viewPager.setWrapContent(false);

        toolsButton.setColorPressedResId(R.color.tooltip_bg);
        toolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the book details screen for the same table, passing the table name under
                // the key the other screens read.
                BookDetailsTabFragment fragment = new BookDetailsTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString(HadithCollectionFragment.TABLE_NAME, tableName);
                fragment.setArguments(bundle);
                switchTo(fragment);
            }
        });

        nextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the requested index, so on the last page this stays put; a real
                // page change fires onPageSelected, which updates the titles and position.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        prevImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page, index 0 minus 1 is clamped back to 0, so nothing moves.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Holder for the title and body that getShareData fills for both copy and share.
     */
    public static class ShareData {
        public String content;
        public String title;
    }
}
