/*
 * Selectable entry under a camera, with a fixed name and payload plus a mutable selected flag that
 * the picker toggles.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

/**
 * 摄像机下的一个排队区域或测温预置点
 */
public class QueueNameDetail {
    private final String name;
    /**
     * Typed as Object so one class can carry either entity kind, which means callers must cast to
     * the type they expect.
     */
    private final Object entity;
    private boolean selected;

    public QueueNameDetail(String name, Object entity) {
        this.name = name;
        this.entity = entity;
    }

    public String getName() {
        return name;
    }

    /**
     * @return OSVPersonQueueEntity 或 OSVThermometryPresetEnity
     */
    public Object getEntity() {
        return entity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
