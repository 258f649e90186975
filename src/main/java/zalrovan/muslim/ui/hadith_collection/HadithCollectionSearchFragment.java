/*
 * Runs a hadith text search over one book table or over every table, and shows the results 15 at a
 * time. The query comes from the action bar SearchView. Submitting it starts AsyncSearch with the
 * query, the table picked through the book dialog (or the "all" string) and the switch state. The
 * background task gathers matches chapter by chapter; onPostExecute stores them in items, resets
 * endPoint and gives a new adapter the first page. After that, reaching the bottom of the scroll
 * view advances endPoint through setEndPoint and hands the adapter a longer prefix of items.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;

import zalrovan.muslim.R;
import zalrovan.muslim.common.Utils;
import zalrovan.muslim.data.HadithData;
import zalrovan.muslim.database.BookDetailsTable;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.ui.BaseFragment;
import zalrovan.muslim.ui.widgets.HadithCollectionExpandableListView;
import zalrovan.muslim.ui.widgets.InteractiveScrollView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;

public class HadithCollectionSearchFragment extends BaseFragment {

    @InjectView(R.id.fragment_hadith_collection_search_listView)
    HadithCollectionExpandableListView listView;

    @InjectView(R.id.fragment_hadith_collection_search_book_count_textView)
    TextView countTextView;

    @InjectView(R.id.fragment_hadith_collection_search_book_textView)
    TextView bookTextView;

    @InjectView(R.id.fragment_hadith_collection_search_switchButton)
    SwitchButton switchButton;

    @InjectView(R.id.scrollView)
    InteractiveScrollView scrollView;


    private SearchView searchView;
    /**
     * Full result list of the last search; the adapter only ever receives a prefix of it.
     */
    private ArrayList<HadithData> items = new ArrayList<HadithData>();
    /**
     * Holds either the localized "all" string, which doInBackground compares against to search
     * every book, or one book's table name.
     */
    private String tableName;
    /**
     * Number of results currently handed to the adapter; each new search resets it to 0.
     */
    private long endPoint;


    /**
     * Page size used by setEndPoint.
     */
    private static final long COUNT_LOADED_ITEMS = 15;
    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_hadith_collection_search, container, false);

        ButterKnife.inject(this, mainView);
        // The empty view shows while the list has no adapter or an empty one.
        listView.setEmptyView(mainView.findViewById(R.id.fragment_hadith_collection_search_emptyTextView));

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, mainView);

        listView.setWrapContent(true);
        listView.setPadding(Utils.dpToPx(10), 0, Utils.dpToPx(10), 0);

        // Shows 0 results until the first search completes.
        countTextView.setText(String.format(getString(R.string.search_results_found_for_the), 0));
        bookTextView.setText(getActivity().getString(R.string.all));


        // Show the next page of results when the list is scrolled to the bottom
        scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                // Example with 40 results: successive bottom events move endPoint from 15 to 30 to
                // 40, then keep it at 40, so the adapter gets a same-size list and drops its
                // loading row.
                setEndPoint(items.size());
                // The size check skips an empty result; intValueExact turns the long endPoint into
                // an int and throws ArithmeticException rather than truncating a value outside the
                // int range.
                if (endPoint <= items.size() && items.size() > 0) {
                    ((HadithCollectionSearchArrayAdapter) listView.getAdapter()).setItems(items.subList(0, new BigDecimal(endPoint).intValueExact()));
                }
            }
        });

        // The default search scope is every book.
        tableName = getString(R.string.all);
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(R.string.title_hadith_collection);

        showBackButton();

        bookTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built fresh on each click, with "all" inserted at index 0, so dialog
                // indexes are one ahead of the book titles list.
                final ArrayList<String> list = BookDetailsTable.getBookTitleList();
                list.add(0, getActivity().getString(R.string.all));

                // Preselects the entry equal to the current label.
                Utils.showSingleChoiceDialog(getActivity(), R.string.select_book_title, R.string.cancel, list.indexOf(bookTextView.getText()), list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= 0) {
                            bookTextView.setText(list.get(which));
                        }

                        // The "all" entry maps to the sentinel string; any other title is resolved
                        // to its table name.
                        tableName = (list.get(which).equals(getActivity().getString(R.string.all))) ? getActivity().getString(R.string.all) : BookDetailsTable.getTableName(list.get(which));
                    }
                });
            }
        });
    }

    /**
     * Advances endPoint by one page without passing size. Size 10 gives 10; size 40 starting at 0
     * gives 15, then 30, then 40, because 30 + 15 >= 40. A size of 0, or an endPoint already equal
     * to a size above 15, leaves it unchanged.
     */
    public void setEndPoint(int size) {
        if (size != 0) {
            if (size <= COUNT_LOADED_ITEMS) {
                endPoint = size;
            } else if (endPoint + COUNT_LOADED_ITEMS >= size && endPoint < size) {
                endPoint = size;
            } else if (endPoint < size) {
                endPoint += COUNT_LOADED_ITEMS;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        // Hides the buy_pro item from the shared search menu on this screen.
        menu.findItem(R.id.buy_pro).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
        // Runs after inflation, because the search item's action view only exists once the menu is
        // inflated.
        setupSearchView(menu);

    }

    private void setupSearchView(Menu menu) {
        searchView = (SearchView) menu.findItem(R.id.search_hadiths).getActionView();
        // Expanded and not collapsible, so the text field shows at once.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint(getString(R.string.action_search));

        // search_src_text is the support library's id for the SearchView's input field.
        SearchView.SearchAutoComplete theTextArea = ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));
        theTextArea.setTextColor(getResources().getColor(android.R.color.white));
        // Reset the cursor drawable so the cursor takes the text color
        try {
            // Reflection on a private TextView field; any failure is ignored, and the default
            // cursor then stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(theTextArea, 0);
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard and drops focus so the results list is visible while
                // searching.
                imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                searchView.clearFocus();

                // A new task is made on every submit because an AsyncTask can run only once; the
                // parameter order must match the casts in doInBackground.
                new AsyncSearch().execute(query, tableName, switchButton.isChecked());

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns true without searching, so only a submit starts a search.
                return true;
            }
        });
    }

    private class AsyncSearch extends AsyncTask<Object, Void, ArrayList<HadithData>> {

        /**
         * The dialog is built when the task is constructed on the UI thread, which needs an
         * attached activity.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.searching))
                .progress(true, 0)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        public AsyncSearch() {
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.search_cancelled, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        protected ArrayList<HadithData> doInBackground(Object... params) {
            final String searchText = (String) params[0];
            final String tableName = (String) params[1];
            final boolean isHadithNumberChecked = (Boolean) params[2];

            // Stays null only when the task is already cancelled, in which case onPostExecute does
            // not run.
            ArrayList<HadithData> res = null;

            if (!isCancelled()) {
                res = new ArrayList<>();

                // Compares with the same localized "all" string that onResume and onViewCreated
                // store as the sentinel.
                if (!(tableName.equals(getString(R.string.all)))) {
                    // Two steps: one row for each matching chapter, then the matches inside each
                    // chapter, so results are grouped by chapter in the order of the first query.
                    ArrayList<HadithData> chapterNameList = HadithTable.getSearchResultGroupByChapterName(tableName, searchText, isHadithNumberChecked);

                    for (int i = 0; i < chapterNameList.size(); i++) {
                        HadithData hadithData = chapterNameList.get(i);
                        String chapterName = hadithData.getChapterName();

                        ArrayList<HadithData> list = HadithTable.getSearchHadithResult(tableName, searchText, chapterName, isHadithNumberChecked);

                        res.addAll(list);
                    }
                } else {
                    // Every table is searched in the order returned, and the results are joined
                    // book by book.
                    ArrayList<String> tableNameList = BookDetailsTable.getAllTableName();

                    for (int j = 0; j < tableNameList.size(); j++) {
                        ArrayList<HadithData> chapterNameList = HadithTable.getSearchResultGroupByChapterName(tableNameList.get(j), searchText, isHadithNumberChecked);

                        for (int i = 0; i < chapterNameList.size(); i++) {
                            HadithData hadithData = chapterNameList.get(i);
                            String chapterName = hadithData.getChapterName();

                            ArrayList<HadithData> list = HadithTable.getSearchHadithResult(tableNameList.get(j), searchText, chapterName, isHadithNumberChecked);

                            res.addAll(list);
                        }
                    }
                }
            }

            return res;
        }

        @Override
        protected void onPostExecute(final ArrayList<HadithData> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            items = result;
            // endPoint is reset before setEndPoint, so the first page holds min(size, 15) items:
            // 40 results give 15, and 7 give 7.
            endPoint = 0;
            setEndPoint(items.size());
            // The screen may have been left while the search ran.
            if (getActivity() == null) {
                return;
            }

            // onPostExecute already runs on the UI thread, so runOnUiThread runs the block at
            // once.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new adapter for each search starts with keepAppending true; with 0 results
                    // its first setItems sees 0 equal to the previous 0 and drops the loading row
                    // at once.
                    listView.setAdapter(new HadithCollectionSearchArrayAdapter(HadithCollectionSearchFragment.this, items.subList(0, new BigDecimal(endPoint).intValueExact())));
                    // The count shows the full result size, not the number of rows on display.
                    countTextView.setText(String.format(getString(R.string.search_results_found_for_the), result.size()));
                }
            });
        }
    }

}
