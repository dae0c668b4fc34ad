/*
 * Person tab that shows either a staff-only form or a combined person view. The choice depends on
 * isVisitorSupported, which is recomputed on every call from the server's protocol version and
 * license. The layout choice, view creation, result forwarding and cleanup each repeat the check,
 * so they agree only while that server state stays the same. setRootView may be called before or
 * after initView: it updates any view already built, and initView passes on the stored value.
 */
package hik.business.os.HikcentralHD.person;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.presenter.StaffPresenter;
import hik.business.os.HikcentralHD.person.view.StaffView;
import hik.business.os.HikcentralHD.person.view.PersonView;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.business.os.HikcentralMobile.core.util.KeyboardUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

public class PersonTabFragment extends BaseTabFragment {

    private StaffPresenter staffPresenter;
    private StaffView staffView;
    private PersonView personView;
    private View rootView;

    private boolean isVisitorSupported() {
        return VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.5.0.0") && OSBServer.getLicenseDetails().isVisitorSupport();
    }

    /**
     * Any view that already exists receives the new root at once. A view created later picks up
     * the stored field in initView.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;

        if (staffView != null) {
            staffView.setRootView(this.rootView);
        }
        if (personView != null) {
            personView.setRootView(this.rootView);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getResourceId() {
        // Without visitor support the tab reuses the add-staff activity layout, which
        // StaffView.create then binds to.
        if (!isVisitorSupported()) {
            return R.layout.os_hchd_activity_add_staff;
        }
        return R.layout.os_hchd_fragment_person_tab;
    }

    @Override
    protected void initView() {
        super.initView();

        if (!isVisitorSupported()) {

            staffView = StaffView.create(getActivity(), getRootView());

            staffPresenter = new StaffPresenter(getActivity(), staffView);
            staffView.setRootView(rootView);
            // The presenter gets a reference to this fragment, and activity results reach it only
            // through onActivityResult below.
            staffPresenter.attachFragment(this);
        } else {

            // In visitor mode no presenter is created here, so the result and destroy handlers
            // below do nothing.
            personView = PersonView.create(getActivity(), getRootView());
            personView.setRootView(rootView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isVisitorSupported()) {
            if (staffPresenter != null) {
                staffPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Staff mode owns the photo cache, so it clears it together with the presenter. Visitor
        // mode leaves the cache alone.
        if (!isVisitorSupported()) {
            if (staffPresenter != null) {
                staffPresenter.onDestroy();
            }
            PhotoBitmapCache.getInstance().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The keyboard is hidden whenever the tab stops, so it does not stay open over the next
        // screen.
        KeyboardUtil.hide(getActivity());
    }
}
