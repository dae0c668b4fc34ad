/*
 * Keeps one IOSVWalkieCallback reference; each setCallback call replaces the previous one, and
 * passing null clears it.
 */
package hik.common.os.hcmvideobusiness.player.adapter;

import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;

/**
 * Holds the callback native code reports to; the callback can be swapped at any time.
 */
public class OSVWalkieCallBackAdapter {
    private IOSVWalkieCallback mCallback;

    public void setCallback(IOSVWalkieCallback callback) {
        mCallback = callback;
    }
}
