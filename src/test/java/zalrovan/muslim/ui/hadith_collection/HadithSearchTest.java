/*
 * Drives the hadith search screen through AppDriver under Robolectric. It checks the result counts
 * the screen reports for text and hadith-number queries, fifteen-row paging, narrowing the search
 * to one book, and that a search finishing after the activity is destroyed does not break the run.
 * Each test opens a fresh app on the Search menu, and count types a query and reads the number
 * back from the results label.
 */
package zalrovan.muslim.ui.hadith_collection;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import zalrovan.muslim.AppDriver;
import zalrovan.muslim.R;

@RunWith(RobolectricTestRunner.class)
public class HadithSearchTest {

    /**
     * Each test gets its own AppDriver, so the chosen book and search mode do not carry over
     * between tests.
     */
    private static AppDriver openSearch() {
        AppDriver app = new AppDriver();
        app.menu("Search");
        return app;
    }

    /** The count the screen shows after searching query. */
    private static int count(AppDriver app, String query) {
        app.search(query);
        String text = ((TextView) app.find("search results found")).getText().toString();
        // Takes the text before the first space as the number, so "3 search results found" gives
        // 3; a label with no space makes indexOf return -1 and substring throw.
        return Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    private static ListView results(AppDriver app) {
        return (ListView) app.activity.findViewById(R.id.fragment_hadith_collection_search_listView);
    }

    @Test
    public void searchAllBooksAndOpenAResult() {
        AppDriver app = openSearch();
        assertEquals(3, count(app, "mercy"));
        app.tap("Sample text 2 of Hadith Qudsi");
        app.find("Hadith 2");
        app.find("Sample text 2 of Hadith Qudsi");
        app.back();
        app.find("Search hadith numbers");
    }

    @Test
    public void aQueryOfTwoWordsIsOnePattern() {
        AppDriver app = openSearch();
        // One hit here, against three for "night" alone in searchOneBook, shows that the two words
        // are matched together rather than as either word.
        assertEquals(1, count(app, "night prayer"));
        app.tap("Sample text 3 of Sunnah");
        app.find("3. Night prayer");
    }

    @Test
    public void resultsComeFifteenAtATime() {
        AppDriver app = openSearch();
        // The label reports all 20 matches, but the adapter holds only the first page of 15 rows
        // until more are loaded.
        assertEquals(20, count(app, "Sample"));
        // The last row shows "Loading…" while more may come.
        assertEquals(15, results(app).getAdapter().getCount());
        app.find("Loading…");
        // Two scrolls are needed before the remaining 5 rows arrive, giving 15 + 5 = 20 rows
        // including the last book's row.
        app.scroll();
        app.scroll();
        assertEquals(20, results(app).getAdapter().getCount());
        app.find("Sample text 5 of Book of Manners");
    }

    @Test
    public void textQuerySyntax() {
        AppDriver app = openSearch();
        assertEquals(3, count(app, "merc*"));
        assertEquals(3, count(app, "\"night\""));
        // OR widens the match, a leading minus excludes a word, and an empty result makes the "No
        // results" view visible.
        assertEquals(7, count(app, "charity OR patience"));
        assertEquals(3, count(app, "knowledge -night"));
        assertEquals(0, count(app, "zzz"));
        assertEquals(View.VISIBLE, app.find("No results").getVisibility());
    }

    @Test
    public void hadithNumberQuerySyntax() {
        AppDriver app = openSearch();
        app.tap("Hadith numbers");
        assertEquals(4, count(app, "3"));
        // In number mode, "3" alone gives 4 results, and "1 OR 2" gives 8, the sum of two such
        // sets.
        assertEquals(8, count(app, "1 OR 2"));
        assertEquals(4, count(app, "2*"));
        assertEquals(4, count(app, "\"5\""));
        assertEquals(4, count(app, "-1 4"));
        // A minus term on its own matches nothing, while "-1 4" still returns the matches for 4.
        assertEquals(0, count(app, "-5"));
    }

    @Test
    public void resultsThatArriveAfterTheScreenIsGoneAreDropped() {
        AppDriver app = openSearch();
        List<Runnable> running = new ArrayList<>();
        // Background work is collected in running instead of being executed, so the test decides
        // when the search's background step runs relative to the activity lifecycle.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        app.search("mercy");
        // The background step runs and the activity is destroyed before idle delivers the result
        // to the main looper; the test passes as long as nothing throws.
        running.get(0).run();
        app.controller.pause().stop().destroy();
        app.idle();
    }

    @Test
    public void searchOneBook() {
        AppDriver app = openSearch();
        // Tapping "All" opens the book choice, and choosing Sunnah makes that label visible;
        // tapping it and picking "All" widens the search again, from 1 back to 3 hits for "night".
        app.tap("All");
        app.tap("Sunnah");
        app.find("Sunnah");
        assertEquals(1, count(app, "night"));
        app.tap("Sunnah");
        app.tap("All");
        assertEquals(3, count(app, "night"));
    }
}
