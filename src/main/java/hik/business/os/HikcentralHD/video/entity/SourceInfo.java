/*
 * Holds the subscription state for one channel source: the listener that receives its messages,
 * whether the subscription is on, the message type, and the video's selection state. It is a plain
 * mutable holder with no logic of its own. A new instance starts enabled with NORMAL view state,
 * and its listener and message type stay null until set.
 */
package hik.business.os.HikcentralHD.video.entity;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionListener;

/**
 * @Description 频道订阅源信息
 **/

public class SourceInfo {

    /**
     * @Description 视频显示状态信息
     **/
    public enum VIEW_STATE {
        /**
         * 视频为选中状态
         **/
        SELECT,
        /**
         * 视频为非选中状态
         **/
        UNSELECT,
        /**
         * 视频为正常状态
         **/
        NORMAL
    }

    /**
     * Null until setListener is called; getListener returns whatever was last set, including null.
     */
    private SubscriptionListener listener;

    /**
     * @Description 是否订阅
     **/
    private boolean isEnabled = true;

    /**
     * @Description 视频显示状态
     **/
    private VIEW_STATE viewState = VIEW_STATE.NORMAL;

    /**
     * @Description 传输数据类型
     **/
    private SUBSCRIPTION_MSG_TYPE msgType;

    public SubscriptionListener getListener() {
        return listener;
    }

    public void setViewState(VIEW_STATE viewState) {
        this.viewState = viewState;
    }

    public void setMsgType(SUBSCRIPTION_MSG_TYPE msgType) {
        this.msgType = msgType;
    }

    public void setListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    /**
     * The enabled flag and the view state are independent, so disabling does not reset the view
     * state.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public VIEW_STATE getViewState() {
        return viewState;
    }

    public SUBSCRIPTION_MSG_TYPE getMsgType() {
        return msgType;
    }

}
