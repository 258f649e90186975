/*
 * Shows one hadith: a title built from table name and position, the Arabic text (if any) above the
 * translation, and tag, bookmark and note indicators. tableName and position come from arguments
 * in onCreate. The hadith itself arrives only through setHadithData, as
 * HadithDetailsFragmentStatePagerAdapter does it. All three are saved and then restored in
 * onViewCreated. init runs on every resume, so flag and text-size changes made elsewhere show on
 * return.
 */
package zalrovan.muslim.ui.hadith_collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import zalrovan.muslim.R;
import zalrovan.muslim.data.HadithData;
import zalrovan.muslim.data.Settings;
import zalrovan.muslim.database.HadithTable;
import zalrovan.muslim.ui.BaseFragment;

public class HadithDetailsFragment extends BaseFragment {

    /**
     * Key for the serialized HadithData in the saved-state bundle, prefixed with this class's
     * canonical name.
     */
    public static String HADITH_DATA = HadithDetailsFragment.class.getCanonicalName() + ".HADITH_DATA";

    @InjectView(R.id.fragment_hadith_details_title_textView)
    TextView titleTextView;

    @InjectView(R.id.fragment_hadith_details_content_textView)
    TextView contentTextView;

    @InjectView(R.id.fragment_hadith_details_is_tag_imageView)
    ImageView isTag;

    @InjectView(R.id.fragment_hadith_details_is_bookmark_imageView)
    ImageView isBookmark;

    @InjectView(R.id.fragment_hadith_details_is_note_imageView)
    ImageView isNote;

    /**
     * Not carried in the arguments; set through setHadithData or restored from saved state.
     */
    private HadithData hadithData;
    private String tableName;
    private int position;
    private View mainView;
    private Settings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_hadith_details, container, false);
        ButterKnife.inject(this, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Requires non-null tableName and hadithData and injected views, so it is only called from
     * onResume, after onCreateView.
     */
    public void init() {

        // Uses the same title rules as HadithDataArrayAdapter, so a page's title matches its list
        // row.
        if (tableName.equals("tbl_qudsi")) {
            titleTextView.setText(getString(R.string.hadith_format) + (position + 1));
        } else if (tableName.equals("tbl_sunnah")) {
            titleTextView.setText((position + 1) + ". " + hadithData.getChapterTitle());
        } else if (tableName.equals("tbl_nawawis")) {
            titleTextView.setText(hadithData.getChapterTitle());
        } else {
            titleTextView.setText(hadithData.getHadithNumber());
        }

        // Flags are read fresh from HadithTable and copied onto hadithData, so the in-memory
        // object and the indicators reflect stored state.
        HadithTable.HadithDataStates flags = HadithTable.getFlags(hadithData);

        String text;
        String tempArabic = hadithData.getHadithAr();
        // With Arabic "A" and translation "B" the content is "A\n\nB"; with no Arabic it is just
        // "B".
        if (tempArabic == null) {
            text = "";
        } else {
            text = tempArabic + "\n\n";
        }
        text += hadithData.getHadith();

        contentTextView.setText(text);

        hadithData.setTag(flags.isTag());
        hadithData.setBookmark(flags.isBookmark());
        hadithData.setNote(flags.isNote());

        isTag.setVisibility(hadithData.isTag() ? View.VISIBLE : View.GONE);
        isBookmark.setVisibility(hadithData.isBookmark() ? View.VISIBLE : View.GONE);
        isNote.setVisibility(hadithData.isNote() ? View.VISIBLE : View.GONE);
        // When no flag is set, the whole indicator row is hidden rather than left as an empty
        // strip; it shows again once a flag is set.
        if (!hadithData.isBookmark() && !hadithData.isTag() && !hadithData.isNote()) {
            ((LinearLayout) (isNote.getParent())).setVisibility(View.GONE);
        } else {
            ((LinearLayout) (isNote.getParent())).setVisibility(View.VISIBLE);
        }

        settings = Settings.getInstance(getActivity());
        // The stored setting is an offset from MIN_TEXT_SIZE (12 sp). For example, a setting of 4
        // gives 16 sp.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getTextSize() + Settings.MIN_TEXT_SIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are supplied by HadithDetailsFragmentStatePagerAdapter.getItem; position is
        // the index in its list.
        if (getArguments() != null) {
            tableName = getArguments().getString(HadithCollectionFragment.TABLE_NAME);
            position = getArguments().getInt(HadithCollectionFragment.POSITION);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments carry no hadithData, so after recreation this serialized copy is what init
        // reads.
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString(HadithCollectionFragment.TABLE_NAME);
            position = savedInstanceState.getInt(HadithCollectionFragment.POSITION);
            hadithData = (HadithData) savedInstanceState.getSerializable(HADITH_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(HadithCollectionFragment.TABLE_NAME, tableName);
        outState.putInt(HadithCollectionFragment.POSITION, position);
        // Requires HadithData to be Serializable; the cast in onViewCreated relies on getting the
        // same type back.
        outState.putSerializable(HADITH_DATA, hadithData);
    }

    public void setHadithData(HadithData hadithData) {
        this.hadithData = hadithData;
    }
}
