/*
 * Right-side dialog for searching persons, sized to the full screen height minus the status bar
 * and to 0.366 of the screen width. Its only logic is creating a PersonSearchPresenter for itself
 * once, in initData.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.presenter.PersonSearchPresenter;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * \ingroup video.view
 * \brief 人员查询列表
 */
public class PersonSearchDialogFragment extends BaseRightDialogFragment {
    private PersonSearchPresenter presenter = null;

    public static PersonSearchDialogFragment newInstance() {
        PersonSearchDialogFragment fragment = new PersonSearchDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366F);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_person_search;
    }

    @Override
    protected void initData() {
        // This guard keeps a single presenter if initData runs more than once.
        if (null == presenter) {
            presenter = new PersonSearchPresenter(this);
        }
    }
}
