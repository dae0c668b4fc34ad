/*
 * Fragment for the video search screen that acts as the AccessControlContract.SearchView and
 * delegates all work to a VideoSearchPresenter. The filter listener must be set before initData
 * runs, because it is handed to the presenter only when the presenter is first created. A later
 * setListener call does not reach the presenter. Pause, resume, destroy and activity-result calls
 * are forwarded to the presenter after the superclass call.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch;

import android.content.Intent;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.videosearch.presenter.VideoSearchPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

/**
 * Description: 视频检索
 */

public class VideoSearchFragment extends BaseFragment implements AccessControlContract.SearchView {
    private VideoSearchPresenter presenter;
    private AccessControlContract.FilterListener listener;

    public void setListener(AccessControlContract.FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // setLoading and setConditionVisible use the presenter without a null check, so they may
        // only be called after initData has created it.
        presenter.onLoadingChanged(isLoading);
    }

    @Override
    public void setConditionVisible(boolean visible) {
        presenter.setConditionVisible(visible);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_video_search_bytag;
    }

    @Override
    protected void initData() {
        super.initData();
        if (this.presenter == null) {
            this.presenter = new VideoSearchPresenter(this);
            // This is the only place the listener reaches the presenter, so its value at this
            // moment is the one the presenter keeps.
            this.presenter.setFilterListener(this.listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks make lifecycle callbacks that arrive before initData do nothing.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }
}
