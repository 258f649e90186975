package zalrovan.muslim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrovan.muslim.MainActivity;
import zalrovan.muslim.R;

/**
 * Base of every screen. A tab's container is the activity's fragment and keeps the tab's stack of
 * screens in its child fragment manager; a screen is a child and hands switchTo and
 * backToPrevFragment up through getParentFragment() to its container.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The container's view: it shows root as the first screen of the tab's stack.
     */
    protected View createContainerView(LayoutInflater inflater, ViewGroup container, BaseFragment root) {
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, root).commit();
        }
        return view;
    }

    public void switchTo(BaseFragment fragment) {
        if (getParentFragment() != null) {
            ((BaseFragment) getParentFragment()).switchTo(fragment);
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Pops the tab's stack; false when the tab is at its root screen.
     */
    public boolean backToPrevFragment() {
        if (getParentFragment() != null) {
            return ((BaseFragment) getParentFragment()).backToPrevFragment();
        }
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        getChildFragmentManager().popBackStack();
        return true;
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void setActionBarTitle(int titleId) {
        getActionBar().setTitle(titleId);
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }

    public void showBackButton() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideBackButton() {
        getActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void showNavMenu() {
        ((MainActivity) getActivity()).getNaviBar().show();
    }

    public void hideNavMenu() {
        ((MainActivity) getActivity()).getNaviBar().hide();
    }
}
