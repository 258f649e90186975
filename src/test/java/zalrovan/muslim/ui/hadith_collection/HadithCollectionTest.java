/*
 * Walks the hadith collection through AppDriver: paging books and hadiths, the titles each book
 * gives its rows, the details text, bookmarks, tags, notes, sharing and copying, and the
 * collection screen's lists. Each test starts from a fresh driver and acts on whatever screen its
 * previous step left, so the order of steps matters; stored state is checked in the database table
 * classes as well as on screen.
 */
package zalrovan.muslim.ui.hadith_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.R;
import zalrovan.muslim.data.NoteDetailsData;
import zalrovan.muslim.database.BookmarkTable;
import zalrovan.muslim.database.NotesTable;
import zalrovan.muslim.database.TagDetailsTable;
import zalrovan.muslim.database.TaggedHadithTable;

@RunWith(RobolectricTestRunner.class)
public class HadithCollectionTest {

    /**
     * Used both to tap the row in the book's list and to find the text on the details screen.
     */
    private static final String QUDSI_2 = "Sample text 2 of Hadith Qudsi";

    private AppDriver openQudsi2() {
        AppDriver app = new AppDriver();
        app.tap("Hadith Qudsi");
        app.tap(QUDSI_2);
        return app;
    }

    private static String menuTitle(AppDriver app, int id) {
        // The menu is rebuilt on each call, so the title reflects the latest bookmark or tag
        // change; lookup by id works whatever the title is.
        return app.menu().findItem(id).getTitle().toString();
    }

    @Test
    public void booksPagerWrapsAndOpensTheBookAndItsHadiths() {
        AppDriver app = new AppDriver();
        // Previous on the opening page reaches Book of Manners, so the book pager wraps backwards.
        app.tap("Previous");
        app.tap("Book of Manners");
        assertEquals("Book of Manners", app.title());
        app.back();
        app.tap("Next");
        app.tap("Hadith Qudsi");
        assertEquals("Hadith Qudsi", app.title());

        app.tap(QUDSI_2);
        // find() may match by substring; this checks the whole text is the title.
        assertEquals("Hadith 2", ((TextView) app.find("Hadith 2")).getText().toString());
        // On the details screen Next and Previous page through the book's hadiths: 2 to 3, then
        // back to 1.
        app.tap("Next");
        app.find("Sample text 3 of Hadith Qudsi");
        app.tap("Previous");
        app.tap("Previous");
        app.find("Sample text 1 of Hadith Qudsi");
    }

    @Test
    public void hadithTitlesFollowTheirBooksRules() {
        AppDriver app = new AppDriver();
        // From the opening page one Next shows Sunnah; after each Back the test expects one more
        // Next to show the following book.
        app.tap("Next");
        app.tap("Sunnah");
        assertEquals("2. Prayer in congregation", label(app, "Sample text 2 of Sunnah"));
        app.back();
        app.tap("Next");
        app.tap("Forty Hadith");
        assertEquals("Intentions and knowledge", label(app, "Sample text 2 of Forty Hadith"));
        app.back();
        app.tap("Next");
        app.tap("Book of Manners");
        assertEquals("4", label(app, "Sample text 4 of Book of Manners"));
    }

    /** The title above a list row's text. */
    private static String label(AppDriver app, String text) {
        // The row is taken as the text view's parent, so the title view must sit beside the text
        // in the row layout.
        View row = (View) app.find(text).getParent();
        return ((TextView) row.findViewById(R.id.fragment_hadith_data_list_item_title_textView)).getText().toString();
    }

    @Test
    public void detailsShowArabicAboveTheText() {
        AppDriver app = new AppDriver();
        app.tap("Hadith Qudsi");
        app.tap(QUDSI_2);
        TextView content = (TextView) app.find(QUDSI_2);
        // The details text begins with an Arabic line and a blank line before the English text.
        assertTrue(content.getText().toString().startsWith("نص تجريبي ٢\n\nSample text 2"));
    }

    @Test
    public void bookmarkAndUnbookmark() {
        AppDriver app = openQudsi2();
        app.menu("Bookmark");
        assertEquals("Remove bookmark", menuTitle(app, R.id.bookmark));
        // A view labelled Bookmark is also shown on the details screen once bookmarked.
        assertEquals(View.VISIBLE, app.find("Bookmark").getVisibility());
        app.tap("Tags, bookmarks and notes");
        app.subtab(1);
        app.find(QUDSI_2);

        app.back();
        app.menu("Remove bookmark");
        assertEquals("Bookmark", menuTitle(app, R.id.bookmark));
        assertEquals(0, BookmarkTable.getBookmarkData().size());
        app.tap("Tags, bookmarks and notes");
        app.subtab(1);
        app.find("No bookmarks");
    }

    @Test
    public void tagWithNewAndExistingTagsAndUntag() {
        AppDriver app = openQudsi2();
        app.menu("Tag it");
        app.tap("Add");
        // Add with an empty field keeps the dialog open with an error on the field.
        assertEquals("The field must not be empty", String.valueOf(app.field().getError()));
        app.type("mercy");
        app.tap("Add");
        assertNull(app.dialog());
        assertEquals("Remove tag", menuTitle(app, R.id.tagIt));

        // Hadith 3 gets the existing tag mercy and hadith 4 a new tag night, so mercy lists 2
        // items and night 1.
        app.tap("Next");
        app.menu("Tag it");
        app.tap("mercy");
        app.tap("Add");
        app.tap("Next");
        app.menu("Tag it");
        app.tap("New tag");
        app.type("night");
        app.tap("Save");
        assertEquals(2, TagDetailsTable.getTagsList().size());
        app.tap("Tags, bookmarks and notes");
        app.find("1 items");
        app.find("2 items");
        app.tap("mercy");
        app.find("Sample text 3 of Hadith Qudsi");
        app.find(QUDSI_2);

        // Two Backs return to hadith 4; each Previous then removes a tag after confirming.
        app.back();
        app.back();
        app.tap("Previous");
        app.menu("Remove tag");
        app.tap("Yes");
        assertEquals("Tag it", menuTitle(app, R.id.tagIt));
        app.tap("Previous");
        app.menu("Remove tag");
        app.tap("Yes");
        // Only night's link to hadith 4 remains, and night is expected first in the tag list.
        assertEquals(1, TaggedHadithTable.getTaggedHadithData().size());
        assertEquals("night", TagDetailsTable.getTagsList().get(0).getTagName());
    }

    @Test
    public void addEditAndDeleteANote() {
        AppDriver app = openQudsi2();
        app.menu("Add note");
        app.tap("Add");
        assertEquals("The field must not be empty", String.valueOf(app.field().getError()));
        app.type("first note");
        app.tap("Add");
        // Reopening Add note shows the saved note in the field, with Save in place of Add.
        app.menu("Add note");
        assertEquals("first note", ((EditText) app.find("first note")).getText().toString());
        app.type("second note");
        app.tap("Save");
        app.tap("Tags, bookmarks and notes");
        app.subtab(2);
        app.find("second note");

        app.back();
        app.menu("Add note");
        app.tap("Delete");
        app.tap("Yes");
        app.tap("Tags, bookmarks and notes");
        app.subtab(2);
        app.find("No notes");
    }

    @Test
    public void editingANoteLeavesTheSameTextsNoteInAnotherBook() {
        // Built only to start the app and reset its state; the notes are written straight into the
        // table.
        new AppDriver();
        NotesTable.addNotes(new NoteDetailsData("Hadith Qudsi", "Mercy", "1", "same text", "2", 1, "Qudsi", "tbl_qudsi", "qudsi note"));
        NotesTable.addNotes(new NoteDetailsData("Sunnah", "Prayer", "1", "same text", "2", 1, "Sunnah", "tbl_sunnah", "sunnah note"));
        // Same book table and text as the first note, so it is expected to replace that note but
        // not the Sunnah one with the same text.
        NotesTable.addNotes(new NoteDetailsData("Hadith Qudsi", "Mercy", "1", "same text", "2", 1, "Qudsi", "tbl_qudsi", "edited"));
        assertEquals("sunnah note", NotesTable.getNotesDataWithSameTableName("tbl_sunnah").get(0).getNote());
        assertEquals("edited", NotesTable.getNotesDataWithSameTableName("tbl_qudsi").get(0).getNote());
    }

    @Test
    public void shareSendsAndCopyCopiesTheHadith() {
        AppDriver app = openQudsi2();
        app.menu("Share");
        // The shared text goes out as an ACTION_SEND intent started by the activity, title line
        // first.
        Intent sent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Hadith 2\n" + QUDSI_2));

        app.menu("Copy");
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Hadith 2\n" + QUDSI_2));
    }

    @Test
    public void collectionScreenShowsItsListWhenItComesBack() {
        AppDriver app = openQudsi2();
        app.back();
        app.back();
        // The screen text is the failure message, showing what was on screen instead.
        assertTrue(app.screenText(), app.screenText().contains("No tags"));
    }

    @Test
    public void collectionScreenListsEveryBooksEntriesAndDeletesOnLongPress() {
        AppDriver app = openQudsi2();
        app.menu("Bookmark");
        app.back();
        app.back();
        app.tap("Next");
        app.tap("Sunnah");
        app.tap("Sample text 1 of Sunnah");
        app.menu("Bookmark");
        app.back();
        app.back();

        // Back twice from a details screen returns to the screen that holds the sub-tabs, so they
        // can be switched directly.
        app.subtab(1);
        app.find(QUDSI_2);
        app.hold("Sample text 1 of Sunnah");
        // Long-pressing asks first: No keeps the bookmark, Yes deletes it.
        app.tap("No");
        app.hold("Sample text 1 of Sunnah");
        app.tap("Yes");
        app.hold(QUDSI_2);
        app.tap("Yes");
        // With no bookmarks left, the placeholder row hides its hadith number.
        View placeholder = (View) app.find("No bookmarks").getParent();
        assertEquals(View.GONE, placeholder.findViewById(R.id.fragment_book_details_tab_item_hadithnumber_textView).getVisibility());
        assertTrue(BookmarkTable.getBookmarkData().isEmpty());
    }
}
