/*
 * Drives a resource-picking screen that can sit in a plain view or in a dialog. It settles a
 * starting site and root area, builds the list of resource types the license allows, and pages
 * resources of the chosen type for the current area into the view. Checks go into the shared
 * SelectedResourceStore, and after each change the view's selected list, count and select-all box
 * are redrawn from that store. A page load first shows the per-area model items already held by
 * ResourceModelManager when the cache is asked for and has items; otherwise it starts a
 * PageLoadTask whose result comes back through onError. initData must run after construction to
 * pick the site and area, and a site change from VideoSearchState, observed until onDestroy,
 * resets both and reloads.
 */
package hik.business.os.HikcentralMobile.common.resource;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.impl.AllResourceModel;
import hik.business.os.HikcentralMobile.core.model.impl.CameraModel;
import hik.business.os.HikcentralMobile.core.model.impl.DoorModel;
import hik.business.os.HikcentralMobile.core.model.impl.ElevatorModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.impl.RadarModel;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.business.os.HikcentralMobile.core.model.impl.UvssModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.business.os.HikcentralMobile.common.areaselect.presenter.AreaSelectPresenterImpl;
import hik.business.os.HikcentralMobile.common.areaselect.view.AreaSelectPanel;
import hik.business.os.HikcentralMobile.logicalresource.selection.SelectedResourceStore;
import hik.business.os.HikcentralMobile.retrieval.videosearch.state.VideoSearchState;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ResourceSelectPresenter extends BasePresenter
    implements ResourceSelectContract.ResourceListener, SiteListInteraction.Callback,
    PageLoadTask.Callback, Observer {

  /**
   * Mode passed to the view factory and the tree. Modes 1 and 7 cap the selection at 16, and mode
   * 4 syncs the selection with SavedSelection.
   */
  private int selectMode;

  /**
   * Type whose page is shown. Every load and select switch branches on it, and in mode 4
   * updateAreaTree resets it to the first permitted type.
   */
  private LOGICAL_RESOURCE_TYPE resourceType;

  private ResourceSelectContract.ResourceView view;

  private AreaSelectPresenterImpl areaSelectPresenter;

  private ResourceTreePresenter resourceTree;

  private SiteListModel siteModel;

  /**
   * Types the license allows for the current area, with ALL in front when there is more than one.
   * It is rebuilt before each ALL load because the ALL model is keyed on it.
   */
  private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

  private OSBSiteEntity site;

  /**
   * Root area of the chosen site, or of the login user when there is no RSM support. onAreaChanged
   * compares the selector's area with it by identity.
   */
  private OSBAreaEntity area;

  private Context context;

  /**
   * Null when built from a View. onConfirm then disables the confirm button instead of dismissing.
   */
  private ResourceSelectDialog dialog;

  /**
   * The view must exist and have its listener before initViews asks it for the area and tree
   * containers. Registering the observer here means onDestroy must be called to remove it.
   */
  public ResourceSelectPresenter(final View rootView, int selectMode,
      LOGICAL_RESOURCE_TYPE resourceType) {
    context = rootView.getContext();
    this.selectMode = selectMode;
    this.resourceType = resourceType;
    view = ResourceViewFactory.create(rootView, this.selectMode);
    view.setListener(this);
    siteModel = ResourceModelManager.getInstance().getSiteModel();
    initViews();
    this.registerObserver();
  }

  public ResourceSelectPresenter(ResourceSelectDialog dialog, int selectMode,
      LOGICAL_RESOURCE_TYPE resourceType) {
    // Same set-up as the View constructor, but the dialog's activity goes to the base presenter
    // and the dialog is kept so confirm can close it.
    super(dialog.getActivity());
    this.dialog = dialog;
    context = dialog.getContext();
    this.selectMode = selectMode;
    this.resourceType = resourceType;
    view = ResourceViewFactory.create(dialog.getRootView(), this.selectMode);
    view.setListener(this);
    siteModel = ResourceModelManager.getInstance().getSiteModel();
    initViews();
    this.registerObserver();
  }

  /**
   * Adds a batch while keeping the 16 cap. When the batch is larger than the room left, items are
   * added one at a time until the store count reaches 16. For example, with 12 stored and 10
   * offered, adding stops once the count hits 16.
   */
  private void addSelected(List<AlarmResource> resources) {
    int alreadySelected = SelectedResourceStore.getInstance().count();
    // Modes 1 and 7 cap the selection at 16 resources
    if ((selectMode == 1 || selectMode == 7) && resources
        .size() > 16 - alreadySelected) {
      for (AlarmResource resource : resources) {
        SelectedResourceStore.getInstance().add(resource);
        if (SelectedResourceStore.getInstance().count() >= 16) {
          return;
        }
      }

      return;
    }

    // Within the cap, or in any other mode, the whole batch goes in at once.
    SelectedResourceStore.getInstance().addAll(resources);
  }

  /**
   * Always asks for the cache, so an area switch shows items already loaded for that area before
   * any fetch.
   */
  private void loadPageForType(LOGICAL_RESOURCE_TYPE resourceType) {
    switch (resourceType) {
      case ALL:
        loadAllPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      case CAMERA:
        loadCameraPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      case DOOR:
        loadDoorPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      case ELEVATOR:
        loadElevatorPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      case RADAR:
        loadRadarPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      case UVSS:
        loadUvssPage(PAGE_SERIAL.PAGE_CACHE);
        break;
      default:
        break;
    }
  }

  /**
   * A cache request shows the model's items at once when an area is chosen and the list is not
   * empty. Any other serial goes straight to a PageLoadTask, and its result arrives in onError.
   */
  private void loadCameraPage(PAGE_SERIAL serial) {
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      if (areaSelectPresenter.getCurrentArea() != null) {
        List<AlarmResource> alarmResources = getCameras();
        if (!RtlLayoutUtils.isEmpty(alarmResources)) {
          view.showList(alarmResources, getCameraModel().hasMore());
          view.setAllSelected(isAllSelected());
          return;
        }
      }

      // No area yet or nothing cached, so the cache request becomes a first-page fetch.
      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getCameraModel(), serial, this)).execute();
  }

  /**
   * Same cache-then-fetch flow as loadCameraPage, using the door model for the current area.
   */
  private void loadDoorPage(PAGE_SERIAL serial) {
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      if (areaSelectPresenter.getCurrentArea() != null) {
        List<AlarmResource> alarmResources = getDoors();
        if (!RtlLayoutUtils.isEmpty(alarmResources)) {
          view.showList(alarmResources, getDoorModel().hasMore());
          view.setAllSelected(isAllSelected());
          return;
        }
      }

      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getDoorModel(), serial, this)).execute();
  }

  /**
   * The cache branch here has no current-area check and no select-all refresh, unlike the camera,
   * door and uvss loaders.
   */
  public void loadElevatorPage(PAGE_SERIAL serial) {
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> elevators = getElevators();
      if (!ListUtil.isEmpty(elevators)) {
        view.showList(elevators, getElevatorModel().hasMore());
        return;
      }

      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getElevatorModel(), serial, this)).execute();
  }

  /**
   * Same flow as loadElevatorPage, using the radar model.
   */
  public void loadRadarPage(PAGE_SERIAL serial) {
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> radars = getRadars();
      if (!ListUtil.isEmpty(radars)) {
        view.showList(radars, getRadarModel().hasMore());
        return;
      }

      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getRadarModel(), serial, this)).execute();
  }

  /**
   * Same cache-then-fetch flow as loadCameraPage, using the car check unit model.
   */
  private void loadUvssPage(PAGE_SERIAL serial) {
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      if (areaSelectPresenter.getCurrentArea() != null) {
        List<AlarmResource> alarmResources = getUvss();
        if (!RtlLayoutUtils.isEmpty(alarmResources)) {
          view.showList(alarmResources, getUvssModel().hasMore());
          view.setAllSelected(isAllSelected());
          return;
        }
      }

      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getUvssModel(), serial, this)).execute();
  }

  /**
   * Rebuilds the permitted type list first, because getAllResourceModel picks its model by the
   * type values derived from that list.
   */
  private void loadAllPage(PAGE_SERIAL serial) {
    resourceTypes = buildTypeList();

    getTypeValues(resourceTypes);

    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      if (areaSelectPresenter.getCurrentArea() != null) {
        List<AlarmResource> alarmResources = getAllResources();
        if (!RtlLayoutUtils.isEmpty(alarmResources)) {
          view.showList(alarmResources, getAllResourceModel().hasMore());
          view.setAllSelected(isAllSelected());
          return;
        }
      }

      serial = PAGE_SERIAL.PAGE_FIRST;
    }

    new InteractionExecutor(new PageLoadTask(getAllResourceModel(), serial, this)).execute();
  }

  // Skips the leading ALL entry when the list holds more than one type
  private int[] getTypeValues(List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
    // Drops the leading ALL entry when the field list holds more than one type. [ALL, CAMERA,
    // DOOR] gives an array of length 2 holding the CAMERA and DOOR values, while [CAMERA] alone is
    // kept as is.
    int index = 0;
    int[] logicalResourceTypes;
    if (this.resourceTypes.size() > 1) {
      logicalResourceTypes = new int[this.resourceTypes.size() - 1];
      index = 1;
    } else {
      logicalResourceTypes = new int[this.resourceTypes.size()];
    }

    int i = 0;
    while (index < this.resourceTypes.size()) {
      logicalResourceTypes[i] = this.resourceTypes.get(index).getValue();
      index++;
      i++;
    }

    return logicalResourceTypes;
  }

  /**
   * Returns the items the current type's model already holds for the current area, without loading
   * anything. It returns null for a type the switch does not handle.
   */
  private List<AlarmResource> currentResources() {
    List<AlarmResource> resources = null;
    switch (resourceType) {
      case ALL:
        getTypeValues(resourceTypes);
        resources = getAllResources();
        break;
      case CAMERA:
        resources = getCameras();
        break;
      case DOOR:
        resources = getDoors();
        break;
      case ELEVATOR:
        resources = getElevators();
        break;
      case RADAR:
        resources = getRadars();
        break;
      case UVSS:
        resources = getUvss();
        break;
      default:
        break;
    }

    return resources;
  }

  /**
   * In modes 1 and 7, a full store of 16 counts as all selected even if some listed items are
   * unchecked, since nothing more can be added. Otherwise every listed item must be in the store,
   * so an empty list gives true.
   */
  private boolean isAllSelected() {
    List<AlarmResource> selected = SelectedResourceStore.getInstance().getSelected();
    List<AlarmResource> current = currentResources();
    if (selectMode == 1 || selectMode == 7) {
      if (selected.size() == 16) {
        return true;
      }
    }

    for (AlarmResource resource : current) {
      if (!selected.contains(resource)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Paired with unregisterObserver in onDestroy so the shared state stops holding and notifying
   * this presenter.
   */
  private void registerObserver() {
    VideoSearchState.getInstance().addObserver(this);
  }

  private void unregisterObserver() {
    VideoSearchState.getInstance().deleteObserver(this);
  }

  /**
   * With RSM support, the first site in the site model supplies the area. If the model has no
   * sites yet, a site request is sent and onSiteRequestFinish carries on from there. Without RSM
   * there is no site and the login user's root area is used; with no login user, it returns before
   * touching the view.
   */
  public void initData() {
    OSBLicenseDetails details = OSBServer.getLicenseDetails();
    if (details.isRsmSupport()) {
      List siteEntities = siteModel.getItems();
      if (ListUtil.isEmpty(siteEntities)) {
        new InteractionExecutor(new SiteListInteraction(siteModel, PAGE_SERIAL.PAGE_FIRST, this))
            .execute();
        return;
      }

      site = (OSBSiteEntity) siteEntities.get(0);
      area = site.getRootArea();
    } else {
      site = null;
      if (OSBServer.getLoginUser() == null) {
        return;
      }

      area = OSBServer.getLoginUser().getRootArea();
    }

    refreshSite();
    areaSelectPresenter.setCurrentArea((IArea) area);
    view.setAreaSelected(true, null);

    List<AlarmResource> selected = SelectedResourceStore.getInstance().getSelected();

    // Mode 4 replaces the live selection with the one saved by the last confirm in that mode, and
    // pushes it to the view's checks.
    if (selectMode == 4) {
      selected.clear();
      selected.addAll(SavedSelection.getInstance().getSelected());
      view.setSelected(selected);
    }

    view.showSelected(selected);
    view.setSelectedCount(selected.size());
  }

  /**
   * The tree only gets a site when one exists. The area selector update and page reload run either
   * way.
   */
  private void refreshSite() {
    view.setSite(site);
    if (site != null) {
      resourceTree.setSite(site);
    }

    updateAreaTree();
  }

  /**
   * Wires the area selector and the resource tree to containers the view supplies. The tree
   * listener only disables the tree when the tree asks for data.
   */
  private void initViews() {
    areaSelectPresenter = new AreaSelectPresenterImpl(AreaSelectPanel.create(view.getAreaContainer
        ()));
    areaSelectPresenter.setListener(new AreaSelectPresenterImpl.AreaSelectListener() {
      @Override
      public void onAreaChanged(IArea area) {
        // The instanceof test also rejects a null area, so no load starts without one.
        if (area instanceof IArea) {
          loadPageForType(resourceType);
        }

        view.setLoading(false);
        // The flag sent to the view is true only when the new area is the very object stored as
        // the root area.
        boolean sameArea = (area == ResourceSelectPresenter.this.area);
        view.setAreaSelected(sameArea, area);
      }
    });

    AreaTreeModelFactory factory = AreaTreeModelFactory.create(view.getTreeContainer());

    resourceTree = new ResourceTreePresenter(null, factory);
    resourceTree.setListener(new ResourceTreePresenter.TreeListener() {
      @Override
      public void onTreeRequest() {
        view.setTreeEnabled(false);
      }
    });

    resourceTree.setSelectMode(selectMode);
  }

  /**
   * Sets the selector to the root area, then rebuilds the type list, which needs area to be set.
   */
  private void updateAreaTree() {
    areaSelectPresenter.setCurrentArea((IArea) area);
    view.setAreaSelected(true, null);
    resourceTypes = buildTypeList();
    // In mode 4 the type resets to the first permitted one, which is ALL whenever more than one
    // type is allowed.
    if (selectMode == 4) {
      resourceType = resourceTypes.get(0);
    }

    loadPageForType(resourceType);
  }

  public void setResourceType(LOGICAL_RESOURCE_TYPE resourceType) {
    this.resourceType = resourceType;
  }

  /**
   * Camera is always present. Door, elevator and radar need ACS support, and uvss needs car check
   * unit support, none of them on a remote site under RSM. ALL goes in front only when two or more
   * types result: camera plus door gives [ALL, CAMERA, DOOR], while camera alone gives [CAMERA].
   */
  private List<LOGICAL_RESOURCE_TYPE> buildTypeList() {
    List<LOGICAL_RESOURCE_TYPE> resourceTypeList = new ArrayList<>();

    resourceTypeList.add(LOGICAL_RESOURCE_TYPE.CAMERA);
    OSBLicenseDetails details = OSBServer.getLicenseDetails();
    // Without RSM support the && stops before area.getSite is called, so remoteSite is false.
    boolean remoteSite = details.isRsmSupport() && area.getSite().isRemoteSite();
    if (!remoteSite && details.isAcsSupport()) {
      resourceTypeList.add(LOGICAL_RESOURCE_TYPE.DOOR);
    }

    if (!remoteSite && details.isAcsSupport()) {
      resourceTypeList.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
    }

    if (!remoteSite && details.isAcsSupport()) {
      resourceTypeList.add(LOGICAL_RESOURCE_TYPE.RADAR);
    }

    if (!remoteSite && details.isCarCheckUnitSupport()) {
      resourceTypeList.add(LOGICAL_RESOURCE_TYPE.UVSS);
    }

    if (resourceTypeList.size() > 1) {
      resourceTypeList.add(0, LOGICAL_RESOURCE_TYPE.ALL);
    }

    return resourceTypeList;
  }

  /**
   * Handles the view's page request for the current type. Unlike loadPageForType, it keeps the
   * serial the view passed.
   */
  @Override
  public void loadPage(PAGE_SERIAL pageType) {
    switch (resourceType) {
      case ALL:
        loadAllPage(pageType);
        break;
      case CAMERA:
        loadCameraPage(pageType);
        break;
      case DOOR:
        loadDoorPage(pageType);
        break;
      case ELEVATOR:
        loadElevatorPage(pageType);
        break;
      case RADAR:
        loadRadarPage(pageType);
        break;
      case UVSS:
        loadUvssPage(pageType);
        break;
      default:
        break;
    }
  }

  /**
   * True refreshes the area selector and false hides it.
   */
  @Override
  public void setTreeEnabled(boolean enabled) {
    if (enabled) {
      areaSelectPresenter.refresh();
    } else {
      areaSelectPresenter.hide();
    }
  }

  /**
   * Checks or unchecks all currently listed items. Checking goes through addSelected, so the 16
   * cap holds in modes 1 and 7; unchecking removes every listed item from the store.
   */
  @Override
  public void applySelection(boolean selected) {
    if (selected) {
      addSelected(currentResources());
    } else {
      SelectedResourceStore.getInstance().removeAll(currentResources());
    }

    List<AlarmResource> resources = SelectedResourceStore.getInstance().getSelected();
    view.showSelected(resources);
    view.setSelectedCount(resources.size());
    view.setAllSelected(isAllSelected());
  }

  @Override
  public void onItemChecked(boolean checked, AlarmResource resource) {
    if (checked) {
      SelectedResourceStore.getInstance().add(resource);
    } else {
      SelectedResourceStore.getInstance().remove(resource);
    }

    List<AlarmResource> resources = SelectedResourceStore.getInstance().getSelected();
    view.showSelected(resources);
    view.setSelectedCount(resources.size());
    view.setAllSelected(isAllSelected());
  }

  /**
   * An empty selection only shows a hint and stops.
   */
  @Override
  public void onConfirm() {
    List<AlarmResource> resources = SelectedResourceStore.getInstance().getSelected();
    if (resources.size() <= 0) {
      if (context != null) {
        HintToast.show(context, R.string.os_hcm_Unselected, 0);
      }

      return;
    }

    // In mode 4, a selection the same size as the saved one is taken as unchanged. With a dialog
    // it just closes, with no save and no notify. In view form the confirm button is disabled and
    // saving still goes on.
    if (selectMode == 4) {
      if (SavedSelection.getInstance().getSelected().size() == SelectedResourceStore.getInstance()
          .getSelected().size()) {
        if (dialog != null) {
          dialog.dismiss();
          return;
        }

        view.setConfirmEnabled(false);
      }

      SavedSelection.getInstance().clear();
      SavedSelection.getInstance().setSelected(SelectedResourceStore.getInstance().getSelected());
    }

    // Listeners learn of the confirmed selection before the dialog closes or the button is
    // disabled.
    SelectionNotifier.getInstance().dispatchSelectMode(selectMode);

    if (dialog != null) {
      dialog.dismiss();
    } else {
      view.setConfirmEnabled(false);
    }
  }

  @Override
  public void onAreaLoaded(boolean success) {
    resourceTree.refresh();
  }

  /**
   * Continues initData's site request by taking the first site's root area and reloading. A failed
   * request goes to handleError, and an empty site list leaves site and area unchanged.
   */
  @Override
  public void onSiteRequestFinish(XCError error) {
    if (!XCResultChecker.isSuccess(error)) {
      this.handleError(error);
      return;
    }

    List siteEntities = siteModel.getItems();
    if (!ListUtil.isEmpty(siteEntities)) {
      site = (OSBSiteEntity) siteEntities.get(0);
      area = site.getRootArea();
      refreshSite();
    }
  }

  @Override
  public void onError(XCError error) {
    // Hidden first so the error path also clears the loading state.
    view.hideLoading();
    if (!XCResultChecker.isSuccess(error) &&
        !XCResultChecker.hasErrorCode(error, XCResultChecker.RETRYABLE_ERROR)) {
      handleError(error);
      return;
    }

    List<AlarmResource> resources = null;
    switch (resourceType) {
      case CAMERA:
        CameraModel cameraModel = getCameraModel();
        List<OSVCameraEntity> cameras = cameraModel.getItems();
        resources = new ArrayList<>();
        for (OSVCameraEntity entity : cameras) {
          resources.add((AlarmResource) entity);
        }

        view.showList(resources, cameraModel.hasMore());
        break;
      case DOOR:
        DoorModel doorModel = getDoorModel();
        List<OSACDoorEntity> doors = doorModel.getItems();
        resources = new ArrayList<>();
        for (OSACDoorEntity entity : doors) {
          resources.add((AlarmResource) entity);
        }

        view.showList(resources, doorModel.hasMore());
        break;
      case ELEVATOR:
        ElevatorModel elevatorModel = getElevatorModel();
        List<OSACElevatorEntity> elevators = elevatorModel.getItems();
        resources = new ArrayList<>();
        for (OSACElevatorEntity entity : elevators) {
          resources.add((AlarmResource) entity);
        }

        view.showList(resources, elevatorModel.hasMore());
        break;
      case RADAR:
        RadarModel radarModel = getRadarModel();
        resources = getRadars();
        view.showList(resources, radarModel.hasMore());
        break;
      case UVSS:
        UvssModel uvssModel = getUvssModel();
        List<OSUCarCheckUnitEntity> uvss = uvssModel.getItems();
        resources = new ArrayList<>();
        for (OSUCarCheckUnitEntity entity : uvss) {
          resources.add((AlarmResource) entity);
        }

        view.showList(resources, uvssModel.hasMore());
        break;
      case ALL:
        // Rebuilds the type list so getAllResourceModel finds the model keyed on the same type
        // values used to load it.
        resourceTypes = buildTypeList();
        AllResourceModel model = getAllResourceModel();
        List<IOSBLogicalResourceEntity> items = model.getItems();
        resources = new ArrayList<>();
        for (IOSBLogicalResourceEntity entity : items) {
          resources.add((AlarmResource) entity);
        }

        view.showList(resources, model.hasMore());
        break;
      default:
        break;
    }

    view.setAllSelected(isAllSelected());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.unregisterObserver();
  }

  /**
   * Looks the model up by current area and permitted type values, so resourceTypes must be built
   * first.
   */
  private AllResourceModel getAllResourceModel() {
    OSBAreaEntity areaEntity = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getAllResourceModel(areaEntity,
        getTypeValues(resourceTypes));
  }

  /**
   * Copies the model's items into a new list, casting each to AlarmResource, so callers can change
   * the result without changing the model's list.
   */
  private List<AlarmResource> getAllResources() {
    AllResourceModel model = getAllResourceModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (IOSBLogicalResourceEntity entity : model.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  /**
   * Each typed getter below looks up a per-area model in the shared manager and pairs it with a
   * converter built like getAllResources.
   */
  private CameraModel getCameraModel() {
    OSBAreaEntity areaEntity = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getCameraModel(areaEntity);
  }

  private List<AlarmResource> getCameras() {
    CameraModel cameraModel = getCameraModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (OSVCameraEntity entity : cameraModel.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  private DoorModel getDoorModel() {
    OSBAreaEntity areaEntity = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getDoorModel(areaEntity);
  }

  private List<AlarmResource> getDoors() {
    DoorModel doorModel = getDoorModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (OSACDoorEntity entity : doorModel.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  private ElevatorModel getElevatorModel() {
    OSBAreaEntity currentArea = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getElevatorModel(currentArea);
  }

  private List<AlarmResource> getElevators() {
    ElevatorModel elevatorModel = getElevatorModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (OSACElevatorEntity entity : elevatorModel.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  private RadarModel getRadarModel() {
    OSBAreaEntity currentArea = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getRadarModel(currentArea);
  }

  private List<AlarmResource> getRadars() {
    RadarModel radarModel = getRadarModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (OSADRadarEntity entity : radarModel.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  private UvssModel getUvssModel() {
    OSBAreaEntity areaEntity = (OSBAreaEntity) areaSelectPresenter.getCurrentArea();
    return ResourceModelManager.getInstance().getUvssModel(areaEntity);
  }

  private List<AlarmResource> getUvss() {
    UvssModel uvssModel = getUvssModel();
    List<AlarmResource> resources = new ArrayList<>();
    for (OSUCarCheckUnitEntity entity : uvssModel.getItems()) {
      resources.add((AlarmResource) entity);
    }

    return resources;
  }

  /**
   * Guards against a view that has not been set.
   */
  public void setConfirmEnabled(boolean enabled) {
    if (view != null) {
      view.setConfirmEnabled(enabled);
    }
  }

  @Override
  public void update(Observable o, Object arg) {
    if (o instanceof VideoSearchState) {
      site = (OSBSiteEntity) arg;
      area = site.getRootArea();
      refreshSite();
    }
  }
}
