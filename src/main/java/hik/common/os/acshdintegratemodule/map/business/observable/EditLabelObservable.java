/*
 * Single shared observable that broadcasts a label edit as a map keyed by the three KEY constants,
 * which observers must use to read the values back.
 */
package hik.common.os.acshdintegratemodule.map.business.observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * 编辑Label通知更新
 */
public class EditLabelObservable extends Observable {

    /**
     * Holds a Boolean, the autoboxed type flag, while the name and content keys hold Strings.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONTENT = "content";
    private static EditLabelObservable mInstance;

    private EditLabelObservable() {}

    public static EditLabelObservable getInstance() {
        if (mInstance == null) {
            synchronized (EditLabelObservable.class) {
                mInstance = new EditLabelObservable();
            }
        }
        return mInstance;
    }

    public void notifyEditLabel(boolean type, String labelName, String labelContent) {
        // Marks the observable changed so the following notify reaches observers.
        setChanged();
        Map map = new HashMap<>();
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, labelName);
        map.put(KEY_CONTENT, labelContent);
        notifyObservers(map);
    }
}
