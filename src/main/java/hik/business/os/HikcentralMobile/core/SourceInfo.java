/*
 * Holds one row of the source filter, where several getters are second names for the same field.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

/**
 * 消息来源过滤列表的一项：来源资源、消息类型、已确认的选中状态和列表中待确认的选择状态。
 */
public class SourceInfo {

    public enum VIEW_STATE {
        NORMAL,
        SELECT,
        UNSELECT
    }

    private SUBSCRIPTION_MSG_TYPE mType;

    private AlarmResource mResource;

    private boolean mSelected;

    /**
     * Starts as NORMAL and changes only through setViewState.
     */
    private VIEW_STATE mViewState = VIEW_STATE.NORMAL;

    public SUBSCRIPTION_MSG_TYPE getType() {
        return mType;
    }

    public void setType(SUBSCRIPTION_MSG_TYPE type) {
        mType = type;
    }

    /**
     * Reads the same field as getType, so the two always agree.
     */
    public SUBSCRIPTION_MSG_TYPE getMessageType() {
        return mType;
    }

    public AlarmResource getResource() {
        return mResource;
    }

    public void setResource(AlarmResource resource) {
        mResource = resource;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Same value as isSelected; setSelected changes both.
     */
    public boolean isChecked() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public VIEW_STATE getViewState() {
        return mViewState;
    }

    /**
     * Same field as getViewState.
     */
    public VIEW_STATE getSelectState() {
        return mViewState;
    }

    public void setViewState(VIEW_STATE viewState) {
        mViewState = viewState;
    }
}
