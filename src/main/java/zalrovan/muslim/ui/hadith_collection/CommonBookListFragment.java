/*
 * Shows one of the tag, bookmark or note lists inside a tab of BookDetailsTabFragment. The table
 * name and list id come from the arguments or from saved state. onResume chooses the list by id
 * and builds its adapter from the database. The adapter's owning fragment is taken from
 * BookDetailsTabFragment.getInstance, so a started tab fragment must exist whenever a list loads.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

import java.util.ArrayList;
import java.util.HashMap;

public class CommonBookListFragment extends BaseFragment {

    @InjectView(android.R.id.list)
    ListView listView;

    private View mainView;
    /**
     * Both are set from saved state in onViewCreated and again from the arguments in onStart,
     * which runs later, so the arguments win when both exist.
     */
    private String tableName;
    private String listId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.common_book_list, container, false);
        ButterKnife.inject(this, mainView);
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
            listId = getArguments().getString(HadithCollectionFragment.LIST_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        outState.putString(HadithCollectionFragment.LIST_ID, listId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
            listId = savedInstanceState.getString(HadithCollectionFragment.LIST_ID);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // listId must be set by now because equals is called on it. The literals match
        // BookDetailsTabFragment's tab ids, and any other id loads nothing. Loading on each resume
        // queries the tables again, so the list reflects edits made while it was paused.
        if (listId.equals("tags")) {
            loadTags();

        } else if (listId.equals("bookmarks")) {
            loadBookmarks();
        } else if (listId.equals("notes")) {
            loadNotes();
        }
    }

    /**
     * Same grouping as BookDetailsTabFragment.loadTags: each tag name maps to the hadiths of
     * tableName with that tag, tags without any are left out, and the map is empty when the table
     * has no tagged hadith.
     */
    public void loadTags() {
        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, ArrayList<TaggedHadithData>> listDataChild = new HashMap<>();
        ArrayList<TaggedHadithData> taggedHadithDataAll = TaggedHadithTable.getTaggedHadithData(tableName);
        if (taggedHadithDataAll.size() != 0) {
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
                    // The scan ends on the header just added, so the key is tagName itself; a
                    // repeated tag name overwrites the earlier entry.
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
        // The tab fragment must have a parent here, since getParentFragment is dereferenced. If
        // that parent is top-level, the tab fragment owns the adapter; otherwise its parent does.
        // For example, a tab fragment inside a fragment that sits inside another hands that middle
        // fragment to the adapter.
        Fragment topFragment = BookDetailsTabFragment.getInstance();
        Fragment fragment = topFragment.getParentFragment().getParentFragment() == null ? topFragment : topFragment.getParentFragment();
        listView.setAdapter(new BookDetailsTagsTabArrayAdapter((BaseFragment) fragment, listDataChild));
    }

    // **LOAD BOOKMARKS SECTION**
    public void loadBookmarks() {
        ArrayList<BookmarkData> dataList = new ArrayList<>();
        // A null tableName lists every bookmark rather than one table's.
        if (tableName != null) {
            dataList = BookmarkTable.getBookmarkDataWithSameTableName(tableName);
        } else {
            dataList = BookmarkTable.getBookmarkData();
        }
        Fragment topFragment = BookDetailsTabFragment.getInstance();
        Fragment fragment = topFragment.getParentFragment().getParentFragment() == null ? topFragment : topFragment.getParentFragment();
        listView.setAdapter(new BookDetailsBookmarksTabArrayAdapter((BaseFragment) fragment, dataList));
    }

    // **LOAD NOTES SECTION**
    public void loadNotes() {
        ArrayList<NoteDetailsData> dataList = new ArrayList<>();
        // Same table filter as loadBookmarks, applied to notes.
        if (tableName != null) {
            dataList = NotesTable.getNotesDataWithSameTableName(tableName);
        } else {
            dataList = NotesTable.getNotesDetailData();
        }
        Fragment topFragment = BookDetailsTabFragment.getInstance();
        Fragment fragment = topFragment.getParentFragment().getParentFragment() == null ? topFragment : topFragment.getParentFragment();
        listView.setAdapter(new BookDetailsNotesTabArrayAdapter((BaseFragment) fragment, dataList));
    }

}
