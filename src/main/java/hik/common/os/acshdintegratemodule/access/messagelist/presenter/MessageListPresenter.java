/*
 * Drives the access-control message list and the door control panel beside it. The constructor
 * binds itself to both views and subscribes to four singleton observables, and update() turns
 * their posts into a list reload, a visibility change or a door selection. A door message selected
 * through DoorActionModuleShowObservable enables the panel, and operate() sends a command for that
 * door through InteractionExecutor. A successful result posts RefreshObservable, which returns
 * through update() as a reload. filterMessages() and getFilterTypes() both read messageList as
 * last rebuilt by reloadMessages(), and onDestroy() detaches the presenter from the observables.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.presenter;

import android.content.Context;
import android.content.Intent;

import hik.business.hi.portal.api.PortalNavigator;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationRequest;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.DoorControlMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FacialMatchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILockableMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.CardSwipeMessage;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.access.messagelist.observable.DoorActionModuleShowObservable;
import hik.common.os.acshdintegratemodule.access.messagelist.event.AccessMessageNotifier;
import hik.common.os.acshdintegratemodule.access.messagelist.observable.FacialMatchObservable;
import hik.common.os.acshdintegratemodule.access.messagelist.observable.LoadingStateObservable;
import hik.common.os.acshdintegratemodule.access.messagelist.observable.RefreshObservable;
import hik.common.os.acshdintegratemodule.access.messagelist.contract.MessageListContract;
import hik.common.os.acshdintegratemodule.access.subscribe.SubscribeManager;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DoorControlContract;
import hik.common.os.acshdintegratemodule.retrieval.RetrievalActivity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as callback for the door requests it creates, as listener of the door panel and as
 * observer of the shared observables.
 */
public class MessageListPresenter extends BasePresenter implements DoorOperationRequest.OperationCallback,
        MessageListContract.MessageListPresenter,
        DoorControlContract.DoorOperationListener,
        Observer {
    private MessageListContract.MessageListView view;
    private DoorControlContract.DoorStateListener resourceView;
    /**
     * Current messages, rebuilt in place by reloadMessages() and read by both filter methods; this
     * same list instance is what gets handed to the view.
     */
    private List<MessageEvent> messageList = new ArrayList<>();
    /**
     * Only ever assigned a DoorControlMessage, which is what lets getDoorEntity() cast it; it is
     * never cleared, so later commands keep targeting the last selected door.
     */
    private IOSBMessageEntity selectedEntity;

    public MessageListPresenter(Context context, MessageListContract.MessageListView view, DoorControlContract.DoorStateListener resourceView) {
        super(context);
        this.view = view;
        // Both views are wired before registerObservers(), because any post after that runs
        // update(), which uses view and resourceView.
        this.view.setPresenter(this);

        this.resourceView = resourceView;
        this.resourceView.setListener(this);

        registerObservers();
    }

    /**
     * 记录被点击的门禁点消息，并启用门控面板
     *
     * @param entity 被点击的item
     */
    private void updateSelectedEntity(IOSBMessageEntity entity) {
        // 当且仅当门禁点消息（DoorControlMessage）被点击时，才显示控制面板
        if (!(entity instanceof DoorControlMessage)) {
            return;
        }
        selectedEntity = entity;
        // Enables the door panel; operate() disables it again after sending a command.
        setLoading(true);
    }

    private void registerObservers() {
        LoadingStateObservable.getInstance().addObserver(this);
        AccessMessageNotifier.getInstance().addObserver(this);
        RefreshObservable.getInstance().addObserver(this);

        DoorActionModuleShowObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        LoadingStateObservable.getInstance().deleteObserver(this);
        AccessMessageNotifier.getInstance().deleteObserver(this);
        RefreshObservable.getInstance().deleteObserver(this);

        DoorActionModuleShowObservable.getInstance().deleteObserver(this);
    }

    /**
     * 操作门
     * @param command 操作的指令
     */
    @Override
    public void operate(DOOR_OPERATION command, int index) {
        // Until a door message has been selected nothing is sent and the panel state is left as it
        // is.
        OSACDoorEntity door = getDoorEntity();
        if (door != null) {
            DoorOperationRequest request = new DoorOperationRequest(door, command, index, this);
            new InteractionExecutor(request).execute();
            // The panel is disabled as soon as the request is handed off; the outcome is reported
            // to this presenter through onAccessControlFinish().
            setLoading(false);
        }
    }

    /**
     * 获取门所属设备的类型，无选中的门时为0
     */
    @Override
    public int getIndex() {
        int result = 0;
        OSACDoorEntity door = getDoorEntity();
        if (door != null) {
            result = door.getDeviceType();
        }
        return result;
    }

    @Override
    public void onAccessControlFinish(XCError error) {
        // 如果结果不是预期的，提示失败原因
        if (!XCResultChecker.isCode(error, XCResultChecker.EXPECTED_CODE)) {
            // A success posts RefreshObservable, which this presenter itself observes, so the post
            // comes back through update() as reloadMessages().
            handleError(error);
        } else {
            // 成功则通知刷新
            RefreshObservable.getInstance().post();
        }
    }


    private OSACDoorEntity getDoorEntity() {
        // The cast holds because updateSelectedEntity() stores only DoorControlMessage instances;
        // null means no door has been selected yet.
        return selectedEntity != null ? ((DoorControlMessage) selectedEntity).getDoorEntity() : null;
    }

    public void reloadMessages() {
        // The list is rebuilt from scratch on every reload. Each subscribed message must implement
        // MessageEvent. A null source shows an empty list.
        messageList.clear();
        // An entry that is not a MessageEvent throws ClassCastException part-way through, leaving
        // messageList partly filled and the view not updated.
        List<IOSBMessageEntity> messages = SubscribeManager.getInstance().getMessages();
        if (messages != null) {
            for (IOSBMessageEntity message : messages) {
                messageList.add((MessageEvent) message);
            }
            view.showMessages(messageList);
        } else {
            view.showMessages(messageList);
        }
    }

    @Override
    public List<MessageEvent> filterMessages(Object item, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> id) {
        // A null item means every subscribed type; otherwise item must be a SUBSCRIPTION_MSG_TYPE.
        // In id each type maps to resources to exclude, compared by identity. Only CARDSWIPERECORD
        // and FACIALMATCH can pass a message, and output keeps messageList order. Example: types
        // [CARDSWIPERECORD, FACIALMATCH] with id {CARDSWIPERECORD: [r1]} drop a card swipe from
        // r1, keep one from r2 and keep every facial match.
        List<MessageEvent> filterMessageItems = new ArrayList<>();
        List<SUBSCRIPTION_MSG_TYPE> filteredTypes = new ArrayList<>();
        if (item == null) {
            filteredTypes.addAll(SubscribeManager.getInstance().getSubscribeTypes());
        } else {
            filteredTypes.add((SUBSCRIPTION_MSG_TYPE) item);
        }
        // A message is added once for each type it passes, so one implementing both message
        // interfaces can appear twice.
        for (MessageEvent messageItem : messageList) {
            for (SUBSCRIPTION_MSG_TYPE type : filteredTypes) {
                boolean isNeed = true;
                if (type == SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD) {
                    if (!(messageItem instanceof CardSwipeMessage)) {
                        continue;
                    }
                    // id is read only once a message matches the type, so with a null map a list
                    // holding no matching messages still returns normally.
                    List<AlarmResource> resource = id.get(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD);
                    if (resource != null && !resource.isEmpty()) {
                        // 列表中为被排除的资源，消息的资源在其中则不放行
                        for (AlarmResource alarmResource : resource) {
                            if (((CardSwipeMessage) messageItem).getResource() == alarmResource) {
                                isNeed = false;
                                break;
                            }
                        }
                    }
                    if (!isNeed) {
                        continue;
                    }
                } else {
                    // Any type other than CARDSWIPERECORD lands here, and only FACIALMATCH paired
                    // with a FacialMatchMessage goes on.
                    if (type != SUBSCRIPTION_MSG_TYPE.FACIALMATCH || !(messageItem instanceof FacialMatchMessage)) {
                        continue;
                    }
                    List<AlarmResource> resource = id.get(SUBSCRIPTION_MSG_TYPE.FACIALMATCH);
                    if (resource != null && !resource.isEmpty()) {
                        // 列表中为被排除的资源，消息的资源在其中则不放行
                        for (AlarmResource alarmResource : resource) {
                            if (((FacialMatchMessage) messageItem).getResource() == alarmResource) {
                                isNeed = false;
                                break;
                            }
                        }
                    }
                    if (!isNeed) {
                        continue;
                    }
                }
                filterMessageItems.add(messageItem);
            }
        }

        return filterMessageItems;
    }

    @Override
    public void onTitleImageClick() {
        // Obtains the portal navigator from the module manager and opens it on the activity
        // currently in front.
        PortalNavigator moduleInterface = HiModuleManager.getInstance().getNewObjectWithInterface(PortalNavigator.class);
        moduleInterface.open(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    @Override
    public void onLock(ILockableMsg facialMatchMessage) {
        // This presenter does not observe FacialMatchObservable, so handling of the post lies with
        // its other observers.
        FacialMatchObservable.getInstance().post(facialMatchMessage);
    }

    @Override
    public void onMark(MessageEvent messageItem) {

    }

    @Override
    public void onSearch(Context context, MessageEvent message) {
        // The message is handed to the activity through SessionStore under the key "message",
        // not through intent extras.
        SessionStore.getInstance().put("message", message);
        Intent intent = new Intent();
        intent.setClass(context, RetrievalActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onUnlock(MessageEvent message) {
        // The message must be an OSACCardSwipeRecordMsgEntity. The post returns through update()
        // to updateSelectedEntity(), which ignores it unless it is also a DoorControlMessage.
        DoorActionModuleShowObservable.getInstance().post((OSACCardSwipeRecordMsgEntity)message);

    }

    @Override
    public void onDestroy() {
        // 注销
        setLoading(false);
        // The observables are singletons that keep their observers, so without this the destroyed
        // presenter would go on receiving posts.
        unregisterObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadMessages();
    }

    public void setLoading(boolean loading) {
        // The flag goes straight to setEnabled: true enables the door panel and false disables it.
        resourceView.setEnabled(loading);
    }


    /**
     * Dispatches on the source observable, and posts from any other observable are ignored; every
     * branch except the door selection ends in reloadMessages().
     */
    @Override
    public void update(Observable o, Object arg) {
        // 设置门控面板显示
        if (o instanceof LoadingStateObservable) {
            Logger.log("123", "当前接收到消息列表推送过来的消息");
            // The post argument must be a Boolean, and it sets the list visibility before the
            // reload.
            view.setVisible((boolean) arg);
            reloadMessages();
        } else if (o instanceof AccessMessageNotifier || o instanceof RefreshObservable) {
            // 刷新列表
            Logger.log("123", "当前接收到消息列表推送过来的消息");
            reloadMessages();
        } else if (o instanceof DoorActionModuleShowObservable) {
            Logger.log("123", "当前接收到DoorActionModuleShowObservable");
            // 展示门禁点操作面板
            updateSelectedEntity((IOSBMessageEntity) arg);
        }
    }

    /**
     * 根据当前数据状态，返回资源类型
     * @return key 资源类型
     * value 类型下的资源
     */
    @Override
    public Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> getFilterTypes() {
        // Maps each message type in messageList to its distinct resources in first-seen order,
        // duplicates found by equals. Every type seen gets a list even when none of its messages
        // has a resource, so other types map to an empty list. Example: card swipes from r1, r1
        // and a facial match from r2 give {CARDSWIPERECORD: [r1], FACIALMATCH: [r2]}.
        Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> resourceType = new HashMap<>();
        for (MessageEvent messageItem : messageList) {
            AlarmResource alarmResource = null;
            if (!resourceType.containsKey(messageItem.getType())) {
                List<AlarmResource> resources = new ArrayList<>();
                resourceType.put(messageItem.getType(), resources);

            }
            switch (messageItem.getType()) {
                case CARDSWIPERECORD:
                    alarmResource = ((CardSwipeMessage) messageItem).getResource();
                    break;
                case FACIALMATCH:
                    alarmResource = ((FacialMatchMessage) messageItem).getResource();
                    break;
                default:
                    break;
            }
            if (alarmResource != null && !resourceType.get(messageItem.getType()).contains(alarmResource)) {
                if (resourceType.get(messageItem.getType()) != null) {
                    resourceType.get(messageItem.getType()).add(alarmResource);
                }
            }
        }
        return resourceType;
    }
}
