/*
 * Drives the logical resource list screen: it binds itself as the view's callback, lets an area
 * selector hold the chosen area, and fills the list from door, camera or all-resource models that
 * ResourceModelManager loads for that area. Each load first tries the model's cached items and,
 * when a selected area has none, runs a PageLoadTask whose result comes back through onLoadFailed,
 * which refills the list from the model matching the view's current type. Door state emissions
 * arrive through an Rx subject and redraw the shown rows, while image, access message and door
 * notifications reach update as java.util.Observer callbacks. onDestroy removes the observers,
 * disposes the subscriptions and clears the shared selection.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.control.ControlMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.impl.AllResourceModel;
import hik.business.os.HikcentralMobile.core.model.impl.CameraModel;
import hik.business.os.HikcentralMobile.core.model.impl.DoorModel;
import hik.business.os.HikcentralMobile.core.model.impl.ElevatorModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.acshdintegratemodule.access.subscribe.SubscribeManager;
import hik.common.os.acshdintegratemodule.access.messagelist.event.AccessMessageNotifier;
import hik.common.os.acshdintegratemodule.common.areaselect.presenter.AreaSelectPresenter;
import hik.common.os.acshdintegratemodule.common.areaselect.view.AreaSelectView;
import hik.common.os.acshdintegratemodule.logicalresource.contract.ResourceListContract.ResourceListCallback;
import hik.common.os.acshdintegratemodule.logicalresource.contract.ResourceListContract.ResourceListView;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.DoorStateNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.selection.SelectionHolder;
import hik.common.os.acshdintegratemodule.map.MapActivity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 逻辑资源列表页面控制
 */
public class LogicalResourcePresenter extends BasePresenter
        implements PageLoadTask.PageLoadCallback, ResourceListCallback,
        Observer {

    /**
     * Used by showResource to open the map screen.
     */
    private PageNavigator router;

    /**
     * Set once in the constructor; the snapshot runnable checks it for null again when it runs.
     */
    private ResourceListView view;

    /**
     * Owns the area choice: every load reads the area from it rather than from currentArea, and
     * its listener reloads the list for the view's current type.
     */
    private AreaSelectPresenter areaSelector;

    /**
     * Replaced on each loadCachedPage; the door-state refresh copies its items, and onLoadFailed
     * and collectCurrentResources read it for the DOOR type.
     */
    private DoorModel doorModel;

    private ElevatorModel elevatorModel;

    /**
     * Replaced on each refreshPage and read for the CAMERA type.
     */
    private CameraModel cameraModel;

    /**
     * The area passed to setArea; a picked area is compared with it by reference to tell whether
     * the whole area is chosen.
     */
    private OSBAreaEntity currentArea;

    /**
     * Replaced on each loadPage and read for the ALL type.
     */
    private AllResourceModel allResourceModel;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; update uses it to show snapshots on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Filled by refreshArea; loadPage turns it into type values, so setArea has to have run before
     * the ALL load.
     */
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

    /**
     * When set, the next onResume leaves edit mode once and clears the flag.
     */
    private boolean needsReload = false;

    private boolean initialized = true;

    /**
     * Subscription to the door-state subject, disposed in unregisterObservers.
     */
    private Disposable allDoorsSubscription;

    /**
     * The latest door-row refresh; each new door-state emission disposes the previous one first,
     * so only one copy is in flight.
     */
    private Disposable doorUpdateSubscription;

    /**
     * Order matters: the area selector is built from the view's content view, and init subscribes
     * to the door-state subject before subscribeAllDoors is requested, so any emission that
     * request leads to is already observed.
     */
    public LogicalResourcePresenter(PageNavigator router, ResourceListView view) {
        this.router = router;
        this.view = view;
        this.view.setResourceListCallback(this);
        setupAreaSelector();
        init();
        SubscribeManager.getInstance().subscribeAllDoors();
    }

    /**
     * 初始化
     */
    private void init() {
        registerObservers();
    }

    /**
     * Registers this presenter with three Observable singletons, all of which call back into
     * update, and subscribes to the door-state subject. The Boolean it emits is not examined; any
     * emission starts a row refresh.
     */
    private void registerObservers() {
        // 资源截图变更事件
        ImageLoadObservable.getInstance().addObserver(this);
        // 长连接事件
        AccessMessageNotifier.getInstance().addObserver(this);
        // 门状态变更消息
        DoorStateNotifier.getInstance().addObserver(this);
        allDoorsSubscription = SubscribeManager.getInstance().getDoorStateSubject()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean subscribeSuccess) throws Exception {
                        Logger.debug("123", "UpdateAllDoors");
                        // Cancels a door refresh still running, so an older copy of the door list
                        // cannot arrive after a newer one.
                        if (doorUpdateSubscription != null && !doorUpdateSubscription.isDisposed()) {
                            doorUpdateSubscription.dispose();
                        }
                        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getArea();
                        // The door list is copied into a new ArrayList inside flatMap, which
                        // subscribeOn runs on the io scheduler wherever it sits in the chain;
                        // observeOn then delivers the copy on the Android main thread for the view
                        // call.
                        doorUpdateSubscription = io.reactivex.Observable.just(area)
                                .flatMap(new Function<OSBAreaEntity, ObservableSource<ArrayList<OSACDoorEntity>>>() {
                                    @Override
                                    public ObservableSource<ArrayList<OSACDoorEntity>> apply(OSBAreaEntity entity) {
                                        return io.reactivex.Observable
                                                .just(new ArrayList<OSACDoorEntity>(doorModel
                                                        .getItems()));
                                    }
                                })
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(new Consumer<ArrayList<OSACDoorEntity>>() {
                                    @Override
                                    public void accept(ArrayList<OSACDoorEntity> doorRes) {
                                        // Each door is cast to AlarmResource; when RtlLayoutUtils
                                        // reports the copy empty, an empty list is passed on.
                                        List<AlarmResource> newList = new ArrayList<>();
                                        if (!RtlLayoutUtils.isEmpty(doorRes)) {
                                            for (OSACDoorEntity door : doorRes
                                            ) {
                                                newList.add((AlarmResource) door);
                                            }
                                        }
                                        // The rows shown are redrawn with the doors' new states.
                                        view.refreshResources(newList);
                                    }
                                });
                    }
                });
    }

    /**
     * 取消数据监听
     */
    private void unregisterObservers() {
        // Removing this presenter from the singletons drops their references to it; the disposal
        // checks skip subscriptions that were never made or are already disposed.
        ImageLoadObservable.getInstance().deleteObserver(this);
        AccessMessageNotifier.getInstance().deleteObserver(this);
        DoorStateNotifier.getInstance().deleteObserver(this);
        if (allDoorsSubscription != null && !allDoorsSubscription.isDisposed()) {
            allDoorsSubscription.dispose();
        }
        if (doorUpdateSubscription != null && !doorUpdateSubscription.isDisposed()) {
            doorUpdateSubscription.dispose();
        }
    }

    /**
     * On a pick the list reloads for the view's current type, the area list closes, and the
     * selection display is set. isAll is true only when the picked object is the very same
     * reference as currentArea, so an equal but distinct object counts as a sub-area.
     */
    private void setupAreaSelector() {
        areaSelector = new AreaSelectPresenter(AreaSelectView.create(view.getContentView()));
        // Only IArea selections reload the list, but the selection display updates for any
        // item.
        areaSelector.setListener(new AreaSelectPresenter.AreaSelectCallback() {
            @Override
            public void onAreaSelected(IArea area) {
                if (area instanceof IArea) {
                    loadByType(view.getResourceType());
                }
                view.setAreaListVisible(false);
                boolean isAll = area == currentArea;
                view.updateSelection(isAll, area);
            }
        });
    }

    /**
     * Stores the area and rebuilds the screen through refreshArea; the list is reloaded as DOOR
     * here, whatever type was shown before.
     */
    public void setArea(OSBAreaEntity area) {
        currentArea = area;
        refreshArea();
    }

    /**
     * Closes both popup lists and puts the area selector back into its not-loading state through
     * setLoading(false).
     */
    public void resetView() {
        view.setAreaListVisible(false);
        // 重置加载状态
        setLoading(false);
        // 重置编辑模式
        view.setTypeListVisible(false);
    }

    private void refreshArea() {
        // currentArea must also be an IArea, or this cast throws.
        areaSelector.setArea((IArea) currentArea);
        // Marks the whole area as chosen, with no single sub-area.
        view.updateSelection(true, null);
        // 刷新资源列表
        resourceTypes = buildDefaultTypes();
        view.showTypes(resourceTypes);
        // DOOR goes through loadCachedPage, so cached doors show at once when the model has any.
        loadByType(LOGICAL_RESOURCE_TYPE.DOOR);
    }

    /**
     * 获取默认展示资源类型
     */
    private List<LOGICAL_RESOURCE_TYPE> buildDefaultTypes() {
        List<LOGICAL_RESOURCE_TYPE> list = new ArrayList<>();
        list.add(LOGICAL_RESOURCE_TYPE.DOOR);
        // ALL is put in front only when more than one type is listed; with the single DOOR entry
        // the list stays as [DOOR].
        if (list.size() > 1) {
            list.add(0, LOGICAL_RESOURCE_TYPE.ALL);
        }
        return list;
    }

    /**
     * Loads every type in resourceTypes for the selected area as one list. With PAGE_CACHE a
     * non-empty cached model is shown and nothing is fetched; a null area or an empty cache turns
     * the request into PAGE_FIRST. The PageLoadTask runs with this presenter as callback, so its
     * result lands in onLoadFailed.
     */
    @Override
    public void loadPage(PAGE_SERIAL page) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getArea();
        // toValueArray drops a leading ALL, so only single type values reach loadAllResources.
        int[] types = toValueArray(this.resourceTypes);
        allResourceModel = ResourceModelManager.getInstance().loadAllResources(area, types);
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> newList = new ArrayList<>();
                for (IOSBLogicalResourceEntity camera : allResourceModel.getItems()) {
                    newList.add((AlarmResource) camera);
                }
                if (!RtlLayoutUtils.isEmpty(newList)) {
                    view.showResources(newList, allResourceModel.hasMore());
                    // setRefreshing is given whether every shown item is already in the shared
                    // selection.
                    view.setRefreshing(allResourcesSelected());
                    return;
                }
            }
            // 获取列表为空时，发起网络请求
            page = PAGE_SERIAL.PAGE_FIRST;
        }
        InteractionExecutor task = new InteractionExecutor(new PageLoadTask(allResourceModel, page, this));
        task.execute();
    }

    /**
     * The resource is put under "logical_resource" in the session store before navigating, so it
     * is present by the time the map screen starts.
     */
    @Override
    public void showResource(AlarmResource resource) {
        SessionStore.getInstance().put("logical_resource", resource);
        router.goForward(MapActivity.class);
    }

    /**
     * Same cache-first steps as loadPage, using the camera model.
     */
    @Override
    public void refreshPage(PAGE_SERIAL page) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getArea();
        // Reloaded for the current area on every call.
        cameraModel = ResourceModelManager.getInstance().loadCameras(area);
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> newList = new ArrayList<>();
                for (OSVCameraEntity camera : cameraModel.getItems()) {
                    newList.add((AlarmResource) camera);
                }
                if (!ListUtil.isEmpty(newList)) {
                    view.showResources(newList, cameraModel.hasMore());
                    view.setRefreshing(allResourcesSelected());
                    return;
                }
            }
            // 获取列表为空时，发起网络请求
            page = PAGE_SERIAL.PAGE_FIRST;
        }
        InteractionExecutor task = new InteractionExecutor(new PageLoadTask(cameraModel, page, this));
        task.execute();
    }

    /**
     * Maps a type to its loader, each started with PAGE_CACHE: DOOR to loadCachedPage, ALL to
     * loadPage, CAMERA to refreshPage and UVSS to loadNextPage. Other types load nothing.
     */
    private void loadByType(LOGICAL_RESOURCE_TYPE type) {
        switch (type) {
            case DOOR:
                loadCachedPage(PAGE_SERIAL.PAGE_CACHE);
                break;

            case ALL:
                loadPage(PAGE_SERIAL.PAGE_CACHE);
                break;

            case CAMERA:
                refreshPage(PAGE_SERIAL.PAGE_CACHE);
                break;

            case UVSS:
                loadNextPage(PAGE_SERIAL.PAGE_CACHE);
                break;

            default:
                break;
        }
    }


    /**
     * 是否选择了当前列表的所有资源
     */
    private boolean allResourcesSelected() {
        // Checks each item of the current type's list against SelectionHolder with contains,
        // stopping at the first miss. For a current list [A, B] and a selection [A], B misses and
        // the result is false; an empty current list gives true.
        boolean allSelected = true;
        List<AlarmResource> selectionList = SelectionHolder.getInstance().getItems();
        List<AlarmResource> currentList = collectCurrentResources();
        for (AlarmResource item : currentList) {
            if (!selectionList.contains(item)) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    /**
     * 获取数据加载类型
     */
    private int[] toValueArray(List<LOGICAL_RESOURCE_TYPE> types) {
        // Reads resourceTypes and skips index 0 when it has more than one entry. For [ALL, DOOR,
        // CAMERA] the array has length 2, holding the DOOR and CAMERA values; for [DOOR] it has
        // length 1, holding the DOOR value.
        int[] values = resourceTypes.size() > 1 ? new int[resourceTypes.size() - 1] : new int[resourceTypes.size()];
        int index = 0;
        for (int current = resourceTypes.size() > 1 ? 1 : 0; current < resourceTypes.size(); current++) {
            values[index] = resourceTypes.get(current).getValue();
            index++;
        }
        return values;

    }

    /**
     * Same cache-first steps with the door model; refreshArea and DOOR selections come this way,
     * and the door-state refresh later copies the model loaded here.
     */
    @Override
    public void loadCachedPage(PAGE_SERIAL page) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getArea();
        doorModel = ResourceModelManager.getInstance().loadDoors(area);
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> newList = new ArrayList<>();
                for (OSACDoorEntity door : doorModel.getItems()) {
                    newList.add((AlarmResource) door);
                }
                if (!ListUtil.isEmpty(newList)) {
                    view.showResources(newList, doorModel.hasMore());
                    view.setRefreshing(allResourcesSelected());
                    return;
                }
            }
            // 获取列表为空时，发起网络请求
            page = PAGE_SERIAL.PAGE_FIRST;
        }
        InteractionExecutor task = new InteractionExecutor(new PageLoadTask(doorModel, page, this));
        task.execute();
    }

    @Override
    public void loadNextPage(PAGE_SERIAL page) {
    }

    /**
     * Clears the selection held by the SelectionHolder singleton, then drops the observer
     * registrations and disposes the subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SelectionHolder.getInstance().clear();
        unregisterObservers();
    }

    /**
     * Closes both popup lists when the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        view.setAreaListVisible(false);
        view.setTypeListVisible(false);
    }

    /**
     * Every resume redraws the rows; when needsReload is set, edit mode is left first, which also
     * clears the selection.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (needsReload) {
            setEditMode(false);
            needsReload = false;
        }

        view.refreshResources();
    }

    /**
     * 收到总线消息
     */
    public void onMessageReceived(ControlMessage message) {

    }

    /**
     * Selects the row for the message's logical resource, cast to AlarmResource.
     */
    public void onMessageReceived(IOSBMessageEntity message) {
        view.selectResource((AlarmResource) message.getLogicalResource());
    }

    @Override
    public void onLoadFailed(XCError error) {
        // Called after every page load. The list is cleared first. A success, or a no-network or
        // connect failure, refills it from the models; other errors leave it empty and go to
        // handleError.
        view.clearResources();
        // 加载失败页面时展示缓存数据
        if (XCResultChecker.isSuccess(error)
                || XCResultChecker.isError(error, XCResultChecker.ERROR_NO_NETWORK)
                || XCResultChecker.isError(error, XCResultChecker.ERROR_CONNECT_FAILED)) {
            List<AlarmResource> newList = new ArrayList<>();
            boolean canLoadMore = false;
            // The model read is chosen by the view's current type; types without a case here, such
            // as UVSS or ELEVATOR, end with an empty list. For example, a no-network failure while
            // DOOR is shown redisplays the door model's cached items.
            switch (view.getResourceType()) {
                case CAMERA:
                    for (OSVCameraEntity camera : cameraModel.getItems()) {
                        newList.add((AlarmResource) camera);
                    }
                    canLoadMore = cameraModel.hasMore();
                    break;
                case DOOR:
                    for (OSACDoorEntity door : doorModel.getItems()) {
                        newList.add((AlarmResource) door);
                    }
                    canLoadMore = doorModel.hasMore();
                    break;
                case ALL:
                    for (IOSBLogicalResourceEntity logicalResource : allResourceModel.getItems()) {
                        newList.add((AlarmResource) logicalResource);
                    }
                    canLoadMore = allResourceModel.hasMore();
                    break;
                default:
                    break;
            }
            view.showResources(newList, canLoadMore);
            view.setRefreshing(allResourcesSelected());
        } else {
            handleError(error);
        }
    }

    /**
     * True refreshes the area selector's view and false calls its onRefresh; resetView passes
     * false.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            areaSelector.refreshView();
        } else {
            areaSelector.onRefresh();
        }
    }

    /**
     * Dispatches on which Observable fired: image loads, access messages or door state messages.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ImageLoadObservable) {
            // ImageLoadObservable data is a map holding the bitmap and camera under these two keys.
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            // The snapshot is shown through the handler, and view is checked for null when the
            // runnable runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showSnapshot((AlarmResource) camera, bitmap);
                    }
                }
            });
        } else if (observable instanceof AccessMessageNotifier) {
            Logger.info("onSubscribeMessageReceivedEvent", "长连接接收到推000送的消息");
            // Returns early, so access messages never reach the door check below. Pushed card
            // swipes are not ControlMessages and are passed over.
            if (data instanceof ControlMessage) {
                onMessageReceived((ControlMessage) data);
            }
            return;
        }

        // Door state data is cast to the state-change entity and handed to onMessageReceived.
        if (observable instanceof DoorStateNotifier) {
            Logger.info("onSubscribeMessageReceivedEvent", "长连接接收到门消息");
            onMessageReceived((OSACLogicalResourceStateChangeMsgEntity) data);
        }

    }

    /**
     * 收集当前资源列表的数据
     */
    private List<AlarmResource> collectCurrentResources() {
        // Copies the current type's model items into a new list in model order, each cast to
        // AlarmResource; types without a case give an empty list.
        List<AlarmResource> currentList = new ArrayList<>();
        switch (view.getResourceType()) {
            case ALL:
                for (IOSBLogicalResourceEntity res : allResourceModel.getItems()) {
                    currentList.add((AlarmResource) res);
                }
                break;
            case CAMERA:
                for (OSVCameraEntity camera : cameraModel.getItems()) {
                    currentList.add((AlarmResource) camera);
                }
                break;
            case DOOR:
                for (OSACDoorEntity door : doorModel.getItems()) {
                    currentList.add((AlarmResource) door);
                }
                break;

            case ELEVATOR:
                for (OSACElevatorEntity elevator : elevatorModel.getItems()) {
                    currentList.add((AlarmResource) elevator);
                }
                break;

            default:
                break;
        }
        return currentList;
    }

    /**
     * 设置编辑状态 （编辑状态/展示状态）
     */
    public void setEditMode(boolean multiSelect) {
        // The view switches mode before the selection is cleared and the rows are redrawn.
        view.setMultiSelect(multiSelect);
        // Both branches clear the shared selection, so entering edit mode redraws the rows
        // unselected.
        if (!multiSelect) {
            // 退出编辑模式时重置资源列表
            SelectionHolder.getInstance().clear();
        } else {
            SelectionHolder.getInstance().clear();
            List<AlarmResource> list = SelectionHolder.getInstance().getItems();
            view.refreshResources(list);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList(boolean footVisible) {
        // Redraws the rows without reloading any model.
        view.refreshResources();
    }
}
