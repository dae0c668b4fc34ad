/*
 * Callback for the tag dialog: it reads playback time settings through the video controller,
 * confirms an added or edited tag with its times and offsets, and reports a renamed tag.
 */
package hik.business.os.HikcentralHD.video.contract;

import hik.business.os.HikcentralHD.video.control.VideoController;

/**
 * 标签对话框的回调：确认添加/编辑标签，修改标签名。
 */
public interface TagDialogCallback {
    /** The controller whose selected window gives the playback time settings. */
    VideoController getVideoController();

    /**
     * @param type 0 add, 1 edit
     */
    void onTagConfirmed(String name, String description, long startTime, long endTime, int type,
                        long startTimeOffset, long endTimeOffset);

    void onEditTagName(String name);
}
