/*
 * Shows one book's name and, when the view is tapped, opens that book's hadith list in the parent
 * fragment. The book data is set through newInstance before display. It is written to the
 * saved-instance bundle and read back in onViewCreated after recreation. onResume depends on that
 * data and on the textView injected in onCreateView, so both must be in place by then.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;
import zalrovan.muslim.data.BookDetailsData;
import zalrovan.muslim.ui.BaseFragment;

public class BookDetailsFragment extends BaseFragment {

    /**
     * Bundle key for the saved book data. The class-name prefix keeps it from clashing with other
     * keys.
     */
    public static String BOOK_DETAILS_DATA = BookDetailsFragment.class.getCanonicalName() + ".BOOK_DETAILS_DATA";
    @InjectView(R.id.fragment_book_details_book_name_textView)
    TextView textView;

    private BookDetailsData bookDetailsData;
    private View mainView;

    /**
     * Sets the data on a field, not in the arguments. After recreation it comes back only from the
     * saved state.
     */
    public static BookDetailsFragment newInstance(BookDetailsData item) {
        BookDetailsFragment fragment = new BookDetailsFragment();

        fragment.setBookDetailsData(item);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation there is no bundle, and the value from newInstance is kept.
        if (savedInstanceState != null) {
            bookDetailsData = (BookDetailsData) savedInstanceState.getSerializable(BOOK_DETAILS_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BOOK_DETAILS_DATA, bookDetailsData);
    }

    public void setBookDetailsData(BookDetailsData bookDetailsData) {
        this.bookDetailsData = bookDetailsData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_book_details, container, false);
        ButterKnife.inject(this, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs whether the data is missing, then the data itself, before the name is read from it.
        LogManager.LogEA(bookDetailsData == null);
        LogManager.LogEA(bookDetailsData);
        textView.setText(bookDetailsData.getBookName());

        // Runs on every resume and replaces the listener set on the previous resume.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HadithDataListFragment fragment = new HadithDataListFragment();
                Bundle bundle = new Bundle();
                bundle.putString(HadithCollectionFragment.TABLE_NAME, bookDetailsData.getTableName());
                // The parent fragment must be a BaseFragment; the cast in the next step fails
                // otherwise.
                fragment.setArguments(bundle);
                ((BaseFragment) getParentFragment()).switchTo(fragment);

            }
        });
    }
}
