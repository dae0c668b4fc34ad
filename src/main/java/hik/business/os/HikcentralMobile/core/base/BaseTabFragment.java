/*
 * Tab fragment that delays initView, initData and initListener until the tab is first shown to the
 * user. It does this by checking getUserVisibleHint in onCreateView and reacting to
 * setUserVisibleHint calls, such as those a pager makes. mIsViewCreated gates the hint callbacks
 * to the span between onViewCreated and onDestroyView. mIsFragmentVisible remembers the last
 * reported state, so onFragmentVisibleChange fires only on changes. onDestroy resets every flag
 * except mIsViewCreated and drops the root view, so a reused instance inflates again and
 * reinitialises.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对于可滑动切换的tab fragment，此封装类使fragment只在切换完毕后再初始化数据
 */
public abstract class BaseTabFragment extends BaseFragment {

    /**
     * Fragment的View加载完毕的标记
     */
    private boolean mIsViewCreated = false;

    /**
     * Fragment对用户是否可见的标记
     */
    private boolean mIsVisible = false;

    /**
     * Fragment的View是否显示出来，可见
     */
    private boolean mIsFragmentVisible;

    /**
     * 是不是第一次可见
     */
    private boolean mIsFirstVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    /**
     * This replaces BaseFragment's onCreateView entirely. The hooks run here only through
     * onFragmentFirstVisible, and only when the tab is already visible at view creation. The two
     * branches differ only in whether the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);
            // If the pager sets the hint to true before the view exists, setUserVisibleHint
            // returned early at that time. The first showing is therefore handled here.
            if (getUserVisibleHint()) {
                if (mIsFirstVisible) {
                    onFragmentFirstVisible();
                    mIsFirstVisible = false;
                } else {
                    onFragmentVisibleChange(true);
                }
                mIsFragmentVisible = true;
            }
        } else {
            if (getUserVisibleHint()) {
                if (mIsFirstVisible) {
                    onFragmentFirstVisible();
                    mIsFirstVisible = false;
                } else {
                    onFragmentVisibleChange(true);
                }
                mIsFragmentVisible = true;
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // Once this is false, later hint changes still update mIsVisible but trigger no callbacks
        // until onViewCreated runs again.
        mIsViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // The flag is recorded before this check, so a hint that arrives before the view exists is
        // not lost.
        if (mRootView == null || !mIsViewCreated) {
            return;
        }
        // Traced example: the first swipe onto the tab runs onFragmentFirstVisible. Swiping away
        // calls onFragmentVisibleChange(false), and swiping back calls
        // onFragmentVisibleChange(true). Repeated hints with the same value fall through every
        // branch.
        if (mIsFirstVisible && mIsVisible) {
            onFragmentFirstVisible();
            mIsFirstVisible = false;
            mIsFragmentVisible = true;
        } else if (mIsVisible && !mIsFragmentVisible) {
            onFragmentVisibleChange(true);
            mIsFragmentVisible = true;
        } else if (!mIsVisible && mIsFragmentVisible) {
            mIsFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * This is called from both onCreate and onDestroy. Clearing mRootView makes the next
     * onCreateView inflate a fresh layout.
     */
    private void initVariable() {
        mIsFirstVisible = true;
        mIsVisible = false;
        mIsFragmentVisible = false;
        mRootView = null;
    }

    /**
     * The default runs the inherited init hooks. An override that skips super leaves them
     * uncalled.
     */
    protected void onFragmentFirstVisible() {
        initView();
        initData();
        initListener();
    }

    /**
     * This is called only for showings after the first one and for each time the tab is hidden.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }

    protected boolean isFirstVisible() {
        return mIsFirstVisible;
    }

}
