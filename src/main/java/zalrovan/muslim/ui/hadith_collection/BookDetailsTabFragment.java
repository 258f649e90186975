/*
 * Hosts three tabs for tags, bookmarks and notes, each a CommonBookListFragment that gets the same
 * table name and its own list id through arguments. onCreateView binds the views, takes the table
 * name from saved state or arguments, builds the tabs through TabsAdapter and restores the
 * selected tab. While a table name is set, the action bar title follows the current tab. The last
 * started instance is kept in a static field so the list fragments can find the fragment that owns
 * their adapters.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;
import zalrovan.muslim.data.BookmarkData;
import zalrovan.muslim.data.NoteDetailsData;
import zalrovan.muslim.data.TagDetailsData;
import zalrovan.muslim.data.TaggedHadithData;
import zalrovan.muslim.database.BookmarkTable;
import zalrovan.muslim.database.NotesTable;
import zalrovan.muslim.database.TagDetailsTable;
import zalrovan.muslim.database.TaggedHadithTable;
import zalrovan.muslim.ui.BaseFragment;
import zalrovan.muslim.ui.widgets.ExpandableViewPager;
import zalrovan.muslim.ui.widgets.HadithCollectionExpandableListView;
import zalrovan.muslim.ui.widgets.TabsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class BookDetailsTabFragment extends BaseFragment {
    @InjectView(R.id.tabHost)
    TabHost tabHost;
    @InjectView(android.R.id.tabs)
    TabWidget tabWidget;
    @InjectView(R.id.book_pager)
    ExpandableViewPager bookPager;

    /**
     * These are not among the injected views, yet loadTags, loadBookmarks and loadNotes set
     * adapters on them, so they have to be assigned before those methods run.
     */
    HadithCollectionExpandableListView tagsListView;
    HadithCollectionExpandableListView bookmarksListView;
    HadithCollectionExpandableListView notesListView;

    private TabsAdapter tabsAdapter;

    /**
     * These serve both as tab tags and as list ids in the tab arguments; CommonBookListFragment
     * matches the list id against the same literals, so the two must stay in step.
     */
    public final String TAGS = "tags";
    public final String BOOKMARKS = "bookmarks";
    public final String NOTES = "notes";

    private View mainView;

    /**
     * Stays null unless saved state or arguments supply it; with null the title is left unchanged
     * and bookmarks and notes cover every table.
     */
    private String tableName = null;
    /**
     * Static, so one reference is shared by all instances of this class.
     */
    private static Fragment instance;

    /**
     * Read only in createTabs, so setWrapContent has an effect only if it is called before
     * onCreateView.
     */
    private boolean wrapContent = false;

    /**
     * Returns the BookDetailsTabFragment that most recently reached onStart, or null before any
     * has or once it is destroyed; CommonBookListFragment uses it to pick the fragment that owns
     * its adapters.
     */
    public static Fragment getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Overwritten on every start, so the last started instance wins; cleared when it is
        // destroyed.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked so that destroying an older instance does not clear the field after a newer one
        // has started.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initTableName recover the table name after re-creation, ahead of the arguments.
        outState.putString(HadithCollectionFragment.TABLE_NAME, tableName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_book_details_tab, container, false);
        ButterKnife.inject(this, mainView);
        // Must come before createTabs, which copies tableName into each tab's arguments.
        initTableName(savedInstanceState);
        createTabs();
        if (savedInstanceState != null) {
            // Runs after createTabs because a tab can only be selected by tag once the tabs exist.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
        LogManager.LogEA(tableName);
        return mainView;
    }

    /**
     * Saved state wins over arguments; if neither exists, tableName keeps its current value, which
     * is null on a fresh fragment.
     */
    private void initTableName(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
        } else if (getArguments() != null) {
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
        }
    }

    private void createTabs() {
        // TabHost.setup must run before tabs are added when the host is not inside a TabActivity,
        // as here.
        tabHost.setup();
        tabsAdapter = new TabsAdapter(this, tabHost, bookPager);
        bookPager.setOffscreenPageLimit(0);
        bookPager.setWrapContent(wrapContent);
        // Each tab gets its own Bundle with the same table name and a distinct list id, which
        // CommonBookListFragment reads in onStart.
        Bundle tagsArgs = new Bundle();
        tagsArgs.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        tagsArgs.putString(HadithCollectionFragment.LIST_ID, TAGS);
        Bundle bookmarksArgs = new Bundle();
        bookmarksArgs.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        bookmarksArgs.putString(HadithCollectionFragment.LIST_ID, BOOKMARKS);
        Bundle notesArgs = new Bundle();
        notesArgs.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        notesArgs.putString(HadithCollectionFragment.LIST_ID, NOTES);
        // The order of these calls fixes the tab indices 0, 1 and 2 that onResume uses to pick the
        // title.
        tabsAdapter.addTab(tabHost.newTabSpec(TAGS)
                .setIndicator("", getActivity().getResources().getDrawable(R.drawable.hadith_tag_tab_icon_selector)), CommonBookListFragment.class, tagsArgs);
        tabsAdapter.addTab(tabHost.newTabSpec(BOOKMARKS)
                .setIndicator("", getActivity().getResources().getDrawable(R.drawable.hadith_bookmark_tab_icon_selector)), CommonBookListFragment.class, bookmarksArgs);
        tabsAdapter.addTab(tabHost.newTabSpec(NOTES)
                .setIndicator("", getActivity().getResources().getDrawable(R.drawable.hadith_note_tab_icon_selector)), CommonBookListFragment.class, notesArgs);
        // Runs after the three addTab calls so every indicator view exists; the cast requires each
        // indicator to be a LinearLayout.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            ((LinearLayout) tabWidget.getChildAt(i)).setBackgroundResource(R.drawable.hadith_tab_indicator_holo);
        }
        tabWidget.setDividerDrawable(null);
        // The title changes only when a table name is set; an unknown tab id leaves it as it is.
        tabsAdapter.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tableName != null) {
                    switch (tabId) {
                        case TAGS:
                            setActionBarTitle(getString(R.string.tags));
                            break;
                        case BOOKMARKS:
                            setActionBarTitle(getString(R.string.bookmarks));
                            break;
                        case NOTES:
                            setActionBarTitle(getString(R.string.notes));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped without a table name, as in the tab-change listener; with the notes tab showing,
        // getCurrentTab returns 2 and R.string.notes becomes the title.
        if (tableName != null) {
            // The title names the tab that is showing, in the order the tabs were added.
            setActionBarTitle(getString(new int[] {R.string.tags, R.string.bookmarks, R.string.notes}[tabHost.getCurrentTab()]));
        }
        // Only a top-level fragment calls showBackButton; a nested one does not.
        if (getParentFragment() == null) {
            showBackButton();
        }
    }


    //*** LOAD TABS SECTION BEGIN

    public void loadTabs() {
        // Rebuilds all three lists, each from a fresh database query.
        loadTags();
        loadBookmarks();
        loadNotes();
    }

    public void loadTags() {
        // Maps each tag name to the hadiths of tableName that carry that tag, and tags with no
        // such hadith get no entry. For example, tags A with two hadiths, B with none and C with
        // one yield headers [A, C] and the map {A: 2 items, C: 1 item}.
        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, ArrayList<TaggedHadithData>> listDataChild = new HashMap<>();
        ArrayList<TaggedHadithData> taggedHadithDataAll = TaggedHadithTable.getTaggedHadithData(tableName);
        // When the table has no tagged hadith at all, the per-tag queries are skipped and the map
        // stays empty, which the adapter shows as one no-tags row.
        if(taggedHadithDataAll.size()!=0) {
            ArrayList<TagDetailsData> tagDetailsList = TagDetailsTable.getTagsList();
            int numOfTags = tagDetailsList.size();
            for (int i = 0; i < numOfTags; i++) {
                String tagName = tagDetailsList.get(i).getTagName();
                int tagID = tagDetailsList.get(i).getId();
                //add hadiths to listDataChild which's tagId=tagID (per tag_name)
                ArrayList<TaggedHadithData> taggedHadithDataInSameTable = TaggedHadithTable.getTaggedHadithDataWithSameTagID(tagID, tableName);
                if (taggedHadithDataInSameTable.size() > 0) {
                    listDataHeader.add(tagName);
                    ArrayList<TaggedHadithData> list = new ArrayList<>();
                    for (int j = 0; j < taggedHadithDataInSameTable.size(); j++) {
                        TaggedHadithData taggedHadithListContent = taggedHadithDataInSameTable.get(j);
                        list.add(taggedHadithListContent);
                    }
                    // The scan ends on the last header equal to tagName, which is the one just
                    // added, so the key put is tagName itself; a later tag with the same name
                    // replaces the earlier list.
                    int listDataHeaderMatchedIndex = 0;
                    for (int k = 0; k < listDataHeader.size(); k++) {
                        if (listDataHeader.get(k).equals(tagName)) {
                            listDataHeaderMatchedIndex = k;
                        }
                    }
                    listDataChild.put(listDataHeader.get(listDataHeaderMatchedIndex), list);
                }
            }
        }

        // Adapters receive this fragment when it or its parent is top-level, otherwise the parent.
        Fragment fragment = getParentFragment() == null || getParentFragment().getParentFragment() == null ? this : getParentFragment();
        // The cast requires the chosen fragment to be a BaseFragment, because the adapter opens
        // tag details through its switchTo.
        tagsListView.setAdapter(new BookDetailsTagsTabArrayAdapter((BaseFragment) fragment, listDataChild));
    }

    // **LOAD BOOKMARKS SECTION**
    public void loadBookmarks() {
        ArrayList<BookmarkData> dataList = new ArrayList<>();
        // With a table name, only that table's bookmarks are listed; otherwise every bookmark is.
        if (tableName != null) {
            dataList = BookmarkTable.getBookmarkDataWithSameTableName(tableName);
        } else {
            dataList = BookmarkTable.getBookmarkData();
        }
        // A fragment nested one level deep keeps itself as owner, while one nested two levels deep
        // hands its parent to the adapter.
        Fragment fragment = getParentFragment() == null || getParentFragment().getParentFragment() == null ? this : getParentFragment();
        bookmarksListView.setAdapter(new BookDetailsBookmarksTabArrayAdapter((BaseFragment) fragment, dataList));
    }

    // **LOAD NOTES SECTION**
    public void loadNotes() {
        ArrayList<NoteDetailsData> dataList = new ArrayList<>();
        if (tableName != null) {
            // Same choice as in loadBookmarks: one table's notes, or all notes when tableName is
            // null.
            dataList = NotesTable.getNotesDataWithSameTableName(tableName);
        } else {
            dataList = NotesTable.getNotesDetailData();
        }
        Fragment fragment = getParentFragment() == null || getParentFragment().getParentFragment() == null ? this : getParentFragment();
        notesListView.setAdapter(new BookDetailsNotesTabArrayAdapter((BaseFragment) fragment, dataList));
    }

    /**
     * Has an effect only before onCreateView, where createTabs passes the flag to the pager.
     */
    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }
}
