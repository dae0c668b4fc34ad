/*
 * Gets captured photo bytes with a front-camera flag, or a request to close.
 */
package hik.common.os.acshdintegratemodule.me.addperson.contract;

public interface PhotoReceiver {

    void close();

    void onPhotoReceived(byte[] photo, boolean front);
}
