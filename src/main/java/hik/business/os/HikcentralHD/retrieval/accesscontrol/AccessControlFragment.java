/*
 * Builds the search-condition panel for access-control records and owns the presenter that drives
 * it. initData creates an AccessControlPresenter over the inflated layout, passing this fragment
 * as its SearchView together with the filter listener, and keeps the fragment manager for the
 * detail dialog. The show methods each attach a filter widget (authentication type, certification
 * result, resource, time range, name, persons, resource type) to a view found by id in the root
 * layout. setSearchEnabled and setConditionVisible forward to the presenter, and the lifecycle
 * callbacks pass resume and destroy on to the presenter and the person selector.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.LogicalResourceViewModule;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.AccessControlPresenter;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.AuthenticationTypeViewModule;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.CertificationResultViewModule;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.NameViewModule;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.view.AccessControlDetailDialogFragment;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.common.view.TimeFilterViewModule;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.PersonSelectViewModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.ResourceTypeViewModule;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccessControlFragment extends BaseFragment implements AccessControlContract.SearchView {

  private AccessControlPresenter presenter;
  private FragmentManager fragmentManager;
  private LogicalResourceViewModule logicalResourceViewModule;
  private PersonSelectViewModule personSelectViewModule;
  private NameViewModule nameViewModule;
  private CertificationResultViewModule certificationResultViewModule;
  private AuthenticationTypeViewModule authenticationTypeViewModule;
  private TimeFilterModel timeFilterModel;
  private TimeFilterViewController timeFilterController;
  private ResourceTypeViewModule resourceTypeViewModule;
  /**
   * Only read in initData, so setFilterListener must run before initData for the presenter to
   * receive it; a later call changes this field but not the presenter's copy.
   */
  private AccessControlContract.FilterListener filterListener;


  /**
   * Stores the listener for initData to forward; it does not update a presenter that already
   * exists.
   */
  public void setFilterListener(
      AccessControlContract.FilterListener filterListener) {
    this.filterListener = filterListener;
  }

  /**
   * A new module is built on every call and replaces the previous one, bound to the
   * authentication_type view with the given default preselected and enabled.
   */
  public void showAuthType(AUTH_TYPE defaultAuthType) {
    authenticationTypeViewModule = new AuthenticationTypeViewModule(this.getActivity(),
        getRootView().findViewById(R.id.authentication_type));
    authenticationTypeViewModule.setAuthType(defaultAuthType);
    authenticationTypeViewModule.setEnabled(true);
  }

  /**
   * Like showAuthType, each call builds a fresh module over the certificationResults view,
   * preselects the default and enables it.
   */
  public void showCertificationResult(CERTIFICATION_RESULT defaultCertificationResult) {
    certificationResultViewModule = new CertificationResultViewModule(this.getActivity(),
        getRootView().findViewById(R.id.certificationResults));
    certificationResultViewModule.setCertificationResult(defaultCertificationResult);
    certificationResultViewModule.setEnabled(true);
  }

  /**
   * Unlike most show methods, this module is created once and reused, so later calls only change
   * its type, refresh it and make it visible.
   */
  public void showLogicalResourceType(LOGICAL_RESOURCE_TYPE defaultLogicalResourceType) {
    if (logicalResourceViewModule == null) {
      logicalResourceViewModule = new LogicalResourceViewModule(
          getRootView().findViewById(R.id.logical_resource), 3, defaultLogicalResourceType);
    }
    logicalResourceViewModule.setType(defaultLogicalResourceType);
    logicalResourceViewModule.refresh();
    logicalResourceViewModule.setVisible(true);
  }

  /**
   * Each call builds a new controller and model over the time view and links them both ways before
   * the range is applied; mode 3 is set on both sides.
   */
  public void showTimeFilter(TIME_FILTER_INTERVAL interval, Calendar startCalendar,
      Calendar endCalendar) {
    timeFilterController = TimeFilterViewModule
        .create(getActivity(), getRootView().findViewById(R.id.time));
    timeFilterModel = new TimeFilterModel();
    timeFilterController.setModel(timeFilterModel);
    timeFilterController.setMode(3);
    timeFilterModel.setView(timeFilterController);
    timeFilterModel.setTimeRange(interval, startCalendar, endCalendar);
    timeFilterModel.setMode(3);
    timeFilterController.setVisible(true);
  }

  /**
   * fragmentManager comes from initData, so this depends on initData having run. The record is set
   * after show, which the dialog supports: it keeps the record and hands it to its presenter
   * either now or when its initData builds the presenter.
   */
  public void showDetail(AccessControlRecord record) {
    AccessControlDetailDialogFragment accessControlDetailDialogFragment
        = new AccessControlDetailDialogFragment();
    accessControlDetailDialogFragment
        .show(fragmentManager, "AccessControlDetailDialogFragment");
    accessControlDetailDialogFragment.setRecord(record);
  }

  /**
   * Rebuilds the name module over the name view on every call, fills in the default name and
   * enables it.
   */
  public void showName(String defaultName) {
    nameViewModule = new NameViewModule(this.getActivity(),
        getRootView().findViewById(R.id.name));
    nameViewModule.setName(defaultName);
    nameViewModule.setEnabled(true);
  }

  /**
   * The person selector is created lazily and kept, so repeated calls just replace its person
   * list; onDestroy releases it.
   */
  public void showPersons(List<OSBPersonEntity> persons) {
    if (personSelectViewModule == null) {
      personSelectViewModule = new PersonSelectViewModule(this.getActivity(),
          getRootView().findViewById(R.id.person_select_include));
    }
    personSelectViewModule.setPersons(persons);
    personSelectViewModule.setEnabled(true);
  }

  @Override
  public void setSearchEnabled(boolean isEnabled) {
    presenter.setSearchEnabled(isEnabled);
  }

  @Override
  public void setConditionVisible(boolean visible) {
    presenter.setConditionVisible(visible);
  }

  /**
   * Door is always offered and elevator only when the server license reports elevator support, so
   * the list holds one or two entries; the default is then selected with the value 3.
   */
  public void showResourceType(LOGICAL_RESOURCE_TYPE defaultLogicalResourceType) {
    resourceTypeViewModule = new ResourceTypeViewModule(this.getActivity(),
        getRootView().findViewById(R.id.resource_type));
    List<LOGICAL_RESOURCE_TYPE> typeList = new ArrayList<>();
    typeList.add(LOGICAL_RESOURCE_TYPE.DOOR);
    if (OSBServer.getLicenseDetails().isElevatorSupport()) {
      typeList.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
    }
    resourceTypeViewModule.setResourceTypes(typeList);
    resourceTypeViewModule.setSelected(defaultLogicalResourceType, 3);
    resourceTypeViewModule.setVisible(true);
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hchd_fragment_access_control;
  }

  /**
   * The presenter needs the root view and this fragment as its view; the filter listener is copied
   * into it at this moment.
   */
  @Override
  protected void initData() {
    presenter = new AccessControlPresenter(this.getActivity(), getRootView(), this);
    presenter.setFilterListener(filterListener);
    fragmentManager = this.getFragmentManager();
  }

  /**
   * Both checks are needed because initData may not have run and showPersons may never have been
   * called, leaving either field null.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (personSelectViewModule != null) {
      personSelectViewModule.release();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  /**
   * Becoming visible to the user triggers a refresh of the shared ResourceManager singleton;
   * hiding does nothing extra.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      ResourceManager.getInstance().refresh();
    }
  }
}
