/*
 * Gives read access to a window's DST settings alone, without the rest of its playback state.
 */
package hik.business.os.HikcentralHD.video.control;

import hik.business.os.HikcentralHD.video.entity.DstInfo;

/**
 * 回放的夏令时设置（标签对话框读取）。由 PlaybackParam 实现，getDstMode 即 getDstType。
 */
public interface PlaybackTimeSettings {
    DstInfo getDstInfo();

    /** 1: the range contains a DST start (clocks forward); 2: a DST end (clocks back). */
    int getDstMode();

    boolean isDstEnabled();
}
