/*
 * Process-wide Observable whose notifyResourceRefresh tells every registered observer that
 * resources changed, passing no data argument.
 */
package hik.business.os.alarmlog.hd.alarm.observable;

import java.util.Observable;

public class ResourceRefreshObservable extends Observable {

  private static ResourceRefreshObservable mInstance;

  private ResourceRefreshObservable() {
  }

  public synchronized static ResourceRefreshObservable getInstance() {
    if (mInstance == null) {
      mInstance = new ResourceRefreshObservable();
    }
    return mInstance;
  }

  public void notifyResourceRefresh() {
    // Required, because notifyObservers does nothing unless the changed flag is set.
    setChanged();
    notifyObservers();
  }
}
