/*
 * Tests the names list on tab index 3: it shows ten rows in order, each with its index, English
 * and Arabic name and description. Names delivered after the activity is destroyed are dropped
 * without failing the run. Names99DataArrayAdapter built over an empty list shows a single "No
 * data" row. The text helper reads one TextView inside a row view.
 */
package zalrovan.muslim.ui.names99;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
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
import zalrovan.muslim.data.GodData;

@RunWith(RobolectricTestRunner.class)
public class Names99Test {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void namesAreListedInOrder() {
        AppDriver app = new AppDriver();
        app.tab(3);
        ListView list = app.activity.findViewById(android.R.id.list);
        // Row 0 shows "1." and row 9 shows "10.", so the index label is the position plus one,
        // followed by a dot.
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("1.", text(first, R.id.fragment_99names_list_item_index_textView));
        assertEquals("Ar-Rahman", text(first, R.id.fragment_99names_list_item_name_en_textView));
        assertEquals("الرحمن", text(first, R.id.fragment_99names_list_item_name_ar_textView));
        assertEquals("The Most Merciful", text(first, R.id.fragment_99names_list_item_desc_textView));
        View last = list.getAdapter().getView(9, null, list);
        assertEquals("10.", text(last, R.id.fragment_99names_list_item_index_textView));
        assertEquals("Al-Mutakabbir", text(last, R.id.fragment_99names_list_item_name_en_textView));
    }

    @Test
    public void namesThatArriveAfterTheScreenIsGoneAreDropped() {
        AppDriver app = new AppDriver();
        List<Runnable> running = new ArrayList<>();
        // As in the search test, the captured runnable is run by hand and the activity is then
        // destroyed before the main looper delivers the names.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        app.tab(3);
        running.get(0).run();
        app.controller.pause().stop().destroy();
        app.idle();
    }

    @Test
    public void noNamesShowOneNoDataRow() {
        AppDriver app = new AppDriver();
        // The adapter is built directly, bypassing the tab, so the empty case can be tested
        // without changing the stored data.
        Names99DataArrayAdapter adapter = new Names99DataArrayAdapter(app.activity, new ArrayList<GodData>());
        // A count of 1 rather than 0 means an empty list still renders one placeholder row.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(app.activity));
        assertEquals("No data", text(row, R.id.fragment_99names_list_item_name_en_textView));
        // The placeholder reuses the normal row layout, showing "No data" in the English-name
        // field and hiding the index with GONE.
        assertEquals(View.GONE, row.findViewById(R.id.fragment_99names_list_item_index_textView).getVisibility());
    }
}
