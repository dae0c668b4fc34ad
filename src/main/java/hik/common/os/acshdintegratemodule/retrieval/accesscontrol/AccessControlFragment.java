/*
 * Hosts the access control search page: it inflates the page layout, builds an
 * AccessControlPresenterImpl in initData and then serves as the presenter's dialog launcher. Each
 * show method creates one dialog (door picker, auth type, certification result, time range, record
 * detail or name input) and attaches it to the fragment manager. Chosen values come back to the
 * presenter through observables, not through this class. Lifecycle callbacks are forwarded to the
 * presenter, and the shared door selection is cleared whenever the page becomes visible.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.resource.LogicalResourceDialogFragment;
import hik.common.os.acshdintegratemodule.common.resource.SelectedResourceManager;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.AccessControlPresenterImpl;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.AuthTypeDialog;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.CardSwipeRecordDialog;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.CertificationResultDialog;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.NameInputDialog;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AccessControlPresenter;
import hik.common.os.acshdintegratemodule.retrieval.common.TimeFilterDialog;

import java.util.Calendar;

public class AccessControlFragment extends BaseFragment {

    /**
     * Created in initData and null before that, which is why onDestroy and onResume check it
     * before forwarding.
     */
    private AccessControlPresenter presenter;
    /**
     * Captured once in initData and reused by every show method; each dialog is attached to it
     * under its own fixed tag.
     */
    private FragmentManager fragmentManager;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_fragment_access_control;
    }

    @Override
    protected void initData() {
        presenter = new AccessControlPresenterImpl(getActivity(), getRootView(), this);
        fragmentManager = getFragmentManager();
    }

    /**
     * Opens the door picker. The presenter fills SelectedResourceManager with its current doors
     * before calling this, and reads the new choice back when ResourceChangeObservable reports the
     * value 3.
     */
    public void showResourceDialog() {
        // 3 marks the access control page as the source of the selection
        LogicalResourceDialogFragment fragment = LogicalResourceDialogFragment.newInstance(
                3,
                LOGICAL_RESOURCE_TYPE.DOOR);
        fragment.show(fragmentManager, "LogicalResourceDialogFragment");
    }

    /**
     * The dialog show methods share one pattern: create a fresh dialog, queue it with show, then
     * hand it the presenter's current value so it opens with that choice preset.
     */
    public void showAuthTypeDialog(AUTH_TYPE selected) {
        AuthTypeDialog authTypeDialog = new AuthTypeDialog();
        authTypeDialog.show(fragmentManager, "AuthenticationTypeDialogFragment");
        authTypeDialog.setAuthType(selected);
    }

    public void showCertificationResultDialog(CERTIFICATION_RESULT selected) {
        CertificationResultDialog certificationResultDialog = new CertificationResultDialog();
        certificationResultDialog.show(fragmentManager, "CertificationResultDialogFragment");
        certificationResultDialog.setCertificationResult(selected);
    }

    public void showTimeFilterDialog(TIME_FILTER_INTERVAL timeFilterInterval, Calendar startTime,
                                     Calendar endTime) {
        TimeFilterDialog timeFilterDialog = new TimeFilterDialog();
        timeFilterDialog.show(fragmentManager, "TimeFilterDialogFragment");
        timeFilterDialog.setTimeFilter(timeFilterInterval, startTime, endTime);
        // The value 3 is the tag the presenter's update checks before it accepts a time filter
        // result, so results carrying any other value are ignored on this page.
        timeFilterDialog.setFrom(3);
    }

    public void showRecordDialog(AccessControlRecord record) {
        CardSwipeRecordDialog cardSwipeRecordDialog = new CardSwipeRecordDialog();
        cardSwipeRecordDialog.show(fragmentManager, "AccessControlDetailDialogFragment");
        cardSwipeRecordDialog.setRecord(record);
    }

    public void showNameInputDialog(String name) {
        NameInputDialog nameInputDialog = new NameInputDialog();
        nameInputDialog.show(fragmentManager, "InputNameDialogFragment");
        // A null name leaves the dialog's input as it is. After a reset the presenter holds an
        // empty string, which is not null and so is still passed in.
        if (null != name) {
            nameInputDialog.setName(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarding lets the presenter remove itself from the seven observables it joined when it
        // was built.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Clears the shared selection each time this page becomes visible. loadRecords refills
            // it from the presenter's own door list before the picker opens.
            SelectedResourceManager.getInstance().clear();
        }
    }
}
