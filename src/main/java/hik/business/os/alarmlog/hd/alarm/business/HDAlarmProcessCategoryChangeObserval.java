/*
 * Process-wide broadcaster that passes an alarm category to every registered observer. A single
 * lazily created instance is shared through a synchronized accessor.
 */
package hik.business.os.alarmlog.hd.alarm.business;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;

import java.util.Observable;

public class HDAlarmProcessCategoryChangeObserval extends Observable {

    private static HDAlarmProcessCategoryChangeObserval mInstance;

    private HDAlarmProcessCategoryChangeObserval() {

    }

    public static synchronized HDAlarmProcessCategoryChangeObserval getInstance(){
        if (mInstance == null){
            mInstance = new HDAlarmProcessCategoryChangeObserval();;
        }
        return mInstance;
    }

    public void notifyCategoryChange(OSAlarmCategory category){
        // Observable only delivers after setChanged, so without this call notifyObservers would do
        // nothing; the category reaches observers as the update argument.
        setChanged();
        notifyObservers(category);
    }

}
