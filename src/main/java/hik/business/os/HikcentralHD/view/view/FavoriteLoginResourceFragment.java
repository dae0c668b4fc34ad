/*
 * One lazily loaded pager tab listing favourites of a single logical resource type. newInstance
 * stores the type as an int argument; onCreate turns it back into the enum. initData, reached from
 * the base onCreateView, builds the presenter with that type. The base class's first-load and
 * visibility hooks all become onUserVisibleChanged calls. After the first load, each resume
 * reloads the first page.
 */
package hik.business.os.HikcentralHD.view.view;

import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.FavoriteLoginResourcePresenter;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;

/**
 * describe :收藏资源页面，对用户可见时加载数据
 */

public class FavoriteLoginResourceFragment extends FavoriteBaseTabFragment {
    private LOGICAL_RESOURCE_TYPE resourceType;
    private FavoriteLoginResourcePresenter presenter;

    public static FavoriteLoginResourceFragment newInstance(LOGICAL_RESOURCE_TYPE type) {
        Bundle args = new Bundle();
        // Keeping the type in the arguments lets it survive when the system recreates the fragment
        // from saved state.
        args.putInt("type", type.getValue());
        FavoriteLoginResourceFragment fragment = new FavoriteLoginResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadFirstData() {
        super.loadFirstData();
        if (presenter != null) {
            // A first load is reported to the presenter as becoming visible, the same as a later
            // show.
            presenter.onUserVisibleChanged(true);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (presenter != null) {
            presenter.onUserVisibleChanged(isVisible);
        }
    }

    public void resetData() {
        if (presenter != null) {
            presenter.clearData();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_favorite_camera_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // This runs from onCreateView, after onCreate has read resourceType. Without arguments,
        // resourceType stays null.
        presenter = new FavoriteLoginResourcePresenter(this, resourceType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resourceType = LOGICAL_RESOURCE_TYPE.getEnum(getArguments().getInt("type"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips resumes before the first visible load, so that the initial load is not
        // doubled; later resumes refresh from the first page.
        if (presenter != null && !isFirstLoad()) {
            presenter.loadData(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
