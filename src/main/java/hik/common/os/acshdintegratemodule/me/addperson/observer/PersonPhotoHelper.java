/*
 * Lazily created shared Observable that passes the file path of a new face photo to the add-person
 * screens observing it.
 */
package hik.common.os.acshdintegratemodule.me.addperson.observer;

import java.util.Observable;

/**
 * Publishes the path of a new face photo file (String) to the add-person screens.
 */
public class PersonPhotoHelper extends Observable {

    private static PersonPhotoHelper instance;

    private PersonPhotoHelper() {
    }

    public static synchronized PersonPhotoHelper getInstance() {
        if (instance == null) {
            instance = new PersonPhotoHelper();
        }
        return instance;
    }

    /**
     * The path goes out unchanged and unchecked; setChanged must precede notifyObservers or nobody
     * is called.
     */
    public void setPhotoPath(String photoPath) {
        setChanged();
        notifyObservers(photoPath);
    }
}
