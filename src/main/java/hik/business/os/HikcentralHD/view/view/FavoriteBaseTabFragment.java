/*
 * Base for pager tabs that load their data lazily, only once the user can see them. onCreateView
 * inflates the root view once, runs initView, initData and initListener, and fires a load if the
 * tab is already visible. setUserVisibleHint handles later visibility changes once the view
 * exists. The flags make loadFirstData run only on the first visible moment. After that,
 * onVisibilityChanged(true) and onVisibilityChanged(false) alternate without repeats. reset runs
 * in both onCreate and onDestroy.
 */
package hik.business.os.HikcentralHD.view.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;

public abstract class FavoriteBaseTabFragment extends BaseFragment {
    private boolean firstLoad = true;//是否第一次加载
    private boolean userVisible = false;//是否对用户可见
    private boolean loaded;//是否已通知可见
    private boolean viewCreated = false;//onViewCreated是否执行

    private void reset() {
        firstLoad = true;
        userVisible = false;
        loaded = false;
        // Dropping the root view makes the next onCreateView inflate again and rerun the init
        // steps.
        mRootView = null;
    }

    protected void loadFirstData() {
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    protected boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives onDestroyView, so when the pager reattaches the page, the else
        // branch reuses it without re-running init.
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);
            initView();
            initData();
            initListener();
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    loadFirstData();
                    firstLoad = false;
                } else {
                    onVisibilityChanged(true);
                }
                loaded = true;
            }
        } else {
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    loadFirstData();
                    firstLoad = false;
                } else {
                    onVisibilityChanged(true);
                }
                loaded = true;
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reset();
    }

    @Override
    public void onDestroyView() {
        // While the view is detached, visibility hints only record userVisible and fire no
        // callbacks.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint may arrive before the view exists; onCreateView then reads getUserVisibleHint and
        // performs the load itself.
        if (mRootView == null || !viewCreated) return;
        if (firstLoad && userVisible) {
            loadFirstData();
            firstLoad = false;
            loaded = true;
            return;
        }
        // Example: a true hint calls onVisibilityChanged(true) and sets loaded; a second true hint
        // does nothing; a later false hint clears loaded and calls onVisibilityChanged(false).
        if (userVisible && !loaded) {
            onVisibilityChanged(true);
            loaded = true;
        } else if (!userVisible && loaded) {
            loaded = false;
            onVisibilityChanged(false);
        }
    }
}
