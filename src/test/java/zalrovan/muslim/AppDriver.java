/*
 * Drives MainActivity under Robolectric through its views as a user would, for the tests and for
 * StartApp. Each action fires the real click, menu or text callback and then calls idle(), so work
 * the screens posted has run before the next step reads state. Views are found by their text in
 * the top window, which is the showing dialog if there is one and the activity otherwise. Build a
 * driver before other app code runs in a test, since its constructor clears the app's static
 * singletons and makes AsyncTask work run inline.
 */
package zalrovan.muslim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zalrovan.muslim.common.Utils;
import zalrovan.muslim.data.Settings;

/**
 * Uses MainActivity as a person would: taps tabs, rows, buttons and dialog entries by their text,
 * picks menu entries, types, presses Back; reads the screen as text and as a PNG.
 */
public class AppDriver {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppDriver() {
        this(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public AppDriver(Intent intent) {
        // One process runs many tests: the app's singletons start afresh for each.
        resetStatic(Settings.class, "instance");
        resetStatic(Utils.class, "dialog");
        // AsyncTask bodies then run synchronously where they are executed, so their results are in
        // place when idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() carries the activity through create, start, resume and becoming visible, so its
        // views exist before the first tap.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Nulls a static field by name, private ones included; a missing field becomes an
     * IllegalStateException, so the driver fails at construction instead of running on stale
     * state.
     */
    private static void resetStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the screens have queued, animations included. */
    public void idle() {
        // Advances the main looper's clock by one second and runs every message due within it;
        // anything posted with a longer delay stays queued until a later call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public void tab(int index) {
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        idle();
    }

    /** Taps tab index of the tabs inside the screen (tags, bookmarks, notes). */
    public void subtab(int index) {
        ((TabHost) activity.findViewById(R.id.tabHost)).getTabWidget().getChildTabViewAt(index).performClick();
        idle();
    }

    /** Scrolls the screen's scroll view to its bottom. */
    public void scroll() {
        ScrollView scrollView = findView(root(), ScrollView.class);
        // ScrollView.scrollTo clamps to the largest offset, so asking for the full height of its
        // child lands exactly at the bottom.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        idle();
    }

    /** The first view of type in view's tree. */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back goes to the dialog on top, if any, as on a device. */
    public void back() {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            activity.onBackPressed();
        }
        idle();
    }

    public void up() {
        activity.onSupportNavigateUp();
        idle();
    }

    public String title() {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The dialog on top, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric keeps the latest dialog after it is dismissed, so the isShowing check makes
        // a closed dialog count as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first shown view whose text (or description) is text, or else contains it. */
    public View find(String text) {
        List<View> views = new ArrayList<>();
        // Views scrolled out of sight are still found here, as long as they are VISIBLE.
        collect(root(), views, false);
        // Exact labels win over substrings: for "Beep", a view labelled "Beep" is picked even if
        // an earlier one is labelled "Beep sound".
        for (View view : views) {
            if (label(view).equals(text)) {
                return view;
            }
        }
        for (View view : views) {
            if (label(view).contains(text)) {
                return view;
            }
        }
        throw new AssertionError("Not on screen: " + text + "\n" + screenText());
    }

    private static String label(View view) {
        // Buttons and edit fields are TextViews, so their text counts; empty text falls back to
        // the content description, then to the empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        return view.getContentDescription() == null ? "" : view.getContentDescription().toString();
    }

    private static void collect(View view, List<View> out, boolean onScreen) {
        // A view that is not VISIBLE hides its whole subtree; with onScreen set, so does one with
        // no visible rectangle, such as one scrolled out of its parent.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (!label(view).isEmpty() || view instanceof CompoundButton) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, onScreen);
            }
        }
    }

    public void tap(String text) {
        View view = find(text);
        // Climbs from the matched text to the nearest ancestor that handles clicks, since a label
        // is often an inner view of a clickable row or button.
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("Nothing to tap at " + text);
            }
            View parent = (View) view.getParent();
            // On reaching a row whose parent is an AdapterView, the tap goes through
            // performItemClick with the row's position and id, which fires the list's item click
            // listener as a real tap on the row would.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = parent;
        }
        view.performClick();
        idle();
    }

    public void hold(String text) {
        View view = find(text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /** The options menu as the screens now make it. */
    public Menu menu() {
        // Built afresh on each call and prepared after creation, so titles and visibility match
        // the current state, such as Bookmark having become Remove bookmark.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    public void menu(String title) {
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Only visible top-level entries match, and only by their whole title.
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                idle();
                return;
            }
        }
        throw new AssertionError("No menu entry " + title);
    }

    /** Types into the search field of the menu and submits. */
    public void search(String query) {
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            // The first entry whose action view is a SearchView takes the query; passing true
            // submits it, so the submit listener runs and not only the text listener.
            if (menu.getItem(i).getActionView() instanceof SearchView) {
                ((SearchView) menu.getItem(i).getActionView()).setQuery(query, true);
                idle();
                return;
            }
        }
        throw new AssertionError("No search field");
    }

    /** The text field of the dialog on top. */
    public EditText field() {
        return findView(root(), EditText.class);
    }

    public void type(String text) {
        // setText fires the field's text watchers, which is how a filtering list such as the city
        // search sees the input.
        field().setText(text);
        idle();
    }

    /** The title, then every shown text, one a line; check boxes show [x] or [ ]. */
    public String screenText() {
        StringBuilder text = new StringBuilder("== ").append(title()).append('\n');
        List<View> views = new ArrayList<>();
        // Unlike find(), only views with a visible rectangle are listed.
        collect(root(), views, true);
        for (View view : views) {
            if (view instanceof CompoundButton) {
                text.append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ");
            }
            // Views that are not TextViews print their content description in parentheses: a
            // checked box labelled "Vibrate" gives "[x] Vibrate", an image described as "Next"
            // gives "(Next)".
            text.append(view instanceof TextView ? "" : "(").append(label(view)).append(view instanceof TextView ? "" : ")").append('\n');
        }
        return text.toString();
    }

    /** Draws the window (and the dialog on top) into file. */
    public void screenshot(File file) throws IOException {
        View view = root();
        // The bitmap has the root's laid-out size, so it matches the configured screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
