/*
 * Keeps one IOSVPTZCallback reference; each setCallback call replaces the previous one, and
 * passing null clears it.
 */
package hik.common.os.hcmvideobusiness.player.adapter;

import hik.common.os.hcmvideobusiness.player.IOSVPTZCallback;

/**
 * Holds the callback native code reports to; the callback can be swapped at any time.
 */
public class OSVPTZCallBackAdapter {
    private IOSVPTZCallback mCallback;

    public void setCallback(IOSVPTZCallback callback) {
        mCallback = callback;
    }
}
