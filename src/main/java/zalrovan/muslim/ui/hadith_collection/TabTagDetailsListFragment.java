/*
 * Shows the hadiths filed under one tag as a list screen. The caller hands over the list through
 * setTaggedHadithDataList before the fragment is shown. onResume then wraps that same list in a
 * TagDetailsArrayAdapter, which edits the list in place when an entry is deleted. It also titles
 * the screen with the book of the first entry. The table name arrives in the arguments and is
 * carried across recreation in the saved state.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.muslim.data.TaggedHadithData;
import zalrovan.muslim.database.BookDetailsTable;
import zalrovan.muslim.ui.BaseFragment;

import java.util.ArrayList;

public class TabTagDetailsListFragment extends BaseFragment {
    private View mainView;

    /**
     * The list lives only in this field; it is not written to the saved-state bundle, unlike
     * tableName.
     */
    private ArrayList<TaggedHadithData> taggedHadithDataList;
    private String tableName;

    @InjectView(android.R.id.list)
    ListView listView;

    public void setTaggedHadithDataList(ArrayList<TaggedHadithData> taggedHadithDataList) {
        this.taggedHadithDataList = taggedHadithDataList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The platform list_content layout supplies the view with android.R.id.list that the
        // injection below binds; listView stays null until that injection runs.
        mainView = inflater.inflate(android.R.layout.list_content, container, false);
        ButterKnife.inject(this, mainView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A saved value replaces the one read from the arguments in onCreate.
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(HadithCollectionFragment.TABLE_NAME, tableName);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null or empty list still gets an adapter, which then shows a single no-data row.
        listView.setAdapter(new TagDetailsArrayAdapter(this, taggedHadithDataList));

        if (taggedHadithDataList != null && !taggedHadithDataList.isEmpty()) {
            setActionBarTitle(BookDetailsTable.getBookName(taggedHadithDataList.get(0).getTableName()));
        }

        showBackButton();
    }
}
