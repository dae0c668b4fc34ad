/*
 * Drives a logical-resource list screen: it picks which resource types the selected area may show,
 * loads each type as pages, tracks multi-selection and opens live view, playback, map or
 * third-party screens. setArea must run before any load: it builds the type list that toValueArray
 * and the ALL tab depend on. Each load method reads the area currently chosen in the area panel,
 * shows any cached page at once, and otherwise starts a PageLoadTask whose outcome returns through
 * onLoadError. Data for the next screen is put into SessionStore before navigating. Thumbnails
 * arrive through two singleton observables that the constructor subscribes to and onDestroy
 * unsubscribes from.
 */
package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.common.areaselect.presenter.AreaSelectPresenterImpl;
import hik.business.os.HikcentralMobile.common.areaselect.view.AreaSelectPanel;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.ThirdPartyOperationActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.business.image.ThirdPartyImageLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.ResourceImageTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.CameraModel;
import hik.business.os.HikcentralMobile.core.model.impl.DoorModel;
import hik.business.os.HikcentralMobile.core.model.impl.ElevatorModel;
import hik.business.os.HikcentralMobile.core.model.impl.RadarModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.impl.AllResourceModel;
import hik.business.os.HikcentralMobile.core.model.page.ThirdPartyPage;
import hik.business.os.HikcentralMobile.core.model.impl.UvssModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.business.os.HikcentralMobile.logicalresource.common.manager.PlayerSession;
import hik.business.os.HikcentralMobile.logicalresource.common.manager.TitleBarController;
import hik.business.os.HikcentralMobile.logicalresource.ui.contract.LogicalResourceContract;
import hik.business.os.HikcentralMobile.logicalresource.ui.contract.LogicalResourceView;
import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;
import hik.business.os.HikcentralMobile.logicalresource.selection.SelectionManager;
import hik.common.os.acshdintegratemodule.map.MapActivity;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.common.hi.core.function.session.SessionManager;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.business.os.HikcentralMobile.launch.param.InitParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LogicalResourcePresenter extends BasePresenter implements ResourceImageTask.Callback, PageLoadTask.Callback,
    LogicalResourceContract, Observer {
  private LogicalResourceView view;
  private PageNavigator navigator;
  private InitParam initParam;
  /**
   * Bound to the main looper so that observer updates, which may arrive on any thread, reach the
   * view on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Root area given to setArea; onAreaChanged compares a new choice with it by reference.
   */
  private OSBAreaEntity area;

  /**
   * Page models, one per type, each replaced by its load method and read by onLoadError and
   * getSelectedResources; a field stays null until its type has been loaded once.
   */
  private CameraModel cameras;
  private DoorModel doors;
  private ElevatorModel elevators;
  private RadarModel radars;
  private UvssModel uvssUnits;
  private AllResourceModel allResources;
  private ThirdPartyPage thirdPartyResources;

  /**
   * Built by loadArea; ALL sits at index 0 only when the list holds more than one type.
   */
  private List<LOGICAL_RESOURCE_TYPE> resourceTypes;
  private AreaSelectPresenterImpl areaSelector;

  /**
   * Set by playLive and consumed by onResume, which then clears the selection and cancels the
   * title bar action.
   */
  private boolean returningFromVideo;

  /**
   * The view gets its presenter before anything else, and the area panel is created before
   * observers are registered because it needs the view's container.
   */
  public LogicalResourcePresenter(PageNavigator navigator, LogicalResourceView view, InitParam param) {
    this.navigator = navigator;
    this.initParam = param;

    this.view = view;
    this.view.setPresenter(this);

    if (this.initParam != null) {
      this.view.setInitParam(this.initParam);
    }

    initAreaSelect();

    init();
  }

  // Type values without the leading ALL entry, if present
  private int[] toValueArray(List<LOGICAL_RESOURCE_TYPE> types) {
    // Reads the resourceTypes field, so loadArea must have run first or this throws
    // NullPointerException. Example: [ALL, CAMERA, DOOR] gives len 2, start 1 and the values of
    // CAMERA and DOOR; [CAMERA] gives len 1, start 0; an empty list gives an empty array.
    int len = resourceTypes.size() > 1 ? resourceTypes.size() - 1 : resourceTypes.size();
    int[] values = new int[len];

    int start = resourceTypes.size() > 1 ? 1 : 0;
    for (int i = start, j = 0; i < resourceTypes.size(); i++, j++) {
      values[j] = resourceTypes.get(i).getValue();
    }
    return values;
  }

  private void initAreaSelect() {
    // The panel is created inside the view's container and reports choices through the listener
    // below.
    areaSelector = new AreaSelectPresenterImpl(AreaSelectPanel.create(view.getAreaSelectContainer()));
    areaSelector.setListener(new AreaSelectPresenterImpl.AreaSelectListener() {
      @Override
      public void onAreaChanged(IArea area) {
        // The list is cleared only when the node is an IArea. The first argument tells the view
        // whether the choice is the area given to setArea.
        if (area instanceof IArea) {
          view.clearResources();
        }
        view.setSelectMode(false);
        view.setCurrentArea(area == LogicalResourcePresenter.this.area, area);
      }
    });
  }

  private void init() {
    registerObservers();
  }

  private void registerObservers() {
    ImageLoadObservable.getInstance().addObserver(this);
    ThirdPartyImageLoader.getInstance().addObserver(this);
  }

  private void unregisterObservers() {
    ImageLoadObservable.getInstance().deleteObserver(this);
    ThirdPartyImageLoader.getInstance().deleteObserver(this);
  }

  /**
   * Precondition: this.area is set, since buildResourceTypes reads its site. Passing null to
   * setCurrentArea on the view marks the root area as current before any list is loaded.
   */
  private void loadArea() {
    // The area from setArea is cast to IArea here, so it must implement that type.
    areaSelector.setCurrentArea((IArea) area);
    view.setLoading(true);
    view.setCurrentArea(true, null);

    resourceTypes = buildResourceTypes();
    view.setResourceTypes(resourceTypes);

    view.clearResources();
  }

  private List<LOGICAL_RESOURCE_TYPE> buildResourceTypes() {
    List<LOGICAL_RESOURCE_TYPE> resourceTypes = new ArrayList<>();

    // CAMERA
    resourceTypes.add(LOGICAL_RESOURCE_TYPE.CAMERA);

    // A site counts as remote only when the license supports remote sites and the area's site is
    // remote; in that case only CAMERA is added.
    boolean isRemoteSite =
        OSBServer.getLicenseDetails().isRsmSupport() && area.getSite().isRemoteSite();

    // DOOR
    if (!isRemoteSite && OSBServer.getLicenseDetails().isAcsSupport()) {
      resourceTypes.add(LOGICAL_RESOURCE_TYPE.DOOR);
    }

    // ELEVATOR
    if (!isRemoteSite && OSBServer.getLicenseDetails().isElevatorSupport()) {
      resourceTypes.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
    }

    // RADAR
    if (!isRemoteSite && OSBServer.getLicenseDetails().isRadarSupport()) {
      resourceTypes.add(LOGICAL_RESOURCE_TYPE.RADAR);
    }

    // THIRD PARTY
    if (!isRemoteSite && VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.6.0.0")
        && OSBServer.getThirdPartyEnable()) {
      resourceTypes.add(LOGICAL_RESOURCE_TYPE.THIRD_PARTY);
    }

    // With one type there is no ALL tab, so a remote site yields just [CAMERA].
    if (resourceTypes.size() > 1) {
      resourceTypes.add(0, LOGICAL_RESOURCE_TYPE.ALL);
    }
    return resourceTypes;
  }

  /**
   * Returns every item of the loaded page for the view's current type tab, not the
   * SelectionManager choice; playSingleLive and playPlayback pass it as the list the player can
   * switch through. A type without a case here, such as THIRD_PARTY, yields an empty list.
   */
  private List<AlarmResource> getSelectedResources() {
    List<AlarmResource> resources = new ArrayList<>();

    switch (view.getResourceType()) {
      case DOOR:
        for (OSACDoorEntity door : doors.getList()) {
          resources.add((AlarmResource) door);
        }
        break;

      case CAMERA:
        for (OSVCameraEntity camera : cameras.getList()) {
          resources.add((AlarmResource) camera);
        }
        break;

      case ELEVATOR:
        for (OSACElevatorEntity elevator : elevators.getList()) {
          resources.add((AlarmResource) elevator);
        }
        break;

      case RADAR:
        for (OSADRadarEntity radar : radars.getList()) {
          resources.add((AlarmResource) radar);
        }
        break;

      case UVSS:
        for (OSUCarCheckUnitEntity uvss : uvssUnits.getList()) {
          resources.add((AlarmResource) uvss);
        }
        break;

      case ALL:
        for (IOSBLogicalResourceEntity res : allResources.getList()) {
          resources.add((AlarmResource) res);
        }
        break;

      default:
        break;
    }

    return resources;
  }

  @Override
  public void playLive() {
    // Plays the multi-selection kept in SelectionManager; nothing happens if it is empty.
    List<AlarmResource> resources = SelectionManager.getInstance().getSelected();
    if (resources.size() == 0) {
      return;
    }

    PlayParam playParam = new PlayParam();
    playParam.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
    playParam.setPlayList(resources);

    // A resource list is attached only for two or more selected items; a single item goes in the
    // play list alone.
    if (resources.size() != 1) {
      playParam.setResourceList(resources);
    }

    playParam.setSession(SessionManager.getInstance().getSession());

    // The parameters are put into SessionStore under "play_param" before navigating, so they must be
    // in place before goForward.
    SessionStore.getInstance().put("play_param", playParam);
    // Player state is reset before the video screen opens, so it starts without state from an
    // earlier session.
    PlayerSession.getInstance().reset();
    navigator.goForward(VideoActivity.class);

    // Marks that onResume must leave select mode and cancel the title bar action.
    returningFromVideo = true;
    navigator.goBack();
  }

  @Override
  public void loadAllResources(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    // Sends the type values without ALL, so the server gets only concrete types.
    int[] resourceTypes = toValueArray(this.resourceTypes);
    allResources = ResourceModelManager.getInstance().getResourcePage(area, resourceTypes);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (IOSBLogicalResourceEntity res : allResources.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, allResources.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(allResources, seria, this)).execute();
  }

  @Override
  public void playSingleLive(AlarmResource resource) {
    PlayParam playParam = new PlayParam();
    playParam.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);

    List<AlarmResource> liveResources = new ArrayList<>();
    liveResources.add(resource);
    playParam.setPlayList(liveResources);

    playParam.setResourceList(getSelectedResources());

    playParam.setSession(SessionManager.getInstance().getSession());
    SessionStore.getInstance().put("play_param", playParam);
    navigator.goForward(VideoActivity.class);
  }

  public void setArea(OSBAreaEntity area) {
    this.area = area;
    loadArea();
  }

  @Override
  public void onLoadError(XCError error) {
    // Callbacks from an asynchronous task can arrive after the presenter has become inactive; they
    // are dropped so the view is not touched.
    if (!isActive()) {
      return;
    }

    view.stopRefreshing();

    // After a load, and on a network error or the cache fallback code, whatever the current type's
    // page holds is shown instead of an error. A type with no case shows an empty list with no more
    // pages.
    if (XCResultChecker.isSuccess(error) || XCResultChecker.isNetworkError(error)
        || XCResultChecker.hasErrorCode(error, XCResultChecker.CACHE_FALLBACK_CODE)) {
      List<AlarmResource> cached = new ArrayList<>();
      boolean hasMore = false;
      switch (view.getResourceType()) {
        case CAMERA:
          for (OSVCameraEntity cameraEntity : cameras.getList()) {
            cached.add((AlarmResource) cameraEntity);
          }
          hasMore = cameras.hasMore();
          break;

        case DOOR:
          for (OSACDoorEntity doorEntity : doors.getList()) {
            cached.add((AlarmResource) doorEntity);
          }
          hasMore = doors.hasMore();
          break;

        case ELEVATOR:
          for (OSACElevatorEntity elevatorEntity : elevators.getList()) {
            cached.add((AlarmResource) elevatorEntity);
          }
          hasMore = elevators.hasMore();
          break;

        case RADAR:
          for (OSADRadarEntity radarEntity : radars.getList()) {
            cached.add((AlarmResource) radarEntity);
          }
          hasMore = radars.hasMore();
          break;

        case UVSS:
          for (OSUCarCheckUnitEntity uvssEntity : uvssUnits.getList()) {
            cached.add((AlarmResource) uvssEntity);
          }
          hasMore = uvssUnits.hasMore();
          break;

        case THIRD_PARTY:
          for (OSTThirdPartyEntity ptEntity : thirdPartyResources.getList()) {
            cached.add((AlarmResource) ptEntity);
          }
          hasMore = thirdPartyResources.hasMore();
          break;

        case ALL:
          for (IOSBLogicalResourceEntity unionEntity : allResources.getList()) {
            cached.add((AlarmResource) unionEntity);
          }
          hasMore = allResources.hasMore();
          break;

        default:
          break;
      }

      view.showResources(cached, hasMore);
    } else {
      // Any other error goes to the shared error handling and no list is shown.
      handleError(error);
    }
  }

  @Override
  public void setAreaSelectVisible(boolean visible) {
    if (visible) {
      // refresh resets the panel to the last selected level, which shows it again.
      areaSelector.refresh();
    } else {
      // Hiding keeps the panel's current choice, so getCurrentArea still returns it.
      areaSelector.hide();
    }
  }

  @Override
  public void onResourceSelected(boolean selected, AlarmResource resource) {
    if (selected) {
      SelectionManager.getInstance().add(resource);
    } else {
      SelectionManager.getInstance().remove(resource);
    }

    List<AlarmResource> resources = SelectionManager.getInstance().getSelected();
    view.showSelectedResources(resources);
  }

  @Override
  public void loadCameras(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    cameras = ResourceModelManager.getInstance().getCameraPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSVCameraEntity res : cameras.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, cameras.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(cameras, seria, this)).execute();
  }

  @Override
  public void playPlayback(AlarmResource resource) {
    PlayParam param = new PlayParam();
    param.setPlayMode(PLAY_MODE.PLAY_MODE_PLAYBACK);

    List<AlarmResource> liveResources = new ArrayList<>();
    liveResources.add(resource);
    param.setPlayList(liveResources);

    param.setResourceList(getSelectedResources());

    param.setSession(SessionManager.getInstance().getSession());
    SessionStore.getInstance().put("play_param", param);

    navigator.goForward(VideoActivity.class);
  }

  @Override
  public void onSearchError(XCError error) {
    // Network failures during search get their own view state instead of the shared error
    // handling.
    if (XCResultChecker.isNetworkError(error)) {
      view.showNetworkError();
    } else {
      handleError(error);
    }
  }

  public void setSelectMode(boolean selectMode) {
    // Leaving select mode resets each resource's own selected flag before emptying
    // SelectionManager, so rows reused later show unchecked; entering it shows the selection kept
    // so far.
    view.setSelectionEnabled(selectMode);

    if (!selectMode) {
      for (AlarmResource resource : SelectionManager.getInstance().getSelected()) {
        resource.setSelected(false);
      }

      SelectionManager.getInstance().clear();
    } else {
      List<AlarmResource> resources = SelectionManager.getInstance().getSelected();
      view.showSelectedResources(resources);
    }
  }

  @Override
  public void loadDoors(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    doors = ResourceModelManager.getInstance().getDoorPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSACDoorEntity res : doors.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, doors.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(doors, seria, this)).execute();
  }

  @Override
  public void loadResourceImage(AlarmResource resource) {
    // Fetches the resource's image asynchronously with this presenter as the callback.
    new InteractionExecutor(new ResourceImageTask(resource, this)).execute();
  }

  public void setRefreshing(boolean refreshing) {
    view.setRefreshing(refreshing);
  }

  @Override
  public void loadUvss(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    uvssUnits = ResourceModelManager.getInstance().getUvssPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSUCarCheckUnitEntity res : uvssUnits.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, uvssUnits.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(uvssUnits, seria, this)).execute();
  }

  @Override
  public void openMap(AlarmResource resource) {
    // The map screen receives the resource through SessionStore under "logical_resource", so it
    // must be stored before goForward.
    SessionStore.getInstance().put("logical_resource", resource);
    navigator.goForward(MapActivity.class);
  }

  @Override
  public void loadRadars(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    radars = ResourceModelManager.getInstance().getRadarPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSADRadarEntity res : radars.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, radars.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(radars, seria, this)).execute();
  }

  @Override
  public void openThirdParty(AlarmResource resource) {
    SessionStore.getInstance().put("logical_resource", resource);
    navigator.goForward(ThirdPartyOperationActivity.class);
  }

  @Override
  public void loadElevators(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    elevators = ResourceModelManager.getInstance().getElevatorPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSACElevatorEntity res : elevators.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, elevators.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(elevators, seria, this)).execute();
  }

  @Override
  public void loadThirdParty(PAGE_SERIAL seria) {
    OSBAreaEntity area = (OSBAreaEntity) areaSelector.getCurrentArea();
    thirdPartyResources = ResourceModelManager.getInstance().getThirdPartyPage(area);

    if (seria == PAGE_SERIAL.PAGE_CACHE) {
      List<AlarmResource> cached = new ArrayList<>();
      for (OSTThirdPartyEntity res : thirdPartyResources.getList()) {
        cached.add((AlarmResource) res);
      }

      if (!ListUtil.isEmpty(cached)) {
        view.stopRefreshing();
        view.showResources(cached, thirdPartyResources.hasMore());
        return;
      } else {
        seria = PAGE_SERIAL.PAGE_FIRST;
      }
    }

    new InteractionExecutor(new PageLoadTask(thirdPartyResources, seria, this)).execute();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    view.release();
    unregisterObservers();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Only the view's select mode and menu are closed here; SelectionManager keeps its items.
    view.setSelectMode(false);
    view.setMenuVisible(false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs only after playLive: the selection is cleared and CANCEL goes to the title bar; the
    // flag is reset so later resumes skip this.
    if (returningFromVideo) {
      setSelectMode(false);
      returningFromVideo = false;
      TitleBarController.getInstance().dispatch(TitleBarAction.CANCEL);
    }

    // The view refreshes on every resume.
    view.refresh();
  }

  @Override
  public void update(Observable o, final Object arg) {
    // The update map holds the bitmap and its camera under fixed keys; both are read here and
    // captured for the posted task.
    if (o instanceof ImageLoadObservable) {
      Map<?, ?> data = (Map<?, ?>) arg;
      final Bitmap bitmap = (Bitmap) data.get("image_load_bitmap");
      final OSVCameraEntity camera = (OSVCameraEntity) data.get("image_load_camera");

      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          // The view is checked again on the main thread because the task runs later than update.
          if (view != null) {
            view.setCameraImage((AlarmResource) camera, bitmap);
          }
        }
      });

    } else if (o instanceof ThirdPartyImageLoader) {
      // Third-party updates carry the entity under their own key and use the same bitmap key as
      // camera updates.
      Map<?, ?> data = (Map<?, ?>) arg;

      final OSTThirdPartyEntity thirdParty =
          (OSTThirdPartyEntity) data.get("image_load_thirdparty");
      final Bitmap bitmap = (Bitmap) data.get("image_load_bitmap");

      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (view != null) {
            view.setThirdPartyImage((AlarmResource) thirdParty, bitmap);
          }
        }
      });
    }
  }
}
