/*
 * Mutable row state for a camera picker: the camera is fixed at construction, while the selection
 * flag and the list of queue areas or presets change as the user picks.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机选择列表的一项：摄像机、是否选中，以及它的排队区域/预置点
 */
public class CameraDetail {
    private final OSVCameraEntity camera;
    private boolean selected;
    /**
     * Starts as an empty list, and the getter returns this same instance, so callers editing it
     * change this row directly.
     */
    private List<QueueNameDetail> queueNameDetails = new ArrayList<>();

    public CameraDetail(OSVCameraEntity camera) {
        this.camera = camera;
    }

    public OSVCameraEntity getCamera() {
        return camera;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<QueueNameDetail> getQueueNameDetails() {
        return queueNameDetails;
    }

    public void setQueueNameDetails(List<QueueNameDetail> queueNameDetails) {
        this.queueNameDetails = queueNameDetails;
    }
}
