/*
 * Fills a list screen from names99.json, which is read from the app's assets on a background
 * thread and parsed with Gson into GodData objects. Each resume sets the title, hides the back
 * button and starts a fresh read. When the read completes, the result goes to the list in a new
 * Names99DataArrayAdapter.
 */
package zalrovan.muslim.ui.names99;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import zalrovan.logmanager.LogManager;
import zalrovan.muslim.R;
import zalrovan.muslim.data.GodData;
import zalrovan.muslim.ui.BaseFragment;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Names99ListFragment extends BaseFragment {
    @InjectView(android.R.id.list)
    ListView listView;

    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout must hold a view with android.R.id.list for the injection on the next line,
        // and listView is touched only after that injection.
        mainView = inflater.inflate(R.layout.fragment_99names_listfragment, container, false);
        ButterKnife.inject(this, mainView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_INSET);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(R.string.title_99_names_of_god);
        hideBackButton();

        new AsyncTask<Void, Void, ArrayList<GodData>>() {
            @Override
            protected ArrayList<GodData> doInBackground(Void... voids) {
                Gson gson = new Gson();
                // Starting from an empty list means a read or parse failure still returns an empty
                // list, which the adapter shows as a single no-data row.
                ArrayList<GodData> godDataList = new ArrayList<GodData>();

                try {
                    InputStream is = getActivity().getAssets().open("names99.json");
                    // The buffer is sized from available() and filled by a single read before the
                    // bytes are decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    // The anonymous TypeToken subclass keeps the ArrayList<GodData> element type
                    // that erasure would drop, so Gson builds GodData objects rather than generic
                    // maps.
                    Type listType = new TypeToken<ArrayList<GodData>>() {
                    }.getType();
                    godDataList = gson.fromJson(new String(buffer, "UTF-8"), listType);
                } catch (Exception e) {
                    LogManager.LogEA(e);
                }

                return godDataList;
            }

            @Override
            protected void onPostExecute(final ArrayList<GodData> godDatas) {
                super.onPostExecute(godDatas);
                // The screen may have been left while the list was read.
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(new Names99DataArrayAdapter(getActivity(), godDatas));
                    }
                });
            }
        }.execute();
    }
}
