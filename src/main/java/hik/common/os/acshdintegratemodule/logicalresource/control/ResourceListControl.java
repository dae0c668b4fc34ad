/*
 * Shows keyword search results for one kind of logical resource as cards, with list type 0 for
 * cameras and 1 for doors. An AreaChangeNotifier notice whose code matches this list's type stores
 * the keyword and shows cached results, requesting the first page when the cache is empty. The
 * PageLoadTask callback then rebuilds the cards from the model of that type. Door state messages
 * scroll the list to the changed resource, and clicking a card stores it in SessionStore and opens
 * the map. Three observers are registered in the constructor and removed in onDestroy.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.CameraSearchModel;
import hik.business.os.HikcentralMobile.core.model.impl.DoorSearchModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.acshdintegratemodule.access.messagelist.event.AccessMessageNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.contract.CardListContract;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.AreaChangeNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.DoorStateNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.model.CodeLabel;
import hik.common.os.acshdintegratemodule.map.MapActivity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ResourceListControl extends BasePresenter implements PageLoadTask.Callback,
        CardListContract.CardListCallback, Observer {

    private PageNavigator mContext;
    // 0：监控点列表，1：门列表
    private int listType;
    /**
     * Written and compared only in update; no other method reads it.
     */
    private int mResourceType;

    private CardListContract.CardListView view;

    /**
     * Null until a matching notice arrives; onPageChanged passes it to the loader for this list's
     * type.
     */
    private String keyword;

    /**
     * Only the model for this list's type is ever loaded; onResourceRequestFinish reads that one
     * after a request.
     */
    private CameraSearchModel cameraResult;
    private DoorSearchModel doorResult;

    public ResourceListControl(PageNavigator context, CardListContract.CardListView view, int type) {
        mContext = context;
        listType = type;

        this.view = view;
        this.view.setCardListCallback(this);

        registerObservers();
    }

    private void registerObservers() {
        AreaChangeNotifier.getInstance().addObserver(this);
        AccessMessageNotifier.getInstance().addObserver(this);
        DoorStateNotifier.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        AreaChangeNotifier.getInstance().deleteObserver(this);
        AccessMessageNotifier.getInstance().deleteObserver(this);
        DoorStateNotifier.getInstance().deleteObserver(this);
    }

    /**
     * The camera model is looked up by keyword on every call, as for doors.
     */
    private void loadCameras(String keyword, PAGE_SERIAL type) {
        cameraResult = ResourceModelManager.getInstance().getCameraSearchModel(keyword);

        // With a non-empty cache, every entry is cast to AlarmResource and shown with the model's
        // hasMore, and no request is sent.
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            List<AlarmResource> results = new ArrayList<>();
            List<OSVCameraEntity> data = cameraResult.getList();
            for (OSVCameraEntity camera : data) {
                results.add((AlarmResource) camera);
            }

            if (!ListUtil.isEmpty(results)) {
                view.showCards(results, cameraResult.hasMore());
                return;
            }

            // Example: no cached cameras for the keyword means page one is fetched instead.
            type = PAGE_SERIAL.PAGE_FIRST;
        }

        // The same callback serves cameras and doors; onResourceRequestFinish tells them apart by
        // listType.
        PageLoadTask interaction = new PageLoadTask(cameraResult, type, this);
        new InteractionExecutor(interaction).execute();
    }

    private void loadDoors(String keyword, PAGE_SERIAL type) {
        doorResult = ResourceModelManager.getInstance().getDoorSearchModel(keyword);
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            List<AlarmResource> results = new ArrayList<>();
            List<OSACDoorEntity> data = doorResult.getList();
            for (OSACDoorEntity door : data) {
                results.add((AlarmResource) door);
            }

            if (!ListUtil.isEmpty(results)) {
                view.showCards(results, doorResult.hasMore());
                return;
            }

            type = PAGE_SERIAL.PAGE_FIRST;
        }

        PageLoadTask interaction = new PageLoadTask(doorResult, type, this);
        new InteractionExecutor(interaction).execute();
    }

    @Override
    public void onPageChanged(PAGE_SERIAL type) {
        // A listType other than 0 or 1 loads nothing.
        switch (listType) {
            case 0:
                loadCameras(keyword, type);
                break;
            case 1:
                loadDoors(keyword, type);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCardClick(AlarmResource entity) {
        // The clicked resource goes into SessionStore under "logical_resource" before navigating.
        SessionStore.getInstance().put("logical_resource", entity);

        mContext.goForward(MapActivity.class);
    }

    public void onCardSwipe(OSACCardSwipeRecordMsgEntity event) {
    }

    public void onStateChange(OSACLogicalResourceStateChangeMsgEntity event) {
        // The message's logical resource is cast to AlarmResource and handed to the view, which is
        // left to find and scroll to it.
        AlarmResource resource = (AlarmResource) event.getLogicalResource();
        view.scrollTo(resource);
    }

    @Override
    public void onResourceRequestFinish(XCError error) {
        // Refresh runs before the result is checked, so it happens on both success and error.
        view.refresh();

        if (XCResultChecker.matches(error, XCResultChecker.ACCEPTED) || XCResultChecker.matches(error, XCResultChecker.SUCCESS)) {
            List<AlarmResource> results = new ArrayList<>();
            boolean hasMore = false;
            // Example: listType 1 fills the cards from doorResult and takes its hasMore; any other
            // value shows an empty list with hasMore false.
            switch (listType) {
                case 0:
                    for (Object camera : cameraResult.getList()) {
                        results.add((AlarmResource) (OSVCameraEntity) camera);
                    }
                    hasMore = cameraResult.hasMore();
                    break;
                case 1:
                    for (Object door : doorResult.getList()) {
                        results.add((AlarmResource) (OSACDoorEntity) door);
                    }
                    hasMore = doorResult.hasMore();
                    break;
                default:
                    break;
            }

            view.showCards(results, hasMore);

            return;
        }

        // Any result other than ACCEPTED or SUCCESS goes to BasePresenter's error handling.
        handleError(error);
    }

    @Override
    public void onDestroy() {
        // Removes all three observers registered in the constructor.
        unregisterObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        // mResourceType is stored before the type check; keyword only after it, so later paging
        // uses this list's own search.
        if (o instanceof AreaChangeNotifier) {
            CodeLabel codeLabel = (CodeLabel) arg;
            mResourceType = codeLabel.getCode();

            if (mResourceType != listType) {
                return;
            }
            keyword = codeLabel.getLabel();

            // At this point the code equals listType, so only this list's own loader runs,
            // starting from its cache.
            switch (codeLabel.getCode()) {
                case 0:
                    loadCameras(codeLabel.getLabel(), PAGE_SERIAL.PAGE_CACHE);
                    break;
                case 1:
                    loadDoors(codeLabel.getLabel(), PAGE_SERIAL.PAGE_CACHE);
                    break;
                default:
                    break;
            }
        } else if (o instanceof AccessMessageNotifier) {
            Logger.info("onSubscribeMessageReceivedEvent", "长连接接收到推000送的消息");
            // The argument is cast to a card swipe record; the return skips the door-state check
            // below.
            onCardSwipe((OSACCardSwipeRecordMsgEntity) arg);
            return;
        }

        // Door state messages come as resource state changes and only move the list's scroll
        // position.
        if (o instanceof DoorStateNotifier) {
            Logger.info("onSubscribeMessageReceivedEvent", "长连接接收到门消息");
            onStateChange((OSACLogicalResourceStateChangeMsgEntity) arg);
        }
    }
}
