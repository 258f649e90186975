/*
 * Shows the hadiths of one table as a list and links to that table's book details. The table name
 * comes from arguments in onCreate and may be replaced from saved state in onViewCreated, which
 * runs later. It is written back in onSaveInstanceState. onCreateView inflates the layout, injects
 * the views and styles the list. Each onResume builds a new adapter from HadithTable and sets the
 * action bar title from BookDetailsTable.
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

import com.getbase.floatingactionbutton.FloatingActionButton;

import zalrovan.muslim.R;
import zalrovan.muslim.common.Utils;
import zalrovan.muslim.database.BookDetailsTable;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.ui.BaseFragment;

public class HadithDataListFragment extends BaseFragment {


    @InjectView(android.R.id.list)
    ListView listView;

    @InjectView(R.id.tools_button)
    FloatingActionButton toolsButton;

    /**
     * Stays "" only when there are neither arguments nor saved state. getString can still set it
     * to null if the key is absent.
     */
    private String tableName = "";
    private View mainView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreate, so a saved value takes precedence over the arguments.
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
        }

        toolsButton.setColorPressedResId(R.color.tooltip_bg);
        toolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailsTabFragment fragment = new BookDetailsTabFragment();
                Bundle bundle = new Bundle();
                // tableName is read when the button is clicked, so a value restored after the
                // listener was set is the one passed on.
                bundle.putString(HadithCollectionFragment.TABLE_NAME, tableName);
                fragment.setArguments(bundle);
                switchTo(fragment);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_hadith_details_listfragment_holder, container, false);
        // Must run before listView is touched below, since the injector is what assigns it.
        ButterKnife.inject(this, mainView);
        // Gives 20 dp side padding and a 4 dp gap between rows, converted to pixels by
        // Utils.dpToPx. The selector is transparent, so no press highlight is drawn.
        listView.setPadding(Utils.dpToPx(20), 0, Utils.dpToPx(20), 0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setDividerHeight(Utils.dpToPx(4));
        listView.setSelector(android.R.color.transparent);
        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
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

        // The adapter is rebuilt on every resume, so returning from the details screen reloads the
        // list from HadithTable.
        listView.setAdapter(new HadithDataArrayAdapter(HadithDataListFragment.this, HadithTable.getHadithList(tableName), tableName));
        // onResume runs on the UI thread, and there runOnUiThread executes the Runnable at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setActionBarTitle(BookDetailsTable.getBookName(tableName));
            }
        });

        showBackButton();
    }

}
