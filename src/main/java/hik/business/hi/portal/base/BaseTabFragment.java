/*
 * Base for pages that stay alive and are switched with hide and show; subclasses override
 * onTabSelected to refresh when the page comes back.
 */
package hik.business.hi.portal.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A portal page shown in a tab or a container. The subclass makes the content view; rootView
 * holds it. onTabSelected is told each time the page is shown again after being hidden.
 */
public abstract class BaseTabFragment extends Fragment {

    protected View rootView = null;

    private boolean selectedBefore = false;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the page is shown or hidden, not when it is first added.
        // So add, hide, show gives onTabSelected(true), and any later hide and show gives false.
        if (!hidden) {
            onTabSelected(!selectedBefore);
            selectedBefore = true;
        }
    }

    protected void onTabSelected(boolean isFirstSelected) {
    }
}
