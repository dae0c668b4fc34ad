/*
 * Process-wide broadcaster that passes an alarm priority to every registered observer. A single
 * lazily created instance is shared through a synchronized accessor.
 */
package hik.business.os.alarmlog.hd.alarm.business;

import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Observable;

public class HDAlarmProcessPriorityChangeObserval extends Observable {

    private static HDAlarmProcessPriorityChangeObserval mInstance;

    private HDAlarmProcessPriorityChangeObserval() {

    }

    public static synchronized HDAlarmProcessPriorityChangeObserval getInstance(){
        if (mInstance == null){
            mInstance = new HDAlarmProcessPriorityChangeObserval();;
        }
        return mInstance;
    }

    public void notifyStatusChange(OSAlarmPriority priority){
        // Observable only delivers after setChanged, so without this call notifyObservers would do
        // nothing; the priority reaches observers as the update argument.
        setChanged();
        notifyObservers(priority);
    }

}
