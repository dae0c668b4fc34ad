/*
 * Fragment for the add-person screen. It shows the person-collect layout and hands its work to an
 * AddPersonPresenter created in initData. Activity results, resume and destroy are forwarded to
 * that presenter, with destroy reported as onDetach. onStop passes the host activity to
 * ActivityUtil.
 */
package hik.common.os.acshdintegratemodule.me.addperson;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.util.ActivityUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.AddPersonListener;
import hik.common.os.acshdintegratemodule.me.addperson.presenter.AddPersonPresenter;

/**
 * 添加人员界面
 *
 */
public class PersonCollectFragment extends BaseFragment {

    private AddPersonListener presenter;

    public PersonCollectFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no bundle, so it behaves the same as the empty constructor.
     */
    public static PersonCollectFragment newInstance() {
        PersonCollectFragment fragment = new PersonCollectFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_person_collect_layout;
    }

    @Override
    protected void initData() {
        presenter = new AddPersonPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No null check here, so this relies on initData having already created the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards the case where initData never created the presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityUtil.onStop(getActivity());
    }
}
