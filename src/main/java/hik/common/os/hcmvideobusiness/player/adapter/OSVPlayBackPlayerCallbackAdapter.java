/*
 * Keeps the IOSVPlayBackPlayerCallBack passed to the constructor, which is the only place the
 * private reference is assigned.
 */
package hik.common.os.hcmvideobusiness.player.adapter;

import hik.common.os.hcmvideobusiness.player.IOSVPlayerCallback;

/**
 * Holds the playback player's callback for native code.
 */
public class OSVPlayBackPlayerCallbackAdapter {
    private IOSVPlayerCallback.IOSVPlayBackPlayerCallBack mCallback;

    public OSVPlayBackPlayerCallbackAdapter(IOSVPlayerCallback.IOSVPlayBackPlayerCallBack callback) {
        mCallback = callback;
    }
}
