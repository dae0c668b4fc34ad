/*
 * A single shared Observable that broadcasts a chosen time range. notifyTimeChanged packs the
 * interval, start, end and source code into a map and sends it to every registered observer.
 * Observers must read the values back by the same four string keys and cast them.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.event;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Des：时间过滤处理观察者
 */
public class TimeFilterObservable extends Observable {

    private static TimeFilterObservable instance;

    public static TimeFilterObservable getInstance() {
        if (instance == null) {
            synchronized (TimeFilterObservable.class) {
                instance = new TimeFilterObservable();
            }
        }
        return instance;
    }

    public void notifyTimeChanged(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime, int from) {
        // java.util.Observable notifies observers only after setChanged, and it clears the flag
        // once they have been notified.
        setChanged();//设置改变标志
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("time_filter_interval", interval);//时间过滤方式
        objectMap.put("start_time", startTime);//开始时间
        objectMap.put("end_time", endTime);//结束时间
        // The source code is autoboxed into an Integer in the map.
        objectMap.put("from", from);//来源
        notifyObservers(objectMap);//通知
    }
}
