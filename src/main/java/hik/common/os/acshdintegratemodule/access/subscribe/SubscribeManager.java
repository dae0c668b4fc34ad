/*
 * Keeps one process-wide hub for pushed access-control messages. It asks the door message service
 * to subscribe to all doors, receives websocket pushes as the subscription delegate, and hands
 * them to UI notifiers on the main thread. Door state changes go straight to DoorStateNotifier.
 * Card swipes are kept in a capped static list and mirrored newest-first into messages. Websocket
 * connection changes drive a 10 s timer that emits on refreshSubject while the link is down, plus
 * one emission on reconnect. When the server lacks the subscribe function, the delegate is never
 * set and the subscribe calls return at once.
 */
package hik.common.os.acshdintegratemodule.access.subscribe;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.NetworkUtils;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.acshdintegratemodule.access.messagelist.view.MessageListModule;
import hik.common.os.acshdintegratemodule.access.messagelist.event.AccessMessageNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.DoorStateNotifier;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscribeManager implements IOSBMessageSubscriptionDelegate {
    private static SubscribeManager instance;

    /**
     * Handle of the retrying subscribe stream, kept so unsubscribeAllDoors can cancel it while it
     * waits for a 30 s retry.
     */
    private Disposable allDoorsDisposable = null;
    /**
     * Set true by a successful subscribeAllDoors and by a reconnect, and false on disconnect or
     * network loss; the connection callback compares it with the new status to spot transitions.
     */
    private boolean allDoorsSubscribed = false;//websocket实际连接的状态
    /**
     * Periodic refresh timer started when the websocket drops; it is disposed on reconnect, on
     * network loss and in unsubscribeAllDoors.
     */
    private Disposable refreshDisposable = null;
    /**
     * Bound to the main looper so onReceiveMessage can move pushed messages off the delivering
     * thread before touching the lists and notifiers.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private PublishSubject<IOSBMessageEntity> messageSubject;
    private PublishSubject<OSACDoorEntity> doorSubject;
    private PublishSubject<Boolean> refreshSubject;
    private List<IOSBLogicalResourceEntity> doorList;
    /**
     * Message types handed to callers; filled with four defaults here and refilled by
     * getSubscribeTypes after clearCache empties it.
     */
    private List<SUBSCRIPTION_MSG_TYPE> subscribeTypes;
    /**
     * 单例
     */
    private SubscribeManager() {
        // Must run before the check below, since the flag it sets decides whether this instance
        // registers for pushes.
        initSubscribeState();
        messageSubject = PublishSubject.create();
        doorSubject = PublishSubject.create();
        refreshSubject = PublishSubject.create();

        subscribeTypes = new ArrayList<>();
        subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.ANPR);
        subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.UVSS);
        subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD);
        subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.FACIALMATCH);
        // Without subscribe support the instance is still built, but it never becomes the
        // delegate, so it does not register for pushed messages or connection changes.
        if (!subscribeEnabled) {
            return;
        }
        OSBMessageSubscriptionService.setDelegate(this);
    }

    /**
     * Lazily builds the instance; synchronized so two first callers cannot create two instances.
     * After release or reset the next call builds a fresh one, which re-reads the subscribe flag.
     */
    public static synchronized SubscribeManager getInstance() {
        if (instance == null) {
            instance = new SubscribeManager();
        }
        return instance;
    }

    /**
     * Read once per instance from the server's supported functions; subscribeAllDoors and
     * unsubscribeAllDoors check it first.
     */
    private boolean subscribeEnabled;

    private void initSubscribeState() {
        subscribeEnabled = Server.isFunctionSupported(Server.Function.SUBSCRIBE);
    }




    /**
     * Returns the static list itself, so callers see it rebuilt in place on the main thread after
     * each card swipe, newest first.
     */
    public List<IOSBMessageEntity> getMessages() {
        return messages;
    }

    /**
     * 缓存数据
     */
    public static ArrayList<IOSBMessageEntity> messages = new ArrayList<>();

    /**
     * Oldest-first store of received card swipe records, capped at 200 in onReceiveMessage; being
     * static, it outlives release and is emptied only by reset.
     */
    public static ArrayList<IOSBMessageEntity> cardSwipeRecords = new ArrayList<>();

    /**
     * 清除订阅缓存
     */
    public void clearCache() {
        // Only empties the lists; subscribeTypes stays non-null, which lets getSubscribeTypes
        // refill it later.
        if (doorList != null) {
            doorList.clear();
        }
        if (subscribeTypes != null) {
            subscribeTypes.clear();
        }
    }


    /**
     * 释放单例
     */
    public void release() {
        instance = null;
    }


    /**
     * reset（）方法
     */
    public void reset() {
        // Unsubscribing runs first, while this instance and its flag are still current; release
        // comes last so the next getInstance starts from scratch.
        unsubscribeAllDoors();
        clearCache();
        messages.clear();
        cardSwipeRecords.clear();
        MessageListModule.alarmEnabled = false;
        MessageListModule.recordEnabled = false;
        release();
    }

    /**
     * 获取订阅的消息类型
     */
    public List<SUBSCRIPTION_MSG_TYPE> getSubscribeTypes() {
        // An empty list, as left by clearCache, is refilled with the same four defaults the
        // constructor uses, so callers never get it empty.
        if (subscribeTypes.isEmpty()) {
            subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.ANPR);
            subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.UVSS);
            subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD);
            subscribeTypes.add(SUBSCRIPTION_MSG_TYPE.FACIALMATCH);
        }
        return subscribeTypes;
    }

    /**
     * 门状态刷新通知
     */
    public PublishSubject<Boolean> getDoorStateSubject() {
        // Returns refreshSubject, which emits true on each 10 s tick while the websocket is down
        // and once on reconnect; timer ticks arrive on RxJava's computation thread, not the main
        // thread.
        return refreshSubject;
    }


    public void subscribeAllDoors() {
        if (!subscribeEnabled) {
            return;
        }
        Observable.just(new XCError())
                .flatMap(new Function<XCError, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(XCError xcError) throws Exception {
                        // Blocking service call, run on an io thread because of subscribeOn below;
                        // a false result becomes an error that triggers the retry.
                        boolean isSuccess = OSACDoorMsgSubscriptionService.subscribeAllDoorMsg();
                        if (isSuccess) {
                            return Observable.just(true);
                        }
                        return Observable.error(new Exception(XCErrorMessage.getErrorMessage(xcError)));
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        // 失败后每30秒重试一次
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                // Each failure maps to one value after 30 s, and that emission
                                // makes retryWhen resubscribe and call the service again; there is
                                // no retry limit, so this loops until success or until
                                // allDoorsDisposable is disposed.
                                return Observable.just(1).delay(30,
                                        TimeUnit.SECONDS);
                            }
                        });

                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored before the first attempt runs, so a later unsubscribe can stop
                        // the loop even mid-wait.
                        allDoorsDisposable = disposable;

                    }

                    @Override
                    public void onNext(Boolean value) {
                        // Marking the link as up lets a later disconnect callback start the
                        // refresh timer.
                        allDoorsSubscribed = true;
                        Logger.log("SubscribeManager", "subscribeAllDoors Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("SubscribeManager", "subscribeAllDoors failed-->" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void unsubscribeAllDoors() {
        if (!subscribeEnabled) {
            return;
        }

        // Stops the refresh timer so no more refresh ticks are emitted once doors are
        // unsubscribed.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }

        if (allDoorsDisposable != null && !allDoorsDisposable.isDisposed()) {
            allDoorsDisposable.dispose();
            allDoorsDisposable = null;
        }


        // Unlike subscribing, this runs once on an io thread with no retry, and a failure is only
        // logged.
        Observable.just(new XCError())
                .flatMap(new Function<XCError, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(XCError xcError) throws Exception {
                        boolean isSuccess = OSACDoorMsgSubscriptionService.unSubscribeAllDoorMsg();
                        if (isSuccess) {
                            return Observable.just(true);
                        }
                        return Observable.error(new Exception(XCErrorMessage.getErrorMessage(xcError)));
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        Logger.log("SubscribeManager", "unsubscribeAllDoors Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("SubscribeManager", "unsubscribeAllDoors failed-->" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * websocket接收到推送消息的回调处理
     */
    @Override
    public void onReceiveMessage(final IOSBMessageEntity message) {
        Logger.log("SubscribeManager", "onReceiveDoorStateChangeMsg");
            // Posting to the main looper keeps every list change and notifier call on one thread,
            // in arrival order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only door state changes and card swipe records are handled; any other
                    // message type is dropped.
                    if (message instanceof OSACLogicalResourceStateChangeMsgEntity) {

                        DoorStateNotifier.getInstance()
                                .notifyStateChange((OSACLogicalResourceStateChangeMsgEntity) message);
                    } else if (message instanceof OSACCardSwipeRecordMsgEntity) {

                        // Once 200 records are held, the oldest is removed before each add, so
                        // the list stays at 200.
                        int size = cardSwipeRecords.size();
                        // Records are appended at the end, so index 0 is always the oldest.
                        if (size == 200 || size > 200) {
                            cardSwipeRecords.remove(0);
                        }
                        Logger.log("SubscribeManager", "mDOBaseMsgs.size():" + cardSwipeRecords.size());

                        cardSwipeRecords.add(message);

                        // messages is rebuilt from the capped list each time and then reversed;
                        // with records A, B, C received in that order, messages becomes C, B, A.
                        messages.clear();
                        messages.addAll(cardSwipeRecords);
                        //  由于一般最新消息都是在头部，所以需要把列表反转一下，放在后来的显示在列表头部

                        Collections.reverse(messages);
                        // Listeners are told after messages is rebuilt, so reading getMessages
                        // inside the notification already shows the new record at index 0.
                        AccessMessageNotifier.getInstance().notifyMessage(message);
                    }

                }
            });
    }

    @Override
    public void onWebSocketConnectionStatus(boolean isConnected) {
            Logger.log("SubscribeManager", "websocketStatusChanged isConnected = " + isConnected);
            // Loss of the device's own network overrides the websocket status: the link is marked
            // down and any timer is stopped, but no new timer starts, whatever isConnected says.
            if (!NetworkUtils.isConnected()) {
                allDoorsSubscribed = false;
                Logger.log("SubscribeManager", "websocketStatusChanged network not connect");
                if (refreshDisposable == null || refreshDisposable.isDisposed()) {
                    return;
                }
                refreshDisposable.dispose();
                return;
            }

            // Only an up-to-down transition starts the timer; a repeated disconnect while the link
            // is already marked down does nothing.
            if (allDoorsSubscribed && !isConnected) {
                allDoorsSubscribed = false;
                Logger.log("SubscribeManager", "websocket disconnected");
                // websocket 断开  延迟10秒开始更新, 10秒更新一次
                if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                    refreshDisposable.dispose();
                }
                // First tick after 10 s, then every 10 s; any earlier timer is disposed just
                // above, so only one runs.
                refreshDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                Logger.log("SubscribeManager", "mRefreshTimerDisposable onNext");
                                refreshSubject.onNext(true);
                            }
                        });
            //websocket 已重连
            } else if (!allDoorsSubscribed && isConnected) {
                Logger.log("SubscribeManager", "websocket reconnected");
                // Covers both a websocket that came back and the first connection after a network
                // loss, since both leave the flag false.
                allDoorsSubscribed = true;
                if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                    refreshDisposable.dispose();
                }
                // One immediate emission, so listeners refresh door states right after the link
                // returns.
                refreshSubject.onNext(true);
            }
    }
}
